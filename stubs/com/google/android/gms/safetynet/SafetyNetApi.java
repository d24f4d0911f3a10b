/*
 * Stand-in for SafetyNet's SafetyNetApi (see SafetyNet.java for why SafetyNet is a stand-in):
 * only the reCAPTCHA answer.
 */
package com.google.android.gms.safetynet;

public interface SafetyNetApi {
    class RecaptchaTokenResponse {
        private final String tokenResult;

        public RecaptchaTokenResponse(String tokenResult) { this.tokenResult = tokenResult; }

        public String getTokenResult() { return tokenResult; }
    }
}
