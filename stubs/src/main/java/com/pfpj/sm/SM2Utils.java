/*
 * Stand-in for the SM2Utils class of the maker's SM crypto library, which no registry serves.
 * Real SM2 on the curve sm2p256v1 through BouncyCastle. Keys are hex: the private scalar, and the
 * uncompressed public point (04...).
 */
package com.pfpj.sm;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;

public class SM2Utils {

    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");

    private static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE);

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Encrypts the text to the public key; the cipher text is hex of C1C3C2.
     */
    public String encrypt(String publicKey, String text) {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(publicKey(publicKey), RANDOM));
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        try {
            return Hex.toHexString(engine.processBlock(data, 0, data.length));
        } catch (InvalidCipherTextException e) {
            throw new IllegalStateException(e);
        }
    }

    public String decrypt(String privateKey, String cipherText) throws IOException {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(false, new ECPrivateKeyParameters(new BigInteger(privateKey, 16), DOMAIN));
        try {
            byte[] data = Hex.decode(cipherText);
            return new String(engine.processBlock(data, 0, data.length), StandardCharsets.UTF_8);
        } catch (InvalidCipherTextException | RuntimeException e) {
            throw new IOException("SM2 decryption failed", e);
        }
    }

    /**
     * Signs the text as the signer userId, whose public key enters the digest (Z) as SM2 defines.
     */
    public Signature sign(String userId, String privateKey, String text, String publicKey) {
        BigInteger n = DOMAIN.getN();
        BigInteger d = new BigInteger(privateKey, 16);
        SM3Digest digest = new SM3Digest();
        digest.update(z(userId, publicKey), 0, 32);
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        digest.update(data, 0, data.length);
        byte[] hash = new byte[32];
        digest.doFinal(hash, 0);
        BigInteger e = new BigInteger(1, hash);
        while (true) {
            BigInteger k = BigIntegers.createRandomInRange(BigInteger.ONE, n.subtract(BigInteger.ONE), RANDOM);
            BigInteger r = e.add(DOMAIN.getG().multiply(k).normalize().getAffineXCoord().toBigInteger()).mod(n);
            if (r.signum() == 0 || r.add(k).equals(n)) {
                continue;
            }
            BigInteger s = d.add(BigInteger.ONE).modInverse(n).multiply(k.subtract(r.multiply(d))).mod(n);
            if (s.signum() != 0) {
                return new Signature(r, s);
            }
        }
    }

    public boolean verifySign(String userId, String publicKey, String text, Signature signature) {
        SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
        signer.init(false, new ParametersWithID(publicKey(publicKey), userId.getBytes(StandardCharsets.UTF_8)));
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        signer.update(data, 0, data.length);
        try {
            return signer.verifySignature(PlainDSAEncoding.INSTANCE.encode(DOMAIN.getN(), signature.getR(), signature.getS()));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static ECPublicKeyParameters publicKey(String publicKey) {
        return new ECPublicKeyParameters(CURVE.getCurve().decodePoint(Hex.decode(publicKey)), DOMAIN);
    }

    /**
     * Z = SM3(ENTL || ID || a || b || xG || yG || xA || yA).
     */
    private static byte[] z(String userId, String publicKey) {
        SM3Digest digest = new SM3Digest();
        byte[] id = userId.getBytes(StandardCharsets.UTF_8);
        int bits = id.length * 8;
        digest.update((byte) (bits >> 8));
        digest.update((byte) bits);
        digest.update(id, 0, id.length);
        ECPoint q = publicKey(publicKey).getQ();
        for (BigInteger v : new BigInteger[] {CURVE.getCurve().getA().toBigInteger(), CURVE.getCurve().getB().toBigInteger(),
                DOMAIN.getG().getAffineXCoord().toBigInteger(), DOMAIN.getG().getAffineYCoord().toBigInteger(),
                q.getAffineXCoord().toBigInteger(), q.getAffineYCoord().toBigInteger()}) {
            digest.update(BigIntegers.asUnsignedByteArray(32, v), 0, 32);
        }
        byte[] z = new byte[32];
        digest.doFinal(z, 0);
        return z;
    }
}
