/*
 * Serializes objects to JSON strings with one shared Gson instance and parses them back. toObject
 * takes its target type by reflection from the subclass's generic superclass.
 * MessageEntityConverter adapts entities whose content field holds a message object: it writes
 * that content as plain text in the JSON and rebuilds it after parsing. Null input gives null
 * output in every method.
 */
package io.evrilor.smsapp.database.converter;

import com.google.gson.Gson;

import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.NetworkType;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Core logic for the support of POJO serialization using {@link Gson}.
 *
 */
@SuppressWarnings("WeakerAccess")
public abstract class GsonConverter<T> {

    private static final Gson gson = new Gson();

    public String toString(T o) {
        if (o == null) {
            return null;
        }
        return gson.toJson(o);
    }

    public T toObject(String s) {
        if (s == null) {
            return null;
        }
        // For MessageListConverter this yields the full List<NetworkType> type, so Gson builds
        // NetworkType elements rather than raw values.
        Type type = ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
        return gson.fromJson(s, type);
    }

    public static final class MessageEntityConverter
            extends GsonConverter<MessageEntity> {

        private final EvrilorMessageConverter __evrilorMessageConverter =
                new EvrilorMessageConverter();

        @Override
        public String toString(MessageEntity e) {
            if (e == null) {
                return null;
            }
            // Both content fields are saved first so the caller's entity can be restored exactly
            // after serialization.
            String oldMsgContent = e.getContentString();
            EvrilorMessage message = e.getContent();
            e.setContentString(__evrilorMessageConverter.toString(message));
            // Clearing content leaves only the text form for Gson to write.
            e.setContent(null);
            String converted = super.toString(e);
            // The restore runs after the JSON is built, so the caller sees the entity unchanged.
            e.setContentString(oldMsgContent);
            e.setContent(message);
            return converted;
        }

        @Override
        public MessageEntity toObject(String s) {
            if (s == null) {
                return null;
            }
            MessageEntity msg = super.toObject(s);
            // Rebuilds content from the parsed text and clears the text, leaving the entity in the
            // same shape as before serialization.
            msg.setContent(__evrilorMessageConverter.toEvrilorMessage(msg.getContentString()));
            msg.setContentString(null);
            return msg;
        }
    }

    public static final class MessageListConverter
            extends GsonConverter<List<NetworkType>> {
    }
}
