package io.evrilor.smsapp.ui.base.view;

/**
 * The kind of row a list item is drawn as.
 */
public enum ViewType {
    ITEM
}
