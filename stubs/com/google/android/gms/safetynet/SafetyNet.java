/*
 * Stand-in for SafetyNet (com.google.android.gms:play-services-safetynet). Device attestation and
 * reCAPTCHA run in the Google Play services app and on Google's servers, neither present under
 * Robolectric. verifyWithRecaptcha answers with the token set by setRecaptchaToken (by default a
 * fixed stand-in token); with null it fails with ApiException(NETWORK_ERROR).
 */
package com.google.android.gms.safetynet;

import android.content.Context;

public final class SafetyNet {
    public static final String DEFAULT_TOKEN = "stand-in-recaptcha-token";
    static String token = DEFAULT_TOKEN;

    private SafetyNet() {}

    /** The token the next reCAPTCHA checks answer with; null makes them fail. */
    public static void setRecaptchaToken(String recaptchaToken) { token = recaptchaToken; }

    public static SafetyNetClient getClient(Context context) { return new SafetyNetClient(context); }
}
