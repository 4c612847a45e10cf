/*
 * Fourteen plain constants with no fields; ordinals follow declaration order, starting from MOVE.
 */
package io.evrilor.smsapp.enums;

public enum ConversationAction {
    MOVE,
    ARCHIVE,
    UN_ARCHIVE,
    BLOCKED,
    UN_BLOCK,
    MUTE,
    UN_MUTE,
    DELETE,
    ADD_TO_CONTACT,
    MARK_AS_READ,
    COPY,
    FORWARD,
    SHARE,
    INFO
}
