/*
 * Gives the two directions a message can take, INCOMING or OUTGOING.
 */
package io.evrilor.smsapp.enums;

public enum MessageDirection {
    INCOMING,
    OUTGOING
}
