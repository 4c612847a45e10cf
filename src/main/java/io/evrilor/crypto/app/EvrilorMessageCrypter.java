/*
 * Encrypts a serialized message with AES-GCM under a key that ECKeyGenerator derives from the
 * sender's private key and the recipient's public key. It packs the sender's public key, the
 * recipient's key, the nonce and the ciphertext into an EncryptedEvrilorMessage, then serializes
 * and Base64-encodes it. decrypt undoes the steps in reverse order: Base64 decode, deserialize,
 * derive the key, decrypt, deserialize. One shared instance and both key generators are set up
 * once, when the class loads.
 */
package io.evrilor.crypto.app;

import io.evrilor.crypto.common.key.EvrilorPrivateKey;
import io.evrilor.crypto.common.key.EvrilorPublicKey;
import io.evrilor.crypto.common.message.EncryptedEvrilorMessage;
import io.evrilor.crypto.common.message.EvrilorMessage;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class EvrilorMessageCrypter {
    /**
     * The single shared instance; no field changes after class loading, so concurrent callers
     * share only the two generators.
     */
    private final static EvrilorMessageCrypter instance;
    private final static EvrilorKeyGenerator evrilorKeyGenerator;
    private final static ECKeyGenerator ecKeyGenerator;

    static {
        instance = new EvrilorMessageCrypter();
        evrilorKeyGenerator = EvrilorKeyGenerator.getInstance();
        ecKeyGenerator = ECKeyGenerator.getInstance();
    }

    public static EvrilorMessageCrypter getInstance() {
        return instance;
    }

    public final String encrypt(EvrilorMessage message, EvrilorPrivateKey from,
                                EvrilorPublicKey to) throws NoSuchProviderException,
            InvalidKeySpecException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidAlgorithmParameterException, BadPaddingException,
            IllegalBlockSizeException, IOException {
        byte[] serializedMessage = io.evrilor.crypto.app.Utils.serialize(message);
        SecretKey secretKey = ecKeyGenerator.generateSecretKey(from, to);
        // The nonce is the bytes of a random UUID's 36-character string form, and the 128 asks for
        // a 16-byte authentication tag appended to the ciphertext; the IV is stored in the message
        // so decrypt can rebuild the same spec.
        GCMParameterSpec ivSpec = new GCMParameterSpec(128, UUID.randomUUID().toString().getBytes());
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
        byte[] encryptedMessage = cipher.doFinal(serializedMessage);

        // The sender's public key is derived from its private key and sent along, so the recipient
        // can find the peer key from the message alone.
        EncryptedEvrilorMessage encryptedEvrilorMessage = new EncryptedEvrilorMessage(evrilorKeyGenerator
                .generatePublicKey(from), to, ivSpec.getIV(), encryptedMessage);
        return io.evrilor.crypto.app.Utils.base64Encode(io.evrilor.crypto.app.Utils.serialize(encryptedEvrilorMessage));
    }

    public final EvrilorMessage decrypt(String decomposed, EvrilorPrivateKey key) throws IOException,
            ClassNotFoundException, NoSuchProviderException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {
        byte[] decoded = io.evrilor.crypto.app.Utils.base64Decode(decomposed);
        // The cast throws ClassCastException if the decoded bytes hold some other object.
        EncryptedEvrilorMessage message = (EncryptedEvrilorMessage) io.evrilor.crypto.app.Utils.deserialize(decoded);
        // The peer key is whichever side of the message is not our own public key
        EvrilorPublicKey publicKey =
                evrilorKeyGenerator.generatePublicKey(key).equals(message.getTo()) ? message.getFrom() :
                        message.getTo();
        SecretKey secretKey = ecKeyGenerator.generateSecretKey(key, publicKey);
        GCMParameterSpec ivSpec = new GCMParameterSpec(128, message.getNonce());
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
        // A wrong key, an altered nonce or changed ciphertext fails the GCM tag check here and
        // throws AEADBadTagException, a BadPaddingException, before any plaintext is returned.
        byte[] encryptedText = cipher.doFinal(message.getEncryptedMessage());
        // Throws ClassCastException if the decrypted payload is not an EvrilorMessage.
        return (EvrilorMessage) io.evrilor.crypto.app.Utils.deserialize(encryptedText);
    }
}
