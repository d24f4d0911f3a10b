/*
 * Stand-in for the Facebook SDK's LoginManager (see ../FacebookException.java for why Facebook is
 * a stand-in). A login answers the registered callback on the main looper: cancelled, unless a
 * test has set an account with setTestAccessToken, which then becomes the current access token
 * and the success result. logOut clears the current token.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static AccessToken testAccessToken;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() { return INSTANCE; }

    /** The account the next logins answer with; null makes them answer cancelled. */
    public static void setTestAccessToken(AccessToken token) { testAccessToken = token; }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void unregisterCallback(CallbackManager callbackManager) { this.callback = null; }

    public void logInWithReadPermissions(Activity activity, final Collection<String> permissions) {
        final AccessToken token = testAccessToken;
        new Handler(Looper.getMainLooper()).post(() -> {
            FacebookCallback<LoginResult> cb = callback;
            if (cb == null) return;
            if (token == null) {
                cb.onCancel();
            } else {
                AccessToken.setCurrentAccessToken(token);
                // Every requested permission is reported granted and none denied, whatever the
                // account.
                cb.onSuccess(new LoginResult(token, new LinkedHashSet<>(permissions), Collections.<String>emptySet()));
            }
        });
    }

    public void logOut() { AccessToken.setCurrentAccessToken(null); }
}
