/*
 * Launches the app past the splash and opens the contact screen. It checks that the contact labels
 * show the server's details, that the no-data view is hidden, and that the email and maps rows
 * start the expected activities. Before the maps row is clicked, the package manager is given a
 * maps activity with a matching intent filter, so an activity exists to handle the navigation
 * intent.
 */
package com.talronor.clm.mobile.bp.contact_form

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.CONTACT_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 25: the contact screen shows the programme's contact details from the server and writes to it. */
@RunWith(RobolectricTestRunner::class)
class BpContactJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun theContactDetailsAreShownAndTheEmailOpensAMessage() {
        val activity = BpHost.launchPastSplash().get()
        BpHost.navigator.navigate(CONTACT_SCREEN)
        // A missing view or missing text gives an empty string, so the wait below can run before
        // the screen is laid out without throwing.
        fun label(id: Int) = activity.findViewById<CLMLabel?>(id)?.text?.toString().orEmpty()
        BpHost.awaitMain { label(R.id.screen_contact_email).isNotEmpty() }

        assertEquals("Customer service", label(R.id.screen_contact_title))
        assertEquals("Calle de Alcala 1\n28014 Madrid", label(R.id.screen_contact_address))
        assertEquals("900 100 200", label(R.id.screen_contact_phone))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.contact_no_data_view).visibility)

        activity.findViewById<View>(R.id.screen_contact_email).performClick()
        // nextStartedActivity takes the recorded intent off the queue, so the maps check below
        // reads the next intent started.
        val email = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:club@example.com", email.dataString)

        // The maps row starts navigation in the Maps app, where the device has it.
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(activity.packageManager).addActivityIfNotPresent(maps)
        shadowOf(activity.packageManager).addIntentFilterForActivity(maps,
            IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("google.navigation"); addCategory(Intent.CATEGORY_DEFAULT) })
        activity.findViewById<View>(R.id.screen_contact_maps).performClick()
        // The data string carries the station coordinates in the navigation scheme registered
        // above.
        assertEquals("google.navigation:q=40.4183,-3.699", shadowOf(activity).nextStartedActivity.dataString)
    }
}
