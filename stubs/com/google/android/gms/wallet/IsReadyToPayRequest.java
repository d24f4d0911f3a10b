/*
 * Stand-in for Google Pay's IsReadyToPayRequest (see Wallet.java for why Google Pay is a
 * stand-in): the request JSON, checked to be a JSON object as the real fromJson does.
 */
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) { this.json = json; }

    public static IsReadyToPayRequest fromJson(String json) {
        try {
            new org.json.JSONObject(json);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException("Invalid IsReadyToPayRequest JSON", e);
        }
        return new IsReadyToPayRequest(json);
    }

    public String toJson() { return json; }
}
