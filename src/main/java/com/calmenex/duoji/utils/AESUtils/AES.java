/*
 * Decrypts Base64 text with a raw AES key: the UTF-8 bytes of the key string are the key, the
 * decoded bytes are decrypted and unpadded, and the plaintext is read as UTF-8.
 */
package com.calmenex.duoji.utils.AESUtils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 说明: 活动优惠券接口的回复是加密的: AES/ECB/PKCS5Padding, 16位密钥, 密文为 Base64 文本
 */
public class AES {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key bytes are used as they are, so the key must encode to 16, 24 or 32 bytes; any
        // other length makes init throw.
        cipher.init(mode, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
        return cipher;
    }

    public static String decrypt(String content, String key) {
        try {
            byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(content, Base64.DEFAULT));
            return new String(data, UTF_8);
        } catch (GeneralSecurityException e) {
            // A wrong key or bad padding comes out as an unchecked IllegalArgumentException, the
            // same type Base64.decode throws for malformed input.
            throw new IllegalArgumentException(e);
        }
    }
}
