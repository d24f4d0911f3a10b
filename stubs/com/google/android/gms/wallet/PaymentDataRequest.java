/*
 * Stand-in for Google Pay's PaymentDataRequest (see Wallet.java for why Google Pay is a
 * stand-in): the request JSON, checked to be a JSON object as the real fromJson does.
 */
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) { this.json = json; }

    public static PaymentDataRequest fromJson(String json) {
        try {
            new org.json.JSONObject(json);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException("Invalid PaymentDataRequest JSON", e);
        }
        return new PaymentDataRequest(json);
    }

    public String toJson() { return json; }
}
