/*
 * Stand-in for the Facebook SDK's AccessToken (see FacebookException.java for why Facebook is a
 * stand-in). Tests make one and hand it to LoginManager.setTestAccessToken.
 */
package com.facebook;

import java.util.Date;

public final class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String applicationId;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String applicationId, String userId, Date expires) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() { return current; }
    /**
     * Only kept in a static field here; the SDK also caches and broadcasts it.
     */
    public static void setCurrentAccessToken(AccessToken token) { current = token; }

    public String getToken() { return token; }
    public String getApplicationId() { return applicationId; }
    public String getUserId() { return userId; }
    public Date getExpires() { return expires; }
    public boolean isExpired() { return expires != null && new Date().after(expires); }
}
