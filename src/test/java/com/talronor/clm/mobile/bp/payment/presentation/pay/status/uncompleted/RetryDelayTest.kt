package com.talronor.clm.mobile.bp.payment.presentation.pay.status.uncompleted

import com.talronor.clm.mobile.bp.payment.data.BpPaymentException
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * Job 15 (mobile fuel payment): the status screens poll the transaction again after payment or
 * network errors and stop on any other error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class RetryDelayTest {

    @Test
    fun statusPollingRetriesOnlyPaymentAndNetworkErrors() {
        // A retried error gives exactly one value, 0. awaitDone bounds the wait at five seconds.
        RetryDelay.apply(BpPaymentException.SameStatusException()).test()
            .awaitDone(5, TimeUnit.SECONDS).assertValue(0L)
        RetryDelay.apply(UnknownHostException()).test()
            .awaitDone(5, TimeUnit.SECONDS).assertValue(0L)
        val other = IllegalStateException()
        // This is checked without waiting, so the error must be signalled on subscription, as the
        // same instance and not wrapped.
        RetryDelay.apply(other).test().assertError(other)
    }
}
