/*
 * Encrypts text with an RSA public key given as Base64. The key is decoded and parsed, the UTF-8
 * bytes are encrypted with PKCS#1 v1.5 padding, and the cipher text is Base64-encoded. Both
 * encrypt methods report failure by returning null instead of throwing.
 */
package com.common.util.security;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加密工具类（RSA/ECB/PKCS1Padding）
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 从Base64编码的X.509公钥加载公钥
     */
    public static PublicKey loadPublicKey(String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        // The decoded bytes must form an X.509 SubjectPublicKeyInfo structure; otherwise
        // generatePublic throws InvalidKeySpecException.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /**
     * 公钥加密，失败时返回null
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The padding uses 11 bytes, so a 1024-bit key can encrypt at most 128 − 11 = 117
            // bytes. Longer data makes doFinal throw, and the method returns null.
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 公钥加密后Base64编码，失败或明文为null时返回null
     */
    public static String encryptWithBase64(String publicKey, String plain) {
        if (plain == null) {
            return null;
        }
        try {
            // Errors from loading the key are caught here too, so a key string that cannot be
            // decoded or parsed also gives null.
            byte[] encrypted = encryptData(plain.getBytes("UTF-8"), loadPublicKey(publicKey));
            return encrypted == null ? null : Base64Utils.encode(encrypted);
        } catch (Exception e) {
            return null;
        }
    }
}
