/*
 * Defines the message actions; ARCHIVE is the only constant.
 */
package io.evrilor.smsapp.enums;

public enum MessageAction {
 ARCHIVE;
}
