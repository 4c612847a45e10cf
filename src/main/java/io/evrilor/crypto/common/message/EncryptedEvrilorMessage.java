/*
 * Holds one encrypted message as fields fixed at construction: both endpoint keys, the nonce and
 * the ciphertext, all Java-serializable so the envelope can be written as one object.
 */
package io.evrilor.crypto.common.message;

import io.evrilor.crypto.common.key.EvrilorPublicKey;

import java.io.Serializable;

/**
 * The envelope on the wire: sender and recipient public keys, the nonce and the ciphertext.
 */
public final class EncryptedEvrilorMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final EvrilorPublicKey from;
    private final EvrilorPublicKey to;
    private final byte[] nonce;
    private final byte[] encryptedMessage;

    /**
     * The byte arrays are kept as passed and the getters return those same arrays, so a later
     * write by the creator or a reader shows in this envelope.
     */
    public EncryptedEvrilorMessage(EvrilorPublicKey from, EvrilorPublicKey to, byte[] nonce, byte[] encryptedMessage) {
        this.from = from;
        this.to = to;
        this.nonce = nonce;
        this.encryptedMessage = encryptedMessage;
    }

    public EvrilorPublicKey getFrom() {
        return from;
    }

    public EvrilorPublicKey getTo() {
        return to;
    }

    public byte[] getNonce() {
        return nonce;
    }

    public byte[] getEncryptedMessage() {
        return encryptedMessage;
    }
}
