/*
 * Stand-in for Google Pay's PaymentsClient (see Wallet.java for why Google Pay is a stand-in).
 * isReadyToPay answers false and loadPaymentData fails as cancelled by the user, unless a test
 * has called setReadyToPay(true) / setPaymentDataJson(json).
 */
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static boolean readyToPay;
    private static String paymentDataJson;

    private final Wallet.WalletOptions options;

    PaymentsClient(Wallet.WalletOptions options) { this.options = options; }

    /** Whether the next readiness checks answer ready (stand-in, for tests; default false). */
    public static void setReadyToPay(boolean ready) { readyToPay = ready; }

    /** The payment data the next payments answer with; null (default) leaves them unpaid. */
    public static void setPaymentDataJson(String json) { paymentDataJson = json; }

    /**
     * The request is ignored here; the real client asks Google Play services.
     */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) { return Tasks.forResult(readyToPay); }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        if (paymentDataJson == null) return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        return Tasks.forResult(new PaymentData(paymentDataJson));
    }
}
