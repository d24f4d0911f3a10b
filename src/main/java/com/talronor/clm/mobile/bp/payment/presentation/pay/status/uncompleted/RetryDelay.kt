/*
 * Decides for each error from the status fetch whether to retry. A PaymentException or
 * UnknownHostException yields a timer that emits after 2 seconds, which makes retryWhen
 * resubscribe. Any other throwable is re-emitted as an error and ends the retries.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.uncompleted

import com.talronor.clm.mobile.bp.payment.data.BpPaymentException
import com.talronor.clm.mobile.bp.util.LogUtils
import com.talronor.clm.mobileapp.core.util.ClmLogger
import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.TimeUnit

internal object RetryDelay : Function<Throwable, Flowable<Long>> {

    override fun apply(throwable: Throwable): Flowable<Long> {
        ClmLogger.log("retry: $throwable")

        LogUtils.log(
            BpUncompletedTransactionStatusViewModel::class.java.simpleName,
            "startTimer(1) | ${Date(System.currentTimeMillis())} |",
            "$throwable"
        )
        // The is checks also match subclasses of PaymentException.
        return if (throwable is BpPaymentException.PaymentException || throwable is UnknownHostException) {
            Flowable.timer(2L, TimeUnit.SECONDS)
        } else {
            Flowable.error(throwable)
        }
    }
}
