/*
 * Pairs a public key with its private key, both fixed at construction; either may be null, as the
 * constructor stores what it is given.
 */
package io.evrilor.crypto.common.key;

public final class EvrilorKeyPair {
    private final EvrilorPublicKey publicKey;
    private final EvrilorPrivateKey privateKey;

    public EvrilorKeyPair(EvrilorPublicKey publicKey, EvrilorPrivateKey privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public EvrilorPublicKey getPublicKey() {
        return publicKey;
    }

    public EvrilorPrivateKey getPrivateKey() {
        return privateKey;
    }
}
