/*
 * Shows locations as pin markers on a Google map inside a layout view. inject pulls the presenter
 * and bottom-sheet controller from the injector and asks the map fragment for its map
 * asynchronously. onMapReady pushes the map into one BehaviorSubject, and render pushes non-empty
 * states into another. init combines the two, so the markers are redrawn whenever either a new map
 * or a new state arrives. Because both subjects replay their latest value, init and onMapReady may
 * run in either order.
 */
package com.talronor.clm.mobileapp.location.map

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.LocationBottomSheetController
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.R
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
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class LocationMapScreen : CoordinatorLayout, LocationContract.LocationMapScreen, OnMapReadyCallback {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    override lateinit var presenter: LocationContract.LocationMapPresenter

    lateinit var bottomSheetController: LocationBottomSheetController

    /**
     * Holds the last map given, so a combination built later still receives it.
     */
    val map: BehaviorSubject<GoogleMap> = BehaviorSubject.create()
    val state: BehaviorSubject<LocationContract.LocationState> = BehaviorSubject.create()

    override fun onMapReady(map: GoogleMap) {
        this.map.onNext(map)
    }

    override fun render(state: LocationContract.LocationState) {
        // States with no locations are dropped, so the map keeps the markers of the previous
        // non-empty state.
        if (state.locations.isNotEmpty())
            this.state.onNext(state)
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved with this screen and the hosting fragment passed together as
        // one Pair argument.
        presenter = context.injector().with(Pair<LocationContract.LocationMapScreen, Fragment>(this, fragment)).instance()
        bottomSheetController = context.injector().instance()

        (fragment.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

    override fun init() {
        super.init()

        // Places a marker for every location once both the map and the locations are available
        Observable.combineLatest(map, state, BiFunction<GoogleMap, LocationContract.LocationState, Unit> { googleMap, locationState ->
            val builder = LatLngBounds.builder()
            // Records whether any point reached the builder, since building empty bounds is not
            // allowed.
            var included = false

            googleMap.clear()

            locationState.locations.forEach { location ->
                val latitude = location.address?.latitude?.toDoubleOrNull() ?: return@forEach
                val longitude = location.address?.longitude?.toDoubleOrNull() ?: return@forEach
                val latLng = LatLng(
                    latitude,
                    longitude
                )

                builder.include(latLng)
                included = true

                // Earlier markers are cleared above, so each new state or map shows only the
                // current set.
                googleMap.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .title(location.name)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin)))
            }

            // The bounds builder needs at least one included point, so the camera only moves
            // when a location had coordinates; the 20 is the padding in pixels around the
            // bounds.
            if (included)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 20))

            // The listener is replaced on each emission, so it always looks up names in the latest
            // state.
            googleMap.setOnMarkerClickListener { marker ->
                bottomSheetController.setLocation(locationState.locations.first { it.name == marker.title })
                bottomSheetController.show()
                // Returning true marks the click as handled.
                true
            }
        })
            .subscribeBy(onError = {}, onComplete = {})

        context.injector().instance<MenuContract.View>().setActive(3)
    }
}
