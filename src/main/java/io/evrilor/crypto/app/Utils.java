/*
 * Static helpers for SHA-256 hashing, Java object serialization to and from byte arrays, and
 * Base64 text. The crypter chains serialize and base64Encode to build its output, and base64Decode
 * and deserialize to read it back.
 */
package io.evrilor.crypto.app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.spongycastle.util.encoders.Base64;

public final class Utils {
    /**
     * Returns the 32-byte SHA-256 digest of data, using a new MessageDigest on each call so calls
     * share no digest state.
     */
    public static byte[] sha256(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return digest.digest(data);
    }

    public static byte[] serialize(Object object) throws IOException {
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
                oos.flush();
                oos.writeObject(object);
                return bos.toByteArray();
            }
        }
    }

    public static Object deserialize(byte[] serialized) throws IOException,
            ClassNotFoundException {
        try (ByteArrayInputStream bis = new ByteArrayInputStream(serialized)) {
            try (ObjectInputStream ois = new ObjectInputStream(bis)) {
                // Returns whatever object the bytes hold and leaves the cast to the caller;
                // malformed bytes raise IOException, and an unknown class raises
                // ClassNotFoundException.
                return ois.readObject();
            }
        }
    }

    public static String base64Encode(byte[] data) {
        return Base64.toBase64String(data);
    }

    public static byte[] base64Decode(String encoded) {
        return Base64.decode(encoded);
    }

    /**
     * Keys use the same Base64 form as messages, so decodeKey(encodeKey(b)) gives back b.
     */
    public static String encodeKey(byte[] data) {
        return Utils.base64Encode(data);
    }

    public static byte[] decodeKey(String encoded) {
        return Utils.base64Decode(encoded);
    }
}
