/*
 * Stand-in for Google Sign-In's GoogleSignInOptions (see GoogleSignInStatusCodes.java for why
 * sign-in is a stand-in): keeps what was requested.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    /**
     * This default requests no profile, unlike Google Sign-In's DEFAULT_SIGN_IN, which requests
     * the user ID and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false, false);

    private final String serverClientId;
    private final boolean email;
    private final boolean profile;

    private GoogleSignInOptions(String serverClientId, boolean email, boolean profile) {
        this.serverClientId = serverClientId;
        this.email = email;
        this.profile = profile;
    }

    public String getServerClientId() { return serverClientId; }
    public boolean isEmailRequested() { return email; }
    public boolean isProfileRequested() { return profile; }

    public static final class Builder {
        private String serverClientId;
        private boolean email, profile;

        public Builder() {}
        public Builder(GoogleSignInOptions base) { serverClientId = base.serverClientId; email = base.email; profile = base.profile; }
        public Builder requestIdToken(String serverClientId) { this.serverClientId = serverClientId; return this; }
        public Builder requestEmail() { email = true; return this; }
        public Builder requestProfile() { profile = true; return this; }
        public GoogleSignInOptions build() { return new GoogleSignInOptions(serverClientId, email, profile); }
    }
}
