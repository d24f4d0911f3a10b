/*
 * Drives a map screen that shows locations as clustered pins on a Google map, with a bottom sheet
 * for the tapped pin, a filter badge and an empty state for filters that match nothing. inject()
 * gets the presenter and image renderer and asks the map fragment for its map; onMapReady then
 * sets up the map and cluster manager and asks the presenter to render. The presenter pushes state
 * through render(), which toggles the empty state and the badge and, when asked, rebuilds the
 * pins. Tapping a pin asks the presenter for a driving distance, fills the bottom sheet and opens
 * it; the presenter answers through updateDrivingDistance. googleMap and clusterManager stay null
 * until the map is ready, so map calls made earlier do nothing.
 */
package com.talronor.clm.mobile.bp.location.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.location.presentation.map.BpClusterRenderer
import com.talronor.clm.mobile.bp.location.presentation.map.BpMapItem
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import com.talronor.clm.mobile.bp.partner.data.model.BpPartnerDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.clustering.ClusterManager
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class BpLocationScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), BpLocationContract.BpLocationView,
    OnMapReadyCallback,
    GoogleMap.OnMapClickListener {

    /**
     * Duration in milliseconds passed to animateCamera, both for fitting bounds and for centring a
     * tapped item.
     */
    private val MAP_ANIMATION_DURATION: Int = 500
    /**
     * Bottom map padding, applied once in setupMap; nothing in this class assigns it, so it stays
     * 0.
     */
    private var MAP_BOTTOM_PADDING: Int = 0

    private val MAP_DEFAULT_ZOOM: Float =
        15f                     // zoom level to which will be centered on my location

    private val MAP_INIT_ZOOM: Float =
        7f                        // zoom level of map when no location selected

    private val MAP_BOUNDS_PADDING: Int =
        LocationUtils.mapBoundsPadding(context)       // padding of camera bounds - user location contains all displayed location
    /**
     * GoogleMap.setPadding takes pixels, so this is 16 raw pixels, not density-scaled.
     */
    private val MAP_TOP_PADDING: Int = 16

    companion object {
        /**
         * Navigation point for this screen, identified by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(
            R.layout.screen_location_omv
        )
    }

    /**
     * Assigned in inject(); any use before that throws UninitializedPropertyAccessException,
     * including from the map callbacks.
     */
    override lateinit var presenter: BpLocationContract.BpLocationPresenter

    private var mapFragment: SupportMapFragment? = null
    private var clusterManager: ClusterManager<BpMapItem>? = null
    private var googleMap: GoogleMap? = null
    /**
     * Null until inject() asks the presenter; onMapReady turns on the my-location layer only when
     * this is exactly true.
     */
    private var locationPermissionGranted: Boolean? = null
    private var imageRenderer: ImageRenderer? = null
    /**
     * Null until initBottomSheet runs; every use goes through ?. so calls made before then are
     * skipped.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Registers the sheet callback and then hides the sheet, so the screen starts with no details
     * showing.
     */
    private fun initBottomSheet() {
        bottomSheetBehavior =
            BottomSheetBehavior.from<View>(findViewById<ConstraintLayout>(R.id.locationBottomSheet)).apply {
                setBottomSheetCallback(object : BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == STATE_HIDDEN) {
                            // Hiding the sheet, whether by code or by swipe, drops the stored
                            // driving distance so it cannot reappear for another pin.
                            presenter.clearDrivingDistance()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    }
                })
            }
        hideBottomLayout()
    }

    override fun init() {
        // The interface qualifier picks the contract's init() explicitly, and it runs before the
        // screen's own setup.
        super<BpLocationContract.BpLocationView>.init()
        initBottomSheet()
        val toolbar = findViewById<CLMToolbar>(R.id.screen_location_toolbar)
        toolbar.setTitle(toolbar.resources.getString(R.string.locations_title))
        toolbar.setState(ToolbarContract.State.DEFAULT)

        injector(context).instance<MenuContract.View>().apply {
            show()
            setActive(1)
        }
    }

    override fun hideBottomLayout() {
        // Only acts when the sheet is not already hidden, so repeated map taps do no extra work.
        if (bottomSheetBehavior?.state != STATE_HIDDEN) {
            // BottomSheetBehavior refuses STATE_HIDDEN unless the sheet is hideable, so the flag
            // is set before the state.
            bottomSheetBehavior?.isHideable = true
            bottomSheetBehavior?.state = STATE_HIDDEN
            // Undoes the 0.5 alpha dimming applied when an item was tapped, so every marker is
            // fully opaque again.
            clusterManager?.markerCollection?.markers?.forEach {
                it.alpha = 1f
            }
        }
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is built with both this view and the hosting fragment as arguments.
        presenter = injector(context)
            .with(Pair<BpLocationContract.BpLocationView, Fragment>(this, fragment))
            .instance<BpLocationContract.BpLocationPresenter>()
        imageRenderer = injector(context).with<Fragment>(fragment).instance<ImageRenderer>()
        // The map fragment lives in the fragment's child manager; if it is missing or of another
        // type, mapFragment stays null and onMapReady is never requested.
        with(fragment.childFragmentManager.findFragmentById(R.id.screen_location_q8_map) as? SupportMapFragment) {
            mapFragment = this
            this?.getMapAsync(this@BpLocationScreen)
        }
        findViewById<FloatingActionButton>(R.id.screen_location_q8_location_button).setOnClickListener {
            presenter.myLocationClicked()
        }
        // Permission is read once here; setLocationPermissionGranted can later set it to true.
        locationPermissionGranted = presenter.isLocationPermissionGranted()
    }

    /**
     * Each call wraps the view's clicks in a new RxView stream, which the presenter subscribes to.
     */
    override fun onSearchPressed(): Observable<Any> =
        RxView.clicks(findViewById<LinearLayout>(R.id.screen_location_search_view))

    override fun onFavouritePressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMTintableImageView>(R.id.screen_location_star_icon))

    override fun onFilterIconPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMTintableImageView>(R.id.screen_location_filter_icon))

    override fun onJourneyIconPressed(): Observable<Any> =
        RxView.clicks(findViewById<FloatingActionButton>(R.id.screen_location_q8_journey_button))

    override fun render(state: BpLocationContract.BpLocationViewState) {
        // The empty state shows only when a filter is active and nothing matched. Example:
        // activeFilter 2 with no locations hides the map and both buttons; activeFilter 0 with no
        // locations still shows the map.
        if (state.activeFilter > 0 && state.locations.isEmpty()) {
            mapFragment?.view?.visibility = View.GONE
            findViewById<FloatingActionButton>(R.id.screen_location_q8_location_button).hide()
            findViewById<FloatingActionButton>(R.id.screen_location_q8_journey_button).hide()
            findViewById<ConstraintLayout>(R.id.emptyFilterLocation).run {
                visibility = View.VISIBLE
                findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(
                    R.drawable.il_no_station_find
                )
                findViewById<CLMLabel>(R.id.screen_empty_view_title).setText(context.getString(R.string.locations_search_no_data_title))
                findViewById<CLMLabel>(R.id.screen_empty_view_description).setText(context.getString(R.string.locations_search_no_data_description))
            }
        } else {
            mapFragment?.view?.visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.screen_location_q8_location_button).show()
            findViewById<FloatingActionButton>(R.id.screen_location_q8_journey_button).show()
            findViewById<ConstraintLayout>(R.id.emptyFilterLocation).run {
                visibility = View.GONE
            }
        }

        // Any active filter switches the badge on and shows its count as text, e.g. 3 shows "3".
        if (state.activeFilter > 0) {
            findViewById<LinearLayout>(R.id.screen_location_filter_on_background).run {
                background = context.getDrawable(R.drawable.background_filter)
            }
            findViewById<CLMLabel>(R.id.screen_location_filter_number).run {
                visibility = View.VISIBLE

                text = state.activeFilter.toString()
            }
        } else {
            findViewById<LinearLayout>(R.id.screen_location_filter_on_background).run {
                background = context.getDrawable(R.drawable.background_filter_transparent)
            }
            findViewById<CLMLabel>(R.id.screen_location_filter_number).run {
                visibility = View.GONE
            }
        }

        // Before the map is ready this block is skipped; onMapReady calls presenter.renderView()
        // so the state is applied once the map exists.
        googleMap?.apply {
            if (state.refreshLocation) {
                addLocationItems(
                    state.locations,
                    state.showAllLocation && state.lastSelectedPosition == null,
                    state.partners
                )
            }
            // With no current location, no stored selection and no show-all, the camera falls back
            // to the configured unknown coordinates at the wide initial zoom.
            if (state.currentLocation == null && state.lastSelectedPosition == null && !state.showAllLocation) {
                injector(context).instance<BpLocationContract.BpLocationConfiguration>().run {
                    moveMapTo(
                        LatLng(
                            unknownLatitude,
                            unknownLongitude
                        ),
                        MAP_INIT_ZOOM
                    )
                }
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        // Setup runs first so the cluster manager and listeners exist before renderView adds
        // items.
        googleMap = setupMap(map)

        if (locationPermissionGranted == true) {
            showUserLocation()
        }
        presenter.renderView()
    }

    override fun onMapClick(latLng: LatLng) {
        hideBottomLayout()
    }

    override fun showUserLocation() {
        googleMap?.isMyLocationEnabled = true
    }

    override fun onMapDestroy() {
        // Turns off the location layer and detaches the click listener; the googleMap reference
        // itself is kept.
        googleMap?.apply {
            isMyLocationEnabled = false
            setOnMapClickListener(null)
        }
    }

    private fun setupMap(map: GoogleMap): GoogleMap {
        map.apply {
            // The built-in location button and map toolbar are turned off; the screen's own
            // floating button sends location requests to the presenter.
            uiSettings?.isMyLocationButtonEnabled = false
            uiSettings?.isMapToolbarEnabled = false

            setPadding(0, MAP_TOP_PADDING, 0, MAP_BOTTOM_PADDING)

            setOnMapClickListener(this@BpLocationScreen)

            clusterManager = ClusterManager<BpMapItem>(context, map)
            clusterManager?.apply {

                renderer = BpClusterRenderer(context, map, this)

                // The cluster manager re-clusters when the camera stops moving and receives marker
                // taps, then routes them to the cluster and item listeners below.
                map.setOnCameraIdleListener(this)
                map.setOnMarkerClickListener(this)

                // Tapping a cluster zooms to fit its items and closes any open details; returning
                // true consumes the tap.
                setOnClusterClickListener { cluster ->
                    animateCamaraToItems(cluster.items)
                    hideBottomLayout()
                    true
                }

                setOnClusterItemClickListener { item ->
                    with(renderer as BpClusterRenderer) {

                        // Blanks the old distance at once; the new one arrives later through
                        // updateDrivingDistance.
                        setLocationDistance("")
                        presenter.getDrivingDistance(item.position)
                        // Stores the tapped position with the current zoom, and the camera moves
                        // there at that same zoom, so tapping does not change zoom.
                        presenter.setLastSelectedPosition(item.position, map.cameraPosition?.zoom)
                        moveMapWithAnimationTo(item.position, map.cameraPosition?.zoom)

                        // Every marker is dimmed first, then the tapped item is flagged and its
                        // marker redrawn by the renderer, so only it stands out.
                        markerCollection.markers.forEach { it.alpha = 0.5f }
                        item.isSelected = true
                        onClusterItemChange(item, getMarker(item))
                        setupLocationDetails(item.location)
                    }
                    showBottomLayout()
                    true
                }
            }
        }

        return map
    }

    override fun updateDrivingDistance(drivingDistance: BpLocationDataContract.Response.BpGoogleMatrix.BpDrivingDistance) {
        // Only the first element of the first row is used, and only when its status contains "OK";
        // otherwise the label keeps its blank state.
        if (bottomSheetBehavior != null && drivingDistance.rows.isNotEmpty() && drivingDistance.rows[0].elements.isNotEmpty() &&
            drivingDistance.rows[0].elements[0].status.contains("OK")
        ) {
            // A distance value that is not a whole number becomes 0, so the label shows
            // prepareDistance(0).
            setLocationDistance(LocationUtils.prepareDistance(drivingDistance.rows[0].elements[0].distance.value.toIntOrNull() ?: 0))
        }
    }

    override fun moveMapToLocationWithNearestLocation(
        currentLocation: LatLng,
        locations: List<BpLocationDataContract.BpLocation>
    ) {
        when {
            // With no locations the camera just centres on the user at the default zoom of 15.
            locations.isEmpty() -> {
                moveMapTo(currentLocation, null)
            }
            else -> {

                // The nearest location is chosen by LocationUtils.getDistanceBetweenLocations from
                // the user's coordinates.
                val nearestLocation = locations.minBy { location ->
                    LocationUtils.getDistanceBetweenLocations(
                        currentLocation.latitude,
                        currentLocation.longitude,
                        location.address?.latitude,
                        location.address?.longitude
                    )
                }

                with(LatLngBounds.builder()) {
                    include(currentLocation)
                    // If the nearest location has no address, the bounds hold only the user's
                    // position.
                    nearestLocation?.address?.let { address ->
                        include(LatLng(address.latitude, address.longitude))
                    }
                    build()
                }.let { latLngBounds ->
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            latLngBounds,
                            MAP_BOUNDS_PADDING
                        ),
                        MAP_ANIMATION_DURATION,
                        null
                    )
                }
            }
        }
    }

    override fun moveMapTo(location: LatLng, zoom: Float?) {
        val cameraPositionBuilder = CameraPosition.Builder()

        // A null zoom falls back to MAP_DEFAULT_ZOOM (15); this move is instant, while
        // moveMapWithAnimationTo animates the same target over 500 ms.
        cameraPositionBuilder.zoom(zoom ?: MAP_DEFAULT_ZOOM)
        cameraPositionBuilder.target(location)

        googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build()))
    }

    override fun moveMapWithAnimationTo(location: LatLng, zoom: Float?) {
        val cameraPositionBuilder = CameraPosition.Builder()

        cameraPositionBuilder.zoom(zoom ?: MAP_DEFAULT_ZOOM)
        cameraPositionBuilder.target(location)

        googleMap?.animateCamera(
            CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build()),
            MAP_ANIMATION_DURATION,
            null
        )
    }

    private fun addLocationItems(
        locations: List<BpLocationDataContract.BpLocation>?,
        showAll: Boolean, partners: List<BpPartnerDataContract.BpPartner>
    ) {
        // Markers and the cluster manager's items are removed before items are added again, so a
        // refresh does not stack duplicates (two items on one spot are drawn as a cluster).
        clearMap()

        // If the map was never set up, the cluster manager is null and the refresh only clears.
        clusterManager?.apply {
            val mapItems = mutableListOf<BpMapItem>()
            locations?.forEach { location ->

                // locations without coordinates are not shown on the map
                if (location.address != null && location.address?.latitude == 0.0 && location.address?.longitude == 0.0) {
                    return@forEach
                }

                val item = BpMapItem(location)
                // The pin image comes from the first partner whose code matches; a null pinSflId
                // becomes "", and without a match the field is left unset.
                if (partners.any { it.code == location.partnerCode }) {
                    val partner = partners.first { it.code == location.partnerCode }
                    item.partnerImageId = partner.pinSflId ?: ""
                }
                mapItems.add(item)

                // Items go to the cluster manager and to mapItems; the local list is only used to
                // fit the camera.
                this.addItem(item)
            }
            this.cluster()

            when {
                // Example: showAll with 5 drawable items fits the camera to all 5; if every
                // location was skipped, the presenter picks the last or user position instead.
                showAll && mapItems.isNotEmpty() -> {
                    animateCamaraToItems(mapItems)
                }
                else -> {
                    this.cluster()
                    presenter.lastOrMyPosition()
                }
            }
        }
    }

    private fun animateCamaraToItems(mapItems: Collection<BpMapItem>) {
        // LatLngBounds.Builder.build() throws when no point was included, so an empty collection
        // must return here.
        if (mapItems.isEmpty()) return

        with(LatLngBounds.builder()) {
            mapItems.forEach { item ->
                include(item.position)
            }
            build()
        }.let { latLngBounds ->
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    latLngBounds,
                    MAP_BOUNDS_PADDING
                ),
                MAP_ANIMATION_DURATION,
                null
            )
        }
    }

    override fun showBottomLayout() {
        // Collapsed is the peek state, so the sheet opens to its peek height and not fully
        // expanded.
        bottomSheetBehavior?.state = STATE_COLLAPSED
    }

    /**
     * Listeners are set again on every selection so they capture the newly tapped location.
     */
    private fun setupLocationDetails(location: BpLocationDataContract.BpLocation) {
        findViewById<ConstraintLayout>(R.id.locationBottomSheet).run {
            with(findViewById<CLMTintableImageView>(R.id.screen_location_q8_navigate_button)) {
                this?.setOnClickListener {
                    presenter.openMapWithLocation(location)
                }
            }
        }
        findViewById<ConstraintLayout>(R.id.locationBottomSheet).run {
            findViewById<View>(R.id.item_location_details).apply {
                this?.setOnClickListener {
                    presenter.navigateToDetails(location.id)
                }
            }.run {
                // The nearest-station label is always hidden in this sheet.
                findViewById<CLMLabel>(R.id.item_location_address_nearest_station).visibility = View.GONE
                findViewById<CLMLabel>(R.id.item_location_address_name).text = location.name
                location.address?.let { address ->
                    LocationUtils.prepareStreetLabel(
                        address.addressLine1,
                        address.addressLine2,
                        address.addressLine3
                    )?.let { addressLabel ->
                        if (addressLabel.isNotEmpty())
                            findViewById<CLMLabel>(R.id.item_location_address_address1).text = addressLabel
                    }

                    LocationUtils.prepareAddressLabel(
                        address.postalCode,
                        address.city,
                        ""
                    )?.let { addressLabel ->
                        if (addressLabel.isNotEmpty())
                            findViewById<CLMLabel>(R.id.item_location_address_address2).text = addressLabel
                    }
                    // Navigation is offered only when both coordinates are non-zero; otherwise its
                    // view is hidden.
                    if (address.latitude != 0.0 && address.longitude != 0.0) {
                        findViewById<LinearLayout>(R.id.item_location_address_navigate_view).apply {
                            visibility = View.VISIBLE
                            setOnClickListener {
                                val gmmIntentUri =
                                    Uri.parse("google.navigation:q=${address.latitude},${address.longitude}")
                                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                                // The intent targets the Google Maps app; if no activity resolves
                                // it, the tap does nothing.
                                mapIntent.setPackage("com.google.android.apps.maps")
                                if (mapIntent.resolveActivity(context.packageManager) != null) {
                                    ContextCompat.startActivity(context, mapIntent, null)
                                }
                            }
                        }
                    } else {
                        findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility =
                            View.GONE
                    }
                }
                // The star is visible only for favourites and hidden otherwise, so reused views
                // never keep a stale star.
                if (location.isFavourite) {
                    findViewById<CLMTintableImageView>(R.id.item_location_address_favourite_star).visibility =
                        View.VISIBLE
                } else {
                    findViewById<CLMTintableImageView>(R.id.item_location_address_favourite_star).visibility =
                        View.GONE
                }
            }
        }
    }

    override fun setLocationDistance(distance: String) {
        // A blank distance hides the label; the item click passes "" to clear the previous pin's
        // distance.
        if (distance.isNotBlank()) {
            findViewById<ConstraintLayout>(R.id.locationBottomSheet).run {
                findViewById<View>(R.id.item_location_details).apply {
                    findViewById<CLMLabel>(R.id.item_location_address_distance).apply {
                        visibility = View.VISIBLE
                        text = distance
                    }
                }
            }
        } else {
            findViewById<ConstraintLayout>(R.id.locationBottomSheet).run {
                findViewById<View>(R.id.item_location_details).apply {
                    findViewById<CLMLabel>(R.id.item_location_address_distance).apply {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun clearMap() {
        // Both are cleared because the cluster manager keeps its own item list apart from the
        // map's markers.
        googleMap?.clear()
        clusterManager?.clearItems()
    }

    override fun setLocationPermissionGranted() {
        // Only sets the flag; the location layer is enabled by onMapReady if it runs afterwards,
        // or by a separate showUserLocation call.
        locationPermissionGranted = true
    }

    private fun getSearchViewHeight(): Int =
        findViewById<ConstraintLayout>(R.id.screen_location_q8_search_root).height

    override fun showProgress() {
        findViewById<ProgressBar>(R.id.screen_location_q8_progress_bar).apply {
            visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.screen_location_q8_progress_bar).apply {
            visibility = View.GONE
        }
    }
}
