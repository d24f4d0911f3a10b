/*
 * Stand-in for the Facebook SDK's GraphRequest (see FacebookException.java for why Facebook is a
 * stand-in). Only the "me" request: it answers, on the main looper, the profile a test set with
 * setTestProfile for a current, unexpired token; otherwise a response with an error.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private static JSONObject testProfile;

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    /** The profile the "me" request answers with (stand-in, for tests); null answers an error. */
    public static void setTestProfile(JSONObject profile) { testProfile = profile; }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() { return parameters; }
    /**
     * These parameters are kept but never read, so a "fields" request does not narrow the profile.
     */
    public void setParameters(Bundle parameters) { this.parameters = parameters; }

    public void executeAsync() {
        final JSONObject profile = testProfile;
        final boolean valid = accessToken != null && !accessToken.isExpired() && profile != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (valid) callback.onCompleted(profile, new GraphResponse(profile, null));
            else callback.onCompleted(null, new GraphResponse(null, new FacebookRequestError("no profile for this access token")));
        });
    }
}
