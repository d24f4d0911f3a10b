/*
 * Builds the identifier use case directly over a repository that uses the core test graph's local
 * store and thread executor, with no server involved. It checks that a fresh store has no
 * identifiers and that two saves leave only the second pair readable. Because the save completes
 * asynchronously, save pumps the main looper until the observer finishes.
 */
package com.talronor.clm.mobile.bp.payment_identifier

import android.os.Looper
import com.talronor.clm.mobile.bp.payment_identifier.data.BpPaymentIdentifierRepository
import com.talronor.clm.mobile.bp.payment_identifier.domain.BpPaymentIdentifierUseCase
import com.talronor.clm.mobileapp.core.CoreTestGraph
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Job 16 (payment methods): the app's payment identifiers (encryption and application uuids)
 * are kept as one record in the local store and read back by every payment-method request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BpPaymentIdentifierRepositoryTest {

    @Test
    fun identifiersAreStoredOnceAndReadBack() {
        val app = CoreTestGraph.app()
        val useCase = BpPaymentIdentifierUseCase(
            BpPaymentIdentifierRepository(CoreTestGraph.localRepository(app), app.kodein.instance<ThreadExecutor>())
        )
        // A fresh store returns null rather than an empty record.
        assertNull(useCase.getPaymentIdentifiers())

        save(useCase, "enc-1", "app-1")
        // The second save replaces the first, so the read below sees the second pair rather than a
        // second entry.
        save(useCase, "enc-2", "app-2")

        val stored = useCase.getPaymentIdentifiers()!!
        assertEquals("enc-2", stored.uuidEncryption)
        assertEquals("app-2", stored.uuidApplication)
    }

    private fun save(useCase: BpPaymentIdentifierUseCase, enc: String, application: String) {
        // test() subscribes a recording observer whose completions and errors the loop below
        // polls.
        val observer = useCase.setPaymentIdentifiers(enc, application).test()
        // The save runs on the job executor and completes on the main looper.
        val until = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5)
        // Idling the main looper delivers the completion posted there. The loop stops on
        // completion, on error, or after five seconds, and assertComplete then fails in the error
        // and timeout cases.
        while (observer.completions() == 0L && observer.errorCount() == 0 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        observer.assertComplete()
    }
}
