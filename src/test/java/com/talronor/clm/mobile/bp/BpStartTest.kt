package com.talronor.clm.mobile.bp

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.talronor.clm.mobileapp.bpes.BpEsActivity
import com.talronor.clm.mobileapp.bpes.BpEsApplication
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.stubserver.StubServer
import com.github.salomonbrys.kodein.instance
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * Job 1 (start) through the real graph: BpEsApplication from the manifest, the stand-in server on
 * localhost, BpEsActivity launched as the host does.
 */
@RunWith(RobolectricTestRunner::class)
class BpStartTest {

    companion object {
        private lateinit var server: StubServer

        // The endpoint setting is read when the application builds its graph, before each test.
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

    private val app: BpEsApplication get() = RuntimeEnvironment.getApplication() as BpEsApplication

    private val navigator: Architecture.Navigator<BpScreen> get() = app.kodein.instance()

    private fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun start() = Robolectric.buildActivity(BpEsActivity::class.java).setup()

    @Test
    fun firstStartShowsTheSplashThenTheWalkthrough() {
        start()
        assertTrue(navigator.currentScreen() is SPLASH_SCREEN)

        awaitMain { navigator.currentScreen() !is SPLASH_SCREEN }

        assertTrue(navigator.currentScreen() is WALKTHROUGHT)
    }

    @Test
    fun aSeenWalkthroughSendsTheSplashToSignUp() {
        app.kodein.instance<SynchronizationContract.SynchronizationUseCase>()
            .setLocalPreference("WALKTHROUGH_SEEN", "true").blockingAwait()
        start()

        awaitMain { navigator.currentScreen() !is SPLASH_SCREEN }

        assertTrue(navigator.currentScreen() is SIGN_UP)
    }

    @Test
    fun theFlavourPointsTheGraphAtTheEndpointSetting() {
        start()
        assertEquals(server.baseUrl(), app.kodein.instance<RestConfiguration>().url)
        assertEquals(server.baseUrl(), app.kodein.instance<Retrofit>().baseUrl().toString())
        assertEquals(server.baseUrl(), app.kodein.instance<Retrofit>("retrofit2").baseUrl().toString())
        assertTrue(app.kodein.instance<Architecture.Router>() is BpRouter)
    }

    @Test
    fun backFromLoginClearsTheStackToSignUp() {
        start()
        awaitMain { navigator.currentScreen() !is SPLASH_SCREEN }
        navigator.navigate(LOGIN_SCREEN)

        app.kodein.instance<Architecture.Router>().previousScreen()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(navigator.currentScreen() is SIGN_UP)
        assertEquals(1, navigator.backstackEntries())
    }
}
