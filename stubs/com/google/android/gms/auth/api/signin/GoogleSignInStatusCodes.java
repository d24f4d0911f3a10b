/*
 * Stand-in for Google Sign-In's GoogleSignInStatusCodes (com.google.android.gms:play-services-auth).
 * Real sign-in needs the Google Play services app and a Google account, absent under Robolectric,
 * so sign-in is a plain stand-in. Same values as the real class.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class GoogleSignInStatusCodes extends CommonStatusCodes {
    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;
    public static final int SIGN_IN_CURRENTLY_IN_PROGRESS = 12502;

    private GoogleSignInStatusCodes() {}
}
