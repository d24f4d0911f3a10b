/*
 * Stand-in for Google Sign-In's GoogleSignIn (see GoogleSignInStatusCodes.java for why sign-in is
 * a stand-in). The sign-in answers cancelled (ApiException SIGN_IN_CANCELLED) unless a test has
 * set an account with setTestAccount; a successful answer also becomes the last signed-in account.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static GoogleSignInAccount testAccount;
    static GoogleSignInAccount signedIn;

    private GoogleSignIn() {}

    /** The account the next sign-in answers with; null makes it answer cancelled. */
    public static void setTestAccount(GoogleSignInAccount account) { testAccount = account; }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) { return new GoogleSignInClient(activity, options); }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) { return new GoogleSignInClient(context, options); }

    /**
     * The intent is ignored here: the answer comes from setTestAccount, whereas the real method
     * parses the result data.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (testAccount == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        signedIn = testAccount;
        return Tasks.forResult(testAccount);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) { return signedIn; }
}
