/*
 * Stand-in for Scytale's Store (see Options.java for why Scytale is a stand-in). Symmetric AES-256
 * keys are generated with the JCE and kept, Base64-encoded, in a private SharedPreferences file
 * under their alias (the Android KeyStore, which the real Store uses, is absent under Robolectric).
 */
package com.yakivmospan.scytale;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import java.security.NoSuchAlgorithmException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class Store {
    private static final String PREFS = "scytale_stand_in_keys";
    private final SharedPreferences prefs;

    public Store(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean hasKey(String alias) { return prefs.contains(alias); }

    public SecretKey generateSymmetricKey(String alias, char[] password) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            prefs.edit().putString(alias, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
            return key;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The key stored under alias, or null when there is none. */
    public SecretKey getSymmetricKey(String alias, char[] password) {
        String encoded = prefs.getString(alias, null);
        return encoded == null ? null : new SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES");
    }

    public void deleteKey(String alias) { prefs.edit().remove(alias).commit(); }
}
