package com.talronor.clm.mobile.bp.payment

import android.os.Looper
import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobileapp.bpes.BpEsApplication
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.stubserver.StubServer
import com.github.salomonbrys.kodein.instance
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/**
 * Jobs 15, 16 and 26 through the app's own graph (BpEsApplication from the manifest, the stand-in
 * server): the payment, payment-identifier and web-component use cases resolve, and the payment
 * identifiers a payment-method request needs are stored and read back.
 */
@RunWith(RobolectricTestRunner::class)
class BpPaymentWiringTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("clm.api.url", server.baseUrl())
            System.setProperty("clm.maps.url", server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("clm.api.url")
            System.clearProperty("clm.maps.url")
        }
    }

    @Test
    fun paymentPiecesResolveAndIdentifiersRoundTrip() {
        val kodein = (RuntimeEnvironment.getApplication() as BpEsApplication).kodein
        kodein.instance<Architecture.LocalRepository>().init()
        assertNotNull(kodein.instance<BpPaymentContract.BpPaymentUseCase>())
        assertNotNull(kodein.instance<BpWebComponentContract.BpWebComponentUseCase>())
        val identifiers = kodein.instance<BpPaymentIdentifierContract.BpPaymentIdentifierUseCase>()

        val saved = identifiers.setPaymentIdentifiers("enc", "app").test()
        val end = System.currentTimeMillis() + 5_000
        while (saved.completions() == 0L && saved.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        saved.assertComplete()
        assertEquals("app", identifiers.getPaymentIdentifiers()?.uuidApplication)
    }
}
