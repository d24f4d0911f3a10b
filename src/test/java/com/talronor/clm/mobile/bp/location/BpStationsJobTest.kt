/*
 * Runs the stations screens through the app with a simulated GPS fix. Each test places the device
 * with standAt before the app is launched, then opens the stations map. It checks the markers held
 * by the map fragment and the station names on screen. stationNames() gathers the shown name
 * labels from any subtree, whether the whole window, the list or the bottom sheet. Navigation is
 * checked through BpHost.navigator.currentScreen(), and every check polls, because server calls
 * and list rendering finish asynchronously.
 */
package com.talronor.clm.mobile.bp.location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.LOCATION_SCREEN
import com.talronor.clm.mobile.bp.LOCATION_SCREEN_DETAILS
import com.talronor.clm.mobile.bp.LOCATION_SCREEN_FILTER
import com.talronor.clm.mobile.bp.LOCATION_SCREEN_SEARCH
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Job 9 (stations): the map loads the stations from the server, the list sorts them by distance, the search narrows it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BpStationsJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }

        /** The device stands at [lat], [lng] with the location permission granted. */
        fun standAt(lat: Double, lng: Double) {
            // Granted on the shadow application, so the app's permission check for fine location
            // answers granted.
            shadowOf(BpHost.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val manager = BpHost.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // The GPS provider is enabled before the fix is simulated. The fix carries the current
            // time and a 5 m accuracy.
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
            })
        }

        /**
         * The same depth-first walk as in the other screens: names of shown station rows in layout
         * order. Callers apply distinct() where a name may be reached more than once.
         */
        fun View.stationNames(): List<String> = when {
            this is CLMLabel && id == R.id.item_location_address_name && isShown -> listOf(text.toString())
            this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).stationNames() }
            else -> emptyList()
        }
    }

    /** Stands at BP Castellana, Madrid, starts the app and opens the stations screen. */
    private fun openStationsAtCastellana(): FragmentActivity {
        // Placed before the launch, so the position is already set when the stations screen
        // starts.
        standAt(40.4630, -3.6896)
        val activity: FragmentActivity = BpHost.launchPastSplash().get()
        BpHost.navigator.navigate(LOCATION_SCREEN)
        // The search view appearing marks the stations screen as laid out; until then findViewById
        // returns null.
        BpHost.awaitMain { activity.findViewById<View>(R.id.screen_location_search_view) != null }
        return activity
    }

    @Test
    fun theStationsAreMappedAndListedNearestFirst() {
        val activity = openStationsAtCastellana()
        // Searches each top-level fragment's child manager for the map fragment. single() fails
        // the test if none or more than one is found.
        val map = activity.supportFragmentManager.fragments.mapNotNull {
            it.childFragmentManager.findFragmentById(R.id.screen_location_q8_map) as? SupportMapFragment }.single().map
        // Waits until at least one marker is on the map before opening the search.
        BpHost.awaitMain { map.markers.isNotEmpty() }
        activity.findViewById<View>(R.id.screen_location_search_view).performClick()
        BpHost.awaitMain { BpHost.navigator.currentScreen() is LOCATION_SCREEN_SEARCH }

        val root = activity.window.decorView
        // The expected order by distance from the simulated position. take(3) below keeps the
        // comparison to these three.
        val nearestFirst = listOf("BP Castellana", "BP Gran Vía", "BP Puerto Valencia") // BP Diagonal (Barcelona) lies below the fold
        // Waits for three distinct names first, so a half-rendered list cannot fail the assertion
        // early.
        BpHost.awaitMain { root.stationNames().distinct().size >= 3 }
        assertEquals(nearestFirst, root.stationNames().distinct().take(3))

        // typing narrows the list to the stations whose name or address holds every word
        activity.findViewById<EditText>(R.id.location_search_search_edit_text).setText("diagonal")
        // The lowercase query must match a capitalised name, so the narrowing is expected to
        // ignore case. Equality with a one-item list also proves that the other rows were removed.
        BpHost.awaitMain { root.stationNames().distinct() == listOf("BP Diagonal") }
    }

    @Test
    fun aStationsDetailsOpenFromTheListAndLeadToNavigateAndFavourites() {
        val activity = openStationsAtCastellana()
        activity.findViewById<View>(R.id.screen_location_search_view).performClick()
        val root = activity.window.decorView
        // Waits until the nearest station's row is shown before tapping it.
        BpMemberApp.await { "BP Castellana" in root.stationNames() }
        BpMemberApp.tapRow(root, "BP Castellana")
        // Both the screen type and the station's street text must be present, so a details screen
        // that has not loaded yet does not pass.
        BpMemberApp.await { BpHost.navigator.currentScreen() is LOCATION_SCREEN_DETAILS
            && "Paseo de la Castellana 200" in BpMemberApp.screenTexts(activity) }
        val rows = activity.findViewById<CLMListView>(R.id.screen_location_details_list_view).recyclerView

        // Google Maps on the device takes the navigation
        val navigation = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=40.46286,-3.68953")).setPackage("com.google.android.apps.maps")
        // Registers the maps app as a handler so the package manager resolves the navigation
        // intent. Only the data URI of the started activity is compared below.
        shadowOf(activity.packageManager).addResolveInfoForIntent(navigation,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.google.android.apps.maps"; name = "Maps" } })
        // Row 0 of the details list carries both the navigate and the favourite controls.
        rows.getChildAt(0).findViewById<View>(R.id.item_location_address_navigate_view).performClick()
        assertEquals(navigation.data, shadowOf(activity).nextStartedActivity.data)

        rows.getChildAt(0).findViewById<View>(R.id.item_location_details_location_favourite_view).performClick()
        // The favourite is confirmed by the star on that same row becoming shown.
        BpMemberApp.await { rows.getChildAt(0).findViewById<View>(R.id.item_location_address_favourite_star).isShown }
    }

    @Test
    fun theContactButtonOfAStationsDetailsCallsTheStation() {
        val activity = openStationsAtCastellana()
        // Granted before the tap, since the expected result is a started activity with a tel: URI.
        shadowOf(BpHost.app).grantPermissions(Manifest.permission.CALL_PHONE)
        // Opens the details for station id 102 directly, skipping the list.
        BpHost.navigator.navigate(LOCATION_SCREEN_DETAILS, BpLocationContract.BpLocationDetails(102L))
        // Scrolls to position 5 on every call, because a RecyclerView binds holders only near the
        // visible range. The result stays null until that row is laid out.
        val contact = { activity.findViewById<CLMListView>(R.id.screen_location_details_list_view)?.recyclerView
            ?.let { it.scrollToPosition(5); it.findViewHolderForAdapterPosition(5)?.itemView } }
        BpMemberApp.await { contact()?.findViewById<View>(R.id.item_location_details_contact_number_button)?.isShown == true }
        contact()!!.findViewById<View>(R.id.item_location_details_contact_number_button).performClick()
        // The safe call gives null when nothing was started, so the test fails on the equality
        // instead of with an exception.
        assertEquals(Uri.parse("tel:910000102"), shadowOf(activity).nextStartedActivity?.data)
    }

    @Test
    fun aMemberWhoseHomeSyncedTheStationsSeesThemOnTheMap() {
        standAt(40.4630, -3.6896)
        // Places the device before the launch, as the other tests do before opening the map.
        val activity = BpMemberApp.launchSignedIn("stations-member@example.com", home = true) // the home syncs the stations

        BpHost.navigator.navigate(LOCATION_SCREEN) // its own sync is then skipped: the stations stored are drawn
        BpHost.awaitMain { activity.findViewById<View>(R.id.screen_location_search_view) != null }
        val map = activity.supportFragmentManager.fragments.mapNotNull {
            it.childFragmentManager.findFragmentById(R.id.screen_location_q8_map) as? SupportMapFragment }.single().map
        BpHost.awaitMain { map.markers.isNotEmpty() }

        // a tap on a station's marker shows the station in the sheet; a tap on the sheet opens its details
        val castellana = LatLng(40.46286, -3.68953)
        // Waits for this exact marker, since the click below needs it. LatLng equality compares
        // both coordinates exactly.
        BpHost.awaitMain { map.markers.any { it.position == castellana } }
        map.clickMarker(map.markers.first { it.position == castellana })
        val sheet = activity.findViewById<View>(R.id.locationBottomSheet)
        // The marker tap must leave the sheet collapsed and holding only that station's row.
        BpHost.awaitMain { BottomSheetBehavior.from(sheet).state == BottomSheetBehavior.STATE_COLLAPSED
            && sheet.stationNames() == listOf("BP Castellana") }
        // Tapping the row in the sheet must lead to the details screen, checked the same way as
        // from the list.
        sheet.findViewById<View>(R.id.item_location_details).performClick()
        BpMemberApp.await { BpHost.navigator.currentScreen() is LOCATION_SCREEN_DETAILS
            && "Paseo de la Castellana 200" in BpMemberApp.screenTexts(activity) }
    }

    @Test
    fun theFilterNarrowsTheStationsToThoseWithTheServiceChosen() {
        val activity = openStationsAtCastellana()
        val map = activity.supportFragmentManager.fragments.mapNotNull {
            it.childFragmentManager.findFragmentById(R.id.screen_location_q8_map) as? SupportMapFragment }.single().map
        // All four stations must be on the map before filtering, so the later count reflects the
        // filter alone.
        BpHost.awaitMain { map.markers.size == 4 }

        activity.findViewById<View>(R.id.screen_location_filter_icon).performClick()
        // clickText sits inside the wait, so it is tried again until it returns true, that is,
        // once the option is there and has been clicked.
        BpMemberApp.await { BpHost.navigator.currentScreen() is LOCATION_SCREEN_FILTER && BpMemberApp.clickText(activity, "Car wash") }
        activity.findViewById<View>(R.id.filer_apply).performClick()
        // This lambda is rebuilt on each call and is null-safe throughout. It reads whichever map
        // fragment is attached at that moment and gives null while none is.
        val stations = { activity.supportFragmentManager.fragments.mapNotNull {
            it.childFragmentManager.findFragmentById(R.id.screen_location_q8_map) as? SupportMapFragment }.singleOrNull()?.map?.markers?.map { it.title }?.toSet() }
        // Marker titles are compared as a set, so marker order does not matter.
        BpMemberApp.awaitThat(stations) { BpHost.navigator.currentScreen() is LOCATION_SCREEN
            && stations() == setOf("BP Castellana", "BP Diagonal") } // the two with a car wash

        activity.findViewById<View>(R.id.screen_location_filter_icon).performClick()
        BpMemberApp.await { BpHost.navigator.currentScreen() is LOCATION_SCREEN_FILTER && activity.findViewById<View>(R.id.filer_clear_filter) != null }
        // Clearing the filter and going back must restore all four markers.
        activity.findViewById<View>(R.id.filer_clear_filter).performClick()
        activity.onBackPressed()
        BpMemberApp.awaitThat(stations) { BpHost.navigator.currentScreen() is LOCATION_SCREEN && stations()?.size == 4 }
    }
}
