/*
 * Checks the "google" analytics binding against the app's FirebaseAnalytics instance: an event and
 * its parameters are recorded, and a screen view is recorded while the ActivityWrapper holds an
 * activity but not after it is cleared. Each test starts the test application, clears what
 * Firebase has recorded, and stops the application afterwards.
 */
package com.talronor.clm.mobile.analytics.google

import android.os.Bundle
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.location.LocCommTestApp
import com.github.salomonbrys.kodein.instance
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The "google" analytics binding forwards events, and screen views only while an activity is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocCommTestApp::class)
class GoogleAnalyticsTest {
    private lateinit var app: LocCommTestApp
    /**
     * Looked up again on each read, so it follows the app started in setUp.
     */
    private val firebase get() = FirebaseAnalytics.getInstance(app)

    @Before
    fun setUp() {
        app = LocCommTestApp.start()
        firebase.clear()
    }

    @After
    fun tearDown() = LocCommTestApp.stop()

    @Test
    fun eventsAndScreenViewsReachFirebase() {
        val analytics = app.kodein.instance<ClmAnalytics>("google")

        analytics.logEvent("purchase", Bundle().apply { putString("station", "ES0101") })
        analytics.logView("Stations", null)
        // Clearing the activity is what makes the next screen view, "Dropped", go unrecorded.
        app.kodein.instance<ActivityWrapper>().activity = null
        analytics.logView("Dropped", null)

        assertEquals(listOf("purchase"), firebase.events.map { it.name })
        assertEquals("ES0101", firebase.events.single().params.getString("station"))
        assertEquals(listOf("Stations"), firebase.screens)
    }
}
