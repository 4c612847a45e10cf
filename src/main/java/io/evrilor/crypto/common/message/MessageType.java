/*
 * Kinds of message content; TEXT is the only constant.
 */
package io.evrilor.crypto.common.message;

public enum MessageType {
    TEXT
}
