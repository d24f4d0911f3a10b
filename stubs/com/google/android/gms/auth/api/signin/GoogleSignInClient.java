/*
 * Stand-in for Google Sign-In's GoogleSignInClient (see GoogleSignInStatusCodes.java for why
 * sign-in is a stand-in). The sign-in intent opens nothing real; its answer is read by
 * GoogleSignIn.getSignedInAccountFromIntent when the activity result comes back.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public GoogleSignInOptions getOptions() { return options; }

    public Intent getSignInIntent() { return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName()); }

    /**
     * Signs out at once; the real task finishes asynchronously.
     */
    public Task<Void> signOut() {
        GoogleSignIn.signedIn = null;
        return Tasks.forResult(null);
    }
}
