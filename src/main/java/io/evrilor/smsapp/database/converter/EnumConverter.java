/*
 * Converts enum constants to their name strings and back, so enum fields can be stored as text.
 * Each nested final subclass fixes one enum type, and toEnum reads that type by reflection from
 * the subclass's generic superclass rather than from a stored class object. Null passes through
 * unchanged in both directions. A value therefore round-trips only if it is read with the same
 * subclass that wrote it.
 */
package io.evrilor.smsapp.database.converter;

import io.evrilor.smsapp.enums.CredentialKey;
import io.evrilor.smsapp.enums.MessageAction;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.enums.SenderType;
import io.evrilor.smsapp.enums.SmsCategory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Core logic for the support of enum management including serialization.
 *
 */
@SuppressWarnings("WeakerAccess")
public abstract class EnumConverter<E extends Enum<E>> {

    public String toString(E o) {
        if (o == null) {
            return null;
        }
        return o.name();
    }

    public E toEnum(String s) {
        if (s == null) {
            return null;
        }
        // The reflection works only when the runtime class directly extends EnumConverter with a
        // concrete type argument, as every nested subclass does. A raw subclass fails the cast to
        // ParameterizedType.
        Type type = ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
        // Enum.valueOf needs an exact constant name: MessageStatusConverter maps a stored name to
        // a NetworkType constant, and any text that matches no constant, such as a different
        // letter case, throws IllegalArgumentException.
        return Enum.valueOf((Class<E>) type, s);
    }

    public static final class JobStateConverter extends EnumConverter<MessageStatus> {
    }

    public static final class ChannelTypeConverter extends EnumConverter<MessageDirection> {
    }

    public static final class ConversationTypeConverter extends EnumConverter<SmsCategory> {
    }

    public static final class MessageTypeConverter extends EnumConverter<MessageAction> {
    }

    public static final class MessageStatusConverter extends EnumConverter<NetworkType> {
    }

    public static final class ConfigKeyConverter extends EnumConverter<CredentialKey> {
    }

    public static final class ContactTypeConverter extends EnumConverter<SenderType> {
    }
}
