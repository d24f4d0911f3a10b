/*
 * Launches the app through BpHost and checks three start-up facts: the splash gives way to the
 * walkthrough, the graph's REST configuration and both Retrofit instances use the test server's
 * base URL with BpRouter as the router, and going back from login leaves sign-up alone on the
 * stack. The server is started once per class before any test runs. Every test calls start()
 * first, so the shared app, navigator and server properties read the host's state after that
 * launch.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * Job 1 (start) through the real graph: BpEsApplication from the manifest, the stand-in server on
 * localhost, BpEsActivity launched as the host does.
 */
@RunWith(RobolectricTestRunner::class)
class BpStartTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    /**
     * These are getters, not stored values, so each read returns BpHost's state as it stands at
     * that moment.
     */
    private val app get() = BpHost.app
    private val navigator get() = BpHost.navigator
    private val server get() = BpHost.server
    private fun awaitMain(done: () -> Boolean) = BpHost.awaitMain(done = done)
    private fun start() = BpHost.launch()

    @Test
    fun firstStartShowsTheSplashThenTheWalkthrough() {
        start()
        // This is checked straight after launch, before the main looper is driven any further.
        assertTrue(navigator.currentScreen() is SPLASH_SCREEN)

        awaitMain { navigator.currentScreen() !is SPLASH_SCREEN }

        assertTrue(navigator.currentScreen() is WALKTHROUGHT)
    }

    @Test
    fun theFlavourPointsTheGraphAtTheEndpointSetting() {
        start()
        assertEquals(server.baseUrl(), app.kodein.instance<RestConfiguration>().url)
        assertEquals(server.baseUrl(), app.kodein.instance<Retrofit>().baseUrl().toString())
        // The second, named Retrofit instance must carry the same base URL as the default one.
        assertEquals(server.baseUrl(), app.kodein.instance<Retrofit>("retrofit2").baseUrl().toString())
        assertTrue(app.kodein.instance<Architecture.Router>() is BpRouter)
    }

    @Test
    fun backFromLoginClearsTheStackToSignUp() {
        start()
        awaitMain { navigator.currentScreen() !is SPLASH_SCREEN }
        navigator.navigate(LOGIN_SCREEN)

        app.kodein.instance<Architecture.Router>().previousScreen()
        // Runs the main-looper tasks that the back navigation queued, so the stack is read only
        // after they finish.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()

        assertTrue(navigator.currentScreen() is SIGN_UP)
        // A count of exactly one shows that everything before sign-up was cleared, and not just
        // the login screen popped.
        assertEquals(1, navigator.backstackEntries())
    }
}
