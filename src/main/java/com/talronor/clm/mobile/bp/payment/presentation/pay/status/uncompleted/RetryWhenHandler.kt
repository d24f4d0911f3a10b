/*
 * Maps each error through RetryDelay, so a retry follows its timer and stops on its error.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.uncompleted

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

internal object RetryWhenHandler : Function<Flowable<Throwable>, Publisher<*>> {

    override fun apply(it: Flowable<Throwable>) = it.flatMap(RetryDelay)
}
