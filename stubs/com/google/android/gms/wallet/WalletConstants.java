/*
 * Stand-in for Google Pay's WalletConstants (see Wallet.java for why Google Pay is a stand-in);
 * same values as the real class.
 */
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {}
}
