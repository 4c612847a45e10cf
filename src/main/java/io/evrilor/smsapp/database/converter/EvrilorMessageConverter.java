/*
 * Turns a message into plain text for storage and rebuilds a text message from stored text, with
 * null kept as null.
 */
package io.evrilor.smsapp.database.converter;

import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

public final class EvrilorMessageConverter {
    public String toString(EvrilorMessage msg) {
        String txt = null;
        if (msg != null) {
            // A non-null message of any type other than TEXT becomes "", and reading that back
            // gives an empty text message.
            txt = "";
            switch (msg.getType()) {
                case TEXT:
                    txt = ((EvrilorTextMessage) msg).getText();
                    break;
            }
        }
        return txt;

    }

    public EvrilorMessage toEvrilorMessage(String msgVal) {
        EvrilorMessage message = null;
        if (msgVal != null) {
            message = new EvrilorTextMessage(msgVal);
        }
        return message;
    }
}
