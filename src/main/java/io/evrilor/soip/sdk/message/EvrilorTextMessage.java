/*
 * A text message for the SDK's messaging layer: it holds one string, fixed at construction, and
 * reports MessageType.TEXT so code handling an EvrilorMessage can tell its kind.
 */
package io.evrilor.soip.sdk.message;

import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.crypto.common.message.MessageType;

public class EvrilorTextMessage extends EvrilorMessage {
    private static final long serialVersionUID = 1L;

    private final String text;

    public EvrilorTextMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public MessageType getType() {
        return MessageType.TEXT;
    }
}
