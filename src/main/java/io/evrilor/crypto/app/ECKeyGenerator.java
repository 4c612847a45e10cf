/*
 * Package-private engine behind EvrilorKeyGenerator, working on secp256k1. The static block
 * registers the Spongy Castle provider before any method runs, and every factory call names it
 * through PROVIDER. Decoded private key text holds a one-byte prefix, the scalar and a four-byte
 * checksum. Public key text is a compressed point, a parity byte plus x, decompressed here by
 * solving the curve equation. The JCA keys produced feed ECDH in generateSecretKey.
 */
package io.evrilor.crypto.app;

import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.crypto.common.key.EvrilorPrivateKey;
import io.evrilor.crypto.common.key.EvrilorPublicKey;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;

import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.jce.spec.ECNamedCurveParameterSpec;
import org.spongycastle.jce.spec.ECPrivateKeySpec;
import org.spongycastle.jce.spec.ECPublicKeySpec;
import org.spongycastle.math.ec.ECCurve;
import org.spongycastle.math.ec.ECFieldElement;
import org.spongycastle.math.ec.ECPoint;

/**
 * Converts between the EvrilorPrivateKey/EvrilorPublicKey text forms and JCA keys on secp256k1,
 * and derives ECDH secrets, all through the provider named "SC".
 */
final class ECKeyGenerator {
    /**
     * Must equal the name of the provider added in the static block, "SC" for Spongy Castle.
     */
    private static final String PROVIDER = "SC";

    private static final ECKeyGenerator instance;

    static {
        // Runs once at class load, before instance is set, so every later getInstance caller can
        // use the registered provider.
        Security.addProvider(new BouncyCastleProvider());
        Security.setProperty("crypto.policy", "unlimited");
        instance = new ECKeyGenerator();
    }

    public static ECKeyGenerator getInstance() {
        return instance;
    }

    /**
     * Produces a fresh random pair; the provider's "ECDSA" generator yields EC keys that the ECDH
     * agreement below also accepts.
     */
    public final KeyPair generateKeyPair() throws InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException {
        org.spongycastle.jce.spec.ECNamedCurveParameterSpec spec = org.spongycastle.jce.ECNamedCurveTable.getParameterSpec("secp256k1");
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("ECDSA", PROVIDER);
        kpg.initialize(spec);
        return kpg.generateKeyPair();
    }

    /**
     * A null pair gives null; each half is converted on its own, so a null half passes through as
     * null.
     */
    public final KeyPair generateKeyPair(EvrilorKeyPair keyPair) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidKeySpecException {
        if (keyPair == null) {
            return null;
        }
        PrivateKey privateKey = generatePrivateKey(keyPair.getPrivateKey());
        PublicKey publicKey = generatePublicKey(keyPair.getPublicKey());
        return new KeyPair(publicKey, privateKey);
    }

    public final PrivateKey generatePrivateKey(EvrilorPrivateKey privateKey) throws InvalidKeySpecException, NoSuchProviderException, NoSuchAlgorithmException {
        if (privateKey == null) {
            return null;
        }
        // Decoded bytes are prefix, scalar and checksum, so 1 + 32 + 4 = 37 bytes leave a 32-byte
        // scalar, read as an unsigned BigInteger.
        byte[] pvtKeyValue = removePrefixAndChecksumFromPrivateValue(Utils.decodeKey(privateKey.toString()));
        ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec("secp256k1");
        BigInteger bi = new BigInteger(1, pvtKeyValue);
        ECPrivateKeySpec privKeySpec = new ECPrivateKeySpec(bi, spec);
        KeyFactory kf = KeyFactory.getInstance("ECDSA", PROVIDER);
        return kf.generatePrivate(privKeySpec);
    }

    public final PublicKey generatePublicKey(EvrilorPublicKey publicKey) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidKeySpecException {
        if (publicKey == null) {
            return null;
        }
        byte[] publicKeyValue = Utils.decodeKey(publicKey.toString());
        // Byte 0 is the parity prefix, 2 for even y and 3 for odd, and the rest is x; any prefix
        // other than 3 is treated as even.
        byte[] x = Arrays.copyOfRange(publicKeyValue, 1, publicKeyValue.length);
        boolean yBit = false;
        if (publicKeyValue[0] == 3) {
            yBit = true;
        }
        ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec("secp256k1");
        ECCurve curve = spec.getCurve();
        BigInteger xBigInt = new BigInteger(1, x);
        ECFieldElement xVal = curve.fromBigInteger(xBigInt);
        ECFieldElement squareVal = xVal.square();
        ECFieldElement aVal = curve.getA();
        ECFieldElement bVal = curve.getB();
        // Computes y squared as (x^2 + a) * x + b, the curve's right side x^3 + ax + b.
        ECFieldElement add1 = squareVal.add(aVal);
        ECFieldElement mul1 = add1.multiply(xVal);
        ECFieldElement add2 = mul1.add(bVal);
        ECFieldElement alpha = add2.sqrt();
        // No square root means x is not on the curve, so the input is rejected.
        if (alpha == null) {
            throw new IllegalArgumentException("Invalid point compression");
        }
        // The roots y and -y differ in parity, so negating when the low bit disagrees with the
        // prefix picks the encoded one.
        ECFieldElement beta = alpha.testBitZero() != yBit ? alpha.negate() : alpha;
        ECPoint pubKey = curve.createPoint(xVal.toBigInteger(), beta.toBigInteger());
        ECPublicKeySpec pubKeySpec = new ECPublicKeySpec(pubKey, spec);
        KeyFactory kf = KeyFactory.getInstance("ECDSA", PROVIDER);
        return kf.generatePublic(pubKeySpec);
    }

    public final PublicKey generatePublicKey(PrivateKey privateKey) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidKeySpecException {
        ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec("secp256k1");
        // The public point is the generator times the private scalar s; the argument must be an
        // ECPrivateKey or the cast throws.
        ECPoint ecPoint = spec.getG().multiply(((ECPrivateKey)privateKey).getS());
        ECPublicKeySpec pubKeySpec = new ECPublicKeySpec(ecPoint, spec);
        KeyFactory kf = KeyFactory.getInstance("ECDSA", PROVIDER);
        return kf.generatePublic(pubKeySpec);
    }

    public final SecretKey generateSecretKey(PrivateKey privateKey, PublicKey publicKey) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidKeyException {
        KeyAgreement ka = KeyAgreement.getInstance("ECDH", PROVIDER);
        ka.init(privateKey);
        ka.doPhase(publicKey, true);
        // Both keys must be on the same curve; the raw secret from the single ECDH phase becomes
        // the bytes of an AES key.
        return ka.generateSecret("AES");
    }

    public final SecretKey generateSecretKey(EvrilorPrivateKey privateKey, EvrilorPublicKey publicKey) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException {
        PrivateKey priKey = generatePrivateKey(privateKey);
        PublicKey pubKey = generatePublicKey(publicKey);
        return generateSecretKey(priKey, pubKey);
    }

    /**
     * Drops the first byte and the last four, reversing
     * EvrilorKeyGenerator.addPrefixAndChecksumToPrivateValue.
     */
    private byte[] removePrefixAndChecksumFromPrivateValue(byte[] inputDecoded) {
        return Arrays.copyOfRange(inputDecoded,1,inputDecoded.length-4);
    }
}
