/*
 * Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid). Tokens come from Google's
 * servers through the Google Play services app, absent under Robolectric, and the library is not
 * served. This one hands out a push token made once per process (tests may set their own with
 * setToken) and answers getInstanceId() with it at once.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    /**
     * A random id made once per process, where the real instance ID persists across runs.
     */
    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
    private volatile String token = "stand-in-fcm-token-" + UUID.randomUUID();

    public static FirebaseInstanceId getInstance() { return INSTANCE; }

    public String getId() { return id; }

    public String getToken() { return token; }

    /** Replaces the push token (stand-in, for tests); null means no token issued yet. */
    public void setToken(String token) { this.token = token; }

    public Task<InstanceIdResult> getInstanceId() {
        final String current = token;
        return Tasks.forResult(new InstanceIdResult() {
            @Override public String getId() { return id; }
            @Override public String getToken() { return current; }
        });
    }
}
