/*
 * Stand-in for Google Pay's PaymentData (see Wallet.java for why Google Pay is a stand-in): the
 * payment result JSON, carried in the result intent.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    static final String EXTRA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    public PaymentData(String json) { this.json = json; }

    public static PaymentData fromJson(String json) { return new PaymentData(json); }

    public static PaymentData getFromIntent(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra(EXTRA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() { return json; }

    void putIntoIntent(Intent intent) { intent.putExtra(EXTRA, json); }
}
