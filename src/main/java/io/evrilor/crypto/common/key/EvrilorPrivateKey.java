package io.evrilor.crypto.common.key;

import java.io.Serializable;

/**
 * A secp256k1 private key in its text form: base64 of prefix 0x80, the scalar and a 4-byte checksum.
 */
public final class EvrilorPrivateKey implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String encoded;

    public EvrilorPrivateKey(String encoded) {
        this.encoded = encoded;
    }

    @Override
    public String toString() {
        return encoded;
    }
}
