/*
 * Stand-in for SafetyNet's SafetyNetClient (see SafetyNet.java for why SafetyNet is a stand-in).
 */
package com.google.android.gms.safetynet;

import android.content.Context;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SafetyNetClient {
    private final Context context;

    SafetyNetClient(Context context) { this.context = context; }

    /**
     * siteKey is ignored here; the real call rejects an invalid one.
     */
    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        String token = SafetyNet.token;
        if (token == null) return Tasks.forException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR)));
        return Tasks.forResult(new SafetyNetApi.RecaptchaTokenResponse(token));
    }
}
