package io.evrilor.smsapp.database.converter;

import io.evrilor.crypto.common.key.EvrilorPublicKey;

/**
 * A round trip needs the String constructor to accept what EvrilorPublicKey.toString produces.
 */
public final class EvrilorPublicKeyConverter {

    public String toString(EvrilorPublicKey key) {
        if (key == null) {
            return null;
        }
        return key.toString();
    }

    public EvrilorPublicKey toEvrilorPublicKey(String key) {
        if (key == null) {
            return null;
        }
        return new EvrilorPublicKey(key);
    }
}
