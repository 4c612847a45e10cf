/*
 * Lists the eight message states, from DRAFT and QUEUED through to READ or FAILED.
 */
package io.evrilor.smsapp.enums;

public enum MessageStatus {
    FAILED,
    DELIVERED,
    READ,
    SENT,
    SENDING,
    RECEIVED,
    QUEUED,
    DRAFT
}
