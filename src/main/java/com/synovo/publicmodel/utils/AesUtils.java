/*
 * Encrypts and decrypts UTF-8 text with AES; both methods get a fresh cipher from cipher() and
 * catch any failure, returning null. Encryption hands back Base64 on one line, which decryption
 * expects.
 */
package com.synovo.publicmodel.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a text key and a text IV (16 bytes each for AES-128), the cipher text
 * as Base64. A failure gives null.
 */
public class AesUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String content, String key, String iv) {
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
            return Base64.encodeToString(cipher.doFinal(content.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decrypt(String content, String key, String iv) {
        try {
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, iv);
            // A wrong key or IV, or altered text, usually fails the padding check in doFinal, so
            // decrypt returns null.
            return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Lengths count in UTF-8 bytes: the key must be 16, 24 or 32 bytes and the IV 16,
        // otherwise init throws.
        cipher.init(mode, new SecretKeySpec(key.getBytes(UTF_8), "AES"), new IvParameterSpec(iv.getBytes(UTF_8)));
        return cipher;
    }
}
