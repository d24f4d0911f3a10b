/*
 * Stand-in for Google Pay (com.google.android.gms:play-services-wallet). Google Pay runs in the
 * Google Play services app against Google's servers, neither present under Robolectric, and the
 * library is not served. The stand-in answers "not ready to pay" and leaves every payment unpaid
 * (cancelled) unless a test sets readiness / payment data through PaymentsClient's static setters.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Context;

public final class Wallet {
    private Wallet() {}

    /**
     * The activity or context is ignored here, where the real client is bound to it.
     */
    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) { return new PaymentsClient(options); }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) { return new PaymentsClient(options); }

    public static final class WalletOptions {
        public final int environment;

        private WalletOptions(int environment) { this.environment = environment; }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) { this.environment = environment; return this; }
            public WalletOptions build() { return new WalletOptions(environment); }
        }
    }
}
