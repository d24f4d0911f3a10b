/*
 * Runs a counting Completable through SynchronizationUseCase.checkIfNeeded for the Parameter type,
 * with a 60-second interval, three times in a row. The first run, not forced, does the work and
 * records a last update. The second falls inside the interval and is skipped, while a forced third
 * run goes through anyway, so the counter reads 1 and then 2.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.realm.Parameter
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract.SynchronizationUseCase
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SynchronizationUseCaseTest {

    /**
     * Atomic because the Completable may be subscribed on a thread other than the test's.
     */
    private val runs = AtomicInteger()

    private fun sync(useCase: SynchronizationUseCase, forced: Boolean) {
        // Lets sync block until the chain ends, whether checkIfNeeded completes it or errors it.
        val done = CountDownLatch(1)
        // Like a Retrofit call, the work starts only if the subscription was not cancelled.
        Completable.create { emitter -> if (!emitter.isDisposed) { runs.incrementAndGet(); emitter.onComplete() } }
            .compose(useCase.checkIfNeeded(Parameter::class.java, forced, 60_000L, "tag"))
            .doFinally { done.countDown() }
            .subscribe({}, {})
        // Gives up after one second instead of hanging if the chain never ends.
        done.await(1, TimeUnit.SECONDS)
        Thread.sleep(100) // the LastUpdate write runs on the thread executor
    }

    @Test
    fun synchronizationRunsOnceWithinTheIntervalUnlessForced() {
        val useCase: SynchronizationUseCase = CoreTestGraph.app().kodein.instance()

        sync(useCase, forced = false)
        sync(useCase, forced = false)
        assertEquals("second run inside the interval is skipped", 1, runs.get())

        sync(useCase, forced = true)
        assertEquals(2, runs.get())
    }
}
