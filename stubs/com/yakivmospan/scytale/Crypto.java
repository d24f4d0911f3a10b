/*
 * Stand-in for Scytale's Crypto (see Options.java for why Scytale is a stand-in). Real AES-CBC
 * encryption in Scytale's text format: Base64(IV) + "]" + Base64(cipher text). The JVM names
 * PKCS7 padding PKCS5 (the same padding for AES), so that name is used when PKCS7 is unknown.
 * Like the real one, a failure (wrong key, damaged text) answers null.
 */
package com.yakivmospan.scytale;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public final class Crypto {
    private static final String IV_SEPARATOR = "]";
    private final String transformation;

    public Crypto(String transformation) { this.transformation = transformation; }

    public String encrypt(String data, Key key) {
        try {
            Cipher cipher = cipher();
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return (iv != null ? Base64.encodeToString(iv, Base64.NO_WRAP) + IV_SEPARATOR : "") + Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public String decrypt(String data, Key key) {
        try {
            Cipher cipher = cipher();
            int cut = data.indexOf(IV_SEPARATOR);
            if (cut >= 0) {
                byte[] iv = Base64.decode(data.substring(0, cut), Base64.NO_WRAP);
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
                data = data.substring(cut + 1);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, key);
            }
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private Cipher cipher() throws GeneralSecurityException {
        try {
            return Cipher.getInstance(transformation);
        } catch (GeneralSecurityException e) {
            return Cipher.getInstance(transformation.replace("PKCS7Padding", "PKCS5Padding"));
        }
    }
}
