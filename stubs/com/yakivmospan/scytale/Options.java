/*
 * Stand-in for Scytale (com.yakivmospan:scytale). The served 1.0.1 loads, but its Store keeps keys
 * in the Android KeyStore, which Robolectric does not provide: getSymmetricKey answers null and
 * the app's decrypt then fails. See Store.java and Crypto.java.
 */
package com.yakivmospan.scytale;

public final class Options {
    public static final String TRANSFORMATION_SYMMETRIC = "AES/CBC/PKCS7Padding";
    public static final String TRANSFORMATION_ASYMMETRIC = "RSA/ECB/PKCS1Padding";

    private Options() {}
}
