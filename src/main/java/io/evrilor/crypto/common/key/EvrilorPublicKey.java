package io.evrilor.crypto.common.key;

import java.io.Serializable;

/**
 * A secp256k1 public key in its text form: base64 of the compressed point (parity byte, then x).
 */
public final class EvrilorPublicKey implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String encoded;

    public EvrilorPublicKey(String encoded) {
        this.encoded = encoded;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EvrilorPublicKey && encoded.equals(((EvrilorPublicKey) o).encoded);
    }

    @Override
    public int hashCode() {
        return encoded.hashCode();
    }

    @Override
    public String toString() {
        return encoded;
    }
}
