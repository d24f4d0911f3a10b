/*
 * Hosts the navigation map: it wires itself to its presenter, shows the chosen location's name and
 * address, and places a pin once both the map and the location are known. Two BehaviorSubjects
 * hold the latest map and location, so the combined stream fires whichever arrives first, and each
 * emission adds the pin and asks the presenter for the route. One button hands the destination to
 * the Google Maps app for turn-by-turn navigation, and the floating button recenters the map on
 * the user.
 */
package com.talronor.clm.mobileapp.location.navigate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.R
import com.talronor.clm.mobileapp.location.data.model.Location
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/**
 * Location module
 *
 * NavigateScreen
 *
 */
class NavigateScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LocationContract.NavigateScreen, OnMapReadyCallback {

    override lateinit var presenter: LocationContract.NavigatePresenter

    private lateinit var mapFragment: SupportMapFragment
    /**
     * This is set only in onMapReady, and showRoute and moveMapTo read it, so they must not run
     * before the map is ready.
     */
    private lateinit var map: GoogleMap

    private val mapProcessor = BehaviorSubject.create<GoogleMap>()
    private val stateProcessor = BehaviorSubject.create<Location>()

    override fun inject(fragment: BaseFragment) {
        injector(context)
            .instance<MenuContract.View>()
            .setActive(3)

        presenter = injector(context).with(this to fragment).instance()

        // This is assigned before the location id is forwarded, because loading the location can
        // reach initMaps, which uses this fragment.
        mapFragment = fragment.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

        fragment.arguments?.getString(BaseFragment.OBJECT_ID)?.let {
            presenter.locationIdReceived(it)
        }

        // This emits whenever either subject emits once both hold a value, so a second map or
        // location adds the pin again and requests the route again. A missing address or
        // coordinate throws here, and the empty onError handler discards the error, which ends the
        // stream.
        Observables.combineLatest(mapProcessor, stateProcessor) { map, location ->
            val coordinates = LatLng(location.address?.latitude?.toDouble() ?: throw NullPointerException(), location.address?.longitude?.toDouble() ?: throw NullPointerException())
            map.addMarker(MarkerOptions()
                .position(coordinates)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin))
            )
            map.animateCamera(CameraUpdateFactory.newLatLng(coordinates))
            presenter.mapDisplayed()
        }
            .subscribeBy(
                onError = {},
                onComplete = {}
            )

        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { presenter.locationFabClicked() }
    }

    override fun initMaps() {
        mapFragment.getMapAsync(this)
    }

    override fun showRoute(polyline: List<LatLng>) {
        val polylineOptions = PolylineOptions()
                .color(ContextCompat.getColor(context, R.color.primary_color))
                .visible(true)
        polylineOptions.addAll(polyline)

        // LatLngBounds.Builder.build throws if no point was included, so an empty polyline fails
        // here; the 50 is the padding in pixels around the fitted route.
        val boundsBuilder = LatLngBounds.Builder()
        polyline.forEach { boundsBuilder.include(it) }
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50))
        map.addPolyline(polylineOptions)
    }

    override fun moveMapTo(location: LatLng) {
        map.animateCamera(CameraUpdateFactory.newLatLng(location))
    }

    override fun render(state: LocationContract.LocationDetailsState) {
        state.location?.let { location ->
            findViewById<CLMToolbar>(R.id.toolbar).setTitle("Road to ${location.name}")
            findViewById<CLMLabel>(R.id.name).setText(location.name)
            findViewById<CLMLabel>(R.id.address).setText("${location.address?.city}, ${location.address?.street}")
            // Feeds the combined stream built in inject.
            stateProcessor.onNext(location)

            findViewById<CLMButton>(R.id.navigate).setOnClickListener {
                // The google.navigation scheme, with the package set to Google Maps, opens that
                // app's turn-by-turn navigation to these coordinates.
                val gmmIntentUri = Uri.parse("google.navigation:q=${location.address?.latitude},${location.address?.longitude}")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                mapIntent.`package` = "com.google.android.apps.maps"
                ContextCompat.startActivity(context, mapIntent, null)
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        // The my-location layer requires location permission, and the presenter calls initMaps
        // only once permission is granted.
        map.isMyLocationEnabled = true
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        // This emits after map is assigned, so showRoute, reached through the combined stream,
        // sees an initialized field.
        mapProcessor.onNext(map)
    }

    companion object {
        /**
         * Navigation point that inflates the navigate screen layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_navigate)
    }
}
