/*
 * Stand-in for Google Pay's AutoResolveHelper (see Wallet.java for why Google Pay is a
 * stand-in). When the task completes it hands the activity its result, as the real helper does:
 * RESULT_OK with the PaymentData, RESULT_CANCELED for a CANCELED status, else RESULT_ERROR with
 * the Status. The result reaches the activity's onActivityResult on the main looper.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {}

    public static <T> void resolveTask(Task<T> task, final Activity activity, final int requestCode) {
        task.addOnCompleteListener(done -> {
            Intent data = new Intent();
            int resultCode;
            if (done.isSuccessful()) {
                Object result = done.getResult();
                if (result instanceof PaymentData) ((PaymentData) result).putIntoIntent(data);
                resultCode = Activity.RESULT_OK;
            } else {
                Exception e = done.getException();
                // A ResolvableApiException is only reduced to its status here; the real helper
                // starts its resolution UI and reports that outcome instead.
                Status status = e instanceof ApiException ? new Status(((ApiException) e).getStatusCode()) : new Status(CommonStatusCodes.INTERNAL_ERROR);
                if (status.getStatusCode() == CommonStatusCodes.CANCELED) {
                    resultCode = Activity.RESULT_CANCELED;
                } else {
                    data.putExtra(EXTRA_STATUS, status);
                    resultCode = RESULT_ERROR;
                }
            }
            final int code = resultCode;
            new Handler(Looper.getMainLooper()).post(() -> deliver(activity, requestCode, code, data));
        });
    }

    public static Status getStatusFromIntent(Intent data) { return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS); }

    /** Calls the activity's own onActivityResult, the way a returning activity's result arrives. */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot deliver the payment result", e);
        }
    }
}
