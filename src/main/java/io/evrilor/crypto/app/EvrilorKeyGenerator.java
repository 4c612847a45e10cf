/*
 * Public facade that creates secp256k1 key pairs and turns JCA keys into the EvrilorPrivateKey and
 * EvrilorPublicKey text forms, the reverse of ECKeyGenerator's decoding. A private key becomes a
 * 0x80 prefix, the scalar and four checksum bytes taken from Utils.sha256 applied twice. A public
 * key becomes a parity byte followed by x. Both byte strings are passed through Utils.encodeKey.
 */
package io.evrilor.crypto.app;

import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.crypto.common.key.EvrilorPrivateKey;
import io.evrilor.crypto.common.key.EvrilorPublicKey;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

public final class EvrilorKeyGenerator {
    private static final EvrilorKeyGenerator instance;
    private static final ECKeyGenerator ecKeyGenerator;

    static {
        instance = new EvrilorKeyGenerator();
        // Reaching ECKeyGenerator here runs its static block, so the provider is registered before
        // any key is made.
        ecKeyGenerator = ECKeyGenerator.getInstance();
    }

    public static EvrilorKeyGenerator getInstance() {
        return instance;
    }

    public final EvrilorKeyPair generateKeyPair() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        KeyPair kp = ecKeyGenerator.generateKeyPair();
        return generateKeyPair(kp);
    }

    private EvrilorKeyPair generateKeyPair(KeyPair keyPair) throws NoSuchAlgorithmException {
        if (keyPair == null) {
            return null;
        }
        EvrilorPrivateKey privateKey = generatePrivateKey(keyPair.getPrivate());
        EvrilorPublicKey publicKey = generatePublicKey(keyPair.getPublic());
        return new EvrilorKeyPair(publicKey, privateKey);
    }

    private EvrilorPrivateKey generatePrivateKey(PrivateKey privateKey) throws NoSuchAlgorithmException {
        if (privateKey == null) {
            return null;
        }
        // toByteArray adds a 0 sign byte when the top bit of a 32-byte value is set, giving 33
        // bytes, and that byte is dropped. Shorter values stay unpadded, which the decoder's
        // unsigned BigInteger read accepts.
        byte[] pVal = ((ECPrivateKey) privateKey).getS().toByteArray();
        if (pVal.length == 33 && pVal[0] == 0) {
            pVal = Arrays.copyOfRange(pVal, 1, pVal.length);
        }
        byte[] keyValue = addPrefixAndChecksumToPrivateValue(pVal);
        return new EvrilorPrivateKey(Utils.encodeKey(keyValue));
    }

    private EvrilorPublicKey generatePublicKey(PublicKey publicKey) {
        if (publicKey == null) {
            return null;
        }
        java.security.spec.ECPoint w = ((ECPublicKey) publicKey).getW();
        byte[] x = w.getAffineX().toByteArray();
        if (x.length == 33 && x[0] == 0) {
            x = Arrays.copyOfRange(x, 1, x.length);
        }
        // Prefix 0x02 marks even y and 0x03 odd y, matching the parity test in
        // ECKeyGenerator.generatePublicKey.
        byte prefix = (byte) (w.getAffineY().mod(BigInteger.valueOf(2)).equals(BigInteger.ZERO) ? 0x02 : 0x03);
        byte[] prefixed = new byte[1 + x.length];
        prefixed[0] = prefix;
        System.arraycopy(x, 0, prefixed, 1, x.length);
        return new EvrilorPublicKey(Utils.encodeKey(prefixed));
    }

    /**
     * Round-trips through JCA: decode the scalar, multiply the generator, then re-encode the point
     * in compressed form.
     */
    public final EvrilorPublicKey generatePublicKey(EvrilorPrivateKey privateKey) throws InvalidKeySpecException, NoSuchAlgorithmException, NoSuchProviderException {
        PrivateKey privKey = ecKeyGenerator.generatePrivateKey(privateKey);
        return generatePublicKey(ecKeyGenerator.generatePublicKey(privKey));
    }

    private byte[] addPrefixAndChecksumToPrivateValue(byte[] pvtKeyValue) throws NoSuchAlgorithmException {
        byte[] privKeyPrefix = new byte[] { (byte)0x80 };
        byte[] outKey = new byte[privKeyPrefix.length + pvtKeyValue.length];
        System.arraycopy(privKeyPrefix, 0, outKey, 0, privKeyPrefix.length);
        System.arraycopy(pvtKeyValue, 0, outKey, privKeyPrefix.length, pvtKeyValue.length);

        // The checksum covers prefix and scalar together, so a 32-byte scalar gives 1 + 32 + 4 =
        // 37 bytes.
        byte[] checksum = Arrays.copyOfRange(Utils.sha256(Utils.sha256(outKey)), 0, 4);
        byte[] resKey = new byte[outKey.length + checksum.length];
        System.arraycopy(outKey, 0, resKey, 0, outKey.length);
        System.arraycopy(checksum, 0, resKey, outKey.length, checksum.length);

        return resKey;
    }
}
