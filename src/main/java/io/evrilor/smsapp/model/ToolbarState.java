/*
 * Public fields for toolbar visibility, title text and a colour int.
 */
package io.evrilor.smsapp.model;

public class ToolbarState {
    public boolean isVissible;
    public String toolbarTitle;
    public int toolBarColor;
}
