/*
 * Shows locations as clustered markers on a Google map, with a bottom sheet that holds the details
 * of one selected location, and acts as the view side of a presenter contract. inject obtains the
 * presenter and image renderer and asks the map fragment for its map. onMapReady then configures
 * the map and clustering and calls presenter.renderView. render switches between the map and the
 * empty-filter layout, and reloads the cluster items when refreshLocation is set. Tapping a
 * cluster item asks the presenter for a driving distance, stores the selected position, dims the
 * other markers and collapses the sheet into view. Hiding the sheet restores full marker opacity,
 * and the sheet callback clears the driving distance once the sheet reaches the hidden state.
 */
package com.talronor.clm.mobile.bp.location.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract.BpLocation
import com.talronor.clm.mobile.bp.location.presentation.map.BpClusterRenderer
import com.talronor.clm.mobile.bp.location.presentation.map.BpMapItem
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import com.talronor.clm.mobileapp.core.Architecture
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
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.clustering.ClusterManager
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class BpLocationMoreOfferScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr),
    BpLocationContract.BpLocationView,
    OnMapReadyCallback,
    GoogleMap.OnMapClickListener {
    /**
     * Duration in milliseconds for both the item-click camera animation and the fit-to-bounds
     * animation.
     */
    private val MAP_ANIMATION_DURATION = 500

    /**
     * Zoom that moveMapTo and moveMapWithAnimationTo fall back to when they get a null zoom, for
     * example from moveMapToLocationWithNearestLocation.
     */
    private val MAP_DEFAULT_ZOOM = 15.0f
    /**
     * Wider zoom used only for the fallback camera position in render, when there is no current
     * location, no last selected position and showAllLocation is off.
     */
    private val MAP_INIT_ZOOM = 7.0f
    /**
     * Padding that newLatLngBounds keeps around the fitted bounds, computed once from the context
     * when the view is constructed.
     */
    private val MAP_BOUNDS_PADDING = LocationUtils.mapBoundsPadding(context)
    /**
     * Passed to GoogleMap.setPadding as it stands, and that call takes pixels.
     */
    private val MAP_BOTTOM_PADDING = 32

    /**
     * Assigned in inject; any use before that throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpLocationContract.BpLocationPresenter

    private var mapFragment: SupportMapFragment? = null
    private var clusterManager: ClusterManager<BpMapItem>? = null
    private var googleMap: GoogleMap? = null
    private lateinit var imageRenderer: ImageRenderer
    /**
     * Stays null until inject reads it from the presenter; onMapReady treats null the same as
     * false and does not show the user location.
     */
    private var locationPermissionGranted: Boolean? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null


    /**
     * Runs the contract's default init before building the toolbar and the bottom sheet.
     */
    override fun init() {
        super<BpLocationContract.BpLocationView>.init()
        initToolbar()
        initBottomSheet()
    }

    private fun initToolbar() {
        findViewById<CLMToolbar>(R.id.screen_location_q8_toolbar).apply {
            setState(ToolbarContract.State.BACK)
            setTitle(R.string.labels_location_moreOffers_title)
        }
    }

    /**
     * The callback fires presenter.clearDrivingDistance whenever the sheet settles in
     * STATE_HIDDEN, whether a user swipe or hideBottomLayout put it there; the final call starts
     * the screen with the sheet hidden.
     */
    private fun initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from<View>(findViewById(R.id.locationBottomSheet)).apply {
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if(newState == BottomSheetBehavior.STATE_HIDDEN) {
                        presenter.clearDrivingDistance()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    //NO-OP
                }
            })
        }
        hideBottomLayout()
    }

    override fun hideBottomLayout() {
        // When the sheet is already hidden, this returns early, so it neither sets the state again
        // nor resets marker alpha.
        if(bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN){
            return
        }

        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state     = BottomSheetBehavior.STATE_HIDDEN
        // Undoes the 0.5 alpha that the cluster-item click applies to every marker.
        clusterManager?.markerCollection?.markers?.forEach { it.alpha = 1.0f }


    }

    override fun inject(fragment: BaseFragment) {
        // Kodein resolves the presenter from the pair of this view and the hosting fragment, so
        // the presenter can reach both.
        presenter = context.injector.with<Pair<BpLocationContract.BpLocationView, Fragment>>(Pair(this, fragment)).instance()
        imageRenderer = context.injector.with<Fragment>(fragment).instance()
        // The map fragment is looked up among the fragment's child fragments; if it is missing or
        // is not a SupportMapFragment, the map is never set up and every googleMap call stays a
        // no-op.
        mapFragment = fragment.childFragmentManager.findFragmentById(R.id.screen_location_q8_map) as? SupportMapFragment
        // onMapReady is called back once the map is available.
        mapFragment?.getMapAsync(this)
        findViewById<FloatingActionButton>(R.id.screen_location_q8_location_button).setOnClickListener{
            presenter.myLocationClicked()
        }
        // Read once here; a later setLocationPermissionGranted changes only what a subsequent
        // onMapReady sees.
        locationPermissionGranted = presenter.isLocationPermissionGranted()
    }


    override fun onSearchPressed(): Observable<Any> =
        RxView.clicks(findViewById(R.id.screen_location_q8_search_root))

    /**
     * This screen has no favourite action, so the stream never emits.
     */
    override fun onFavouritePressed(): Observable<Any> =
        Observable.never()

    override fun onFilterIconPressed(): Observable<Any> =
        RxView.clicks(findViewById(R.id.screen_location_q8_filter_icon))

    override fun onJourneyIconPressed(): Observable<Any> =
            RxView.clicks(findViewById<FloatingActionButton>(R.id.screen_location_q8_journey_button))

    override fun render(state: BpLocationContract.BpLocationViewState) {
        with(state) {
            // An active filter with no results hides the map and the location button and shows the
            // empty-filter layout; the journey button is hidden in both branches.
            if(activeFilter > 0 && locations.isEmpty()) {
                mapFragment?.view?.visibility = View.GONE
                findViewById<FloatingActionButton>(R.id.screen_location_q8_location_button).hide()
                findViewById<FloatingActionButton>(R.id.screen_location_q8_journey_button).hide()
                findViewById<ConstraintLayout>(R.id.emptyFilterLocation).visibility = View.VISIBLE
            } else {
                mapFragment?.view?.visibility = View.VISIBLE
                findViewById<FloatingActionButton>(R.id.screen_location_q8_location_button).show()
                findViewById<FloatingActionButton>(R.id.screen_location_q8_journey_button).hide()
                findViewById<ConstraintLayout>(R.id.emptyFilterLocation).visibility = View.GONE
            }

            // The filled filter icon marks that at least one filter is active.
            if (state.activeFilter > 0) {
                findViewById<CLMTintableImageView>(R.id.screen_location_q8_filter_icon).setImageDrawable(context.getDrawable(R.drawable.ic_filter))
            } else {
                findViewById<CLMTintableImageView>(R.id.screen_location_q8_filter_icon).setImageDrawable(context.getDrawable(R.drawable.ic_filter_empty))
            }

            // The steps below need the map, so they wait until onMapReady, which ends by calling
            // presenter.renderView.
            googleMap ?: return
            if (refreshLocation) {
                // The camera fits all items only when showAllLocation is set and no position was
                // selected; with a stored selection, addLocationItems instead clusters and asks
                // the presenter for the last or current position.
                addLocationItems(locations, if(showAllLocation && lastSelectedPosition == null) true else false)
            }

            // With no position to show, the camera jumps to the configured unknown coordinates at
            // zoom 7.
            if (currentLocation == null && lastSelectedPosition == null && !showAllLocation) {
                val configuration: BpLocationContract.BpLocationConfiguration = context.injector.instance()
                moveMapTo(LatLng(configuration.unknownLatitude, configuration.unknownLongitude), MAP_INIT_ZOOM)
            }
        }
    }


    // MAP ---------------------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun onMapReady(map: GoogleMap) {
        // googleMap must be set before showUserLocation and renderView run, or both would skip
        // their map work.
        googleMap = setupMap(map)
        locationPermissionGranted?.also { if(it) showUserLocation() }
        presenter.renderView()
    }

    override fun onMapClick(latLng: LatLng) {
        hideBottomLayout()
    }

    /**
     * The my-location layer is enabled only from onMapReady with a granted permission, or by the
     * presenter.
     */
    override fun showUserLocation() {
        googleMap?.also {
            it.isMyLocationEnabled = true
        }
    }

    /**
     * Detaches the map click listener and turns off the my-location layer when the map goes away.
     */
    override fun onMapDestroy() {
        googleMap?.run {
            isMyLocationEnabled = false
            setOnMapClickListener(null)
        }
    }

    private fun setupMap(map: GoogleMap): GoogleMap {
        //disable default location button and map toolbar
        map.uiSettings?.run {
            // The screen supplies its own location button, wired in inject, in place of the map's
            // built-in one.
            isMyLocationButtonEnabled = false
            isMapToolbarEnabled = false
        }

        //setup map padding and listener
        map.setPadding( 0, getSearchViewHeight(), 0, MAP_BOTTOM_PADDING)
        map.setOnMapClickListener(this)

        //setup map cluster
        clusterManager = ClusterManager<BpMapItem>(context, map).apply {
            //setup cluster renderer
            renderer = BpClusterRenderer(context, map, this)


            // The ClusterManager takes camera-idle and marker-click events, so it re-clusters when
            // the camera stops and routes marker taps to the two listeners below.
            map.setOnCameraIdleListener(this)
            map.setOnMarkerClickListener(this)

            // Zooms to fit the tapped cluster's items and closes the sheet; returning true
            // consumes the tap, so the map's default marker handling does not run.
            setOnClusterClickListener { cluster ->
                animateCamaraToItems(cluster.items)
                hideBottomLayout()
                true
            }

            setOnClusterItemClickListener { item ->
                val clusterMarker = renderer as BpClusterRenderer
                //show selected location details
                presenter.run {
                    // The distance comes back later through updateDrivingDistance, while the
                    // position and current zoom are stored right away and the camera keeps that
                    // zoom.
                    getDrivingDistance(item.getPosition())
                    setLastSelectedPosition( item.getPosition(), map.cameraPosition?.zoom )

                }
                //move map to items
                moveMapWithAnimationTo(item.getPosition(), map.cameraPosition?.zoom)

                //reset alpha coll markers
                markerCollection.markers.forEach { it.alpha = 0.5f }

                //reset state
                item.isSelected = true

                //setup marker animation to selected item
                val marker: Marker = clusterMarker.getMarker(item)
                // The selected item is flagged and handed, together with its marker, to the
                // renderer after every marker has been dimmed to 0.5, so the renderer can style
                // the selection apart from the rest.
                clusterMarker.onClusterItemChange(item, marker)

                //setup location row data
                imageRenderer.render(findViewById<CLMTintableImageView>(R.id.screen_location_q8_location_image),presenter.getLocationImageId(item.location.type), R.drawable.location)
                // The sheet is filled with the item's details before it is collapsed into view, so
                // it never appears with another location's text.
                setupLocationDetails(item.location)
                showBottomLayout()

                true
            }
        }
        return map
    }

    override fun updateDrivingDistance(drivingDistance: BpLocationDataContract.Response.BpGoogleMatrix.BpDrivingDistance) {
        // Only the first element of the first row is used, and only when its status contains "OK";
        // a non-numeric distance value becomes 0, while "1234" goes to prepareDistance as 1234.
        if (bottomSheetBehavior != null && drivingDistance.rows.isNotEmpty() && drivingDistance.rows[0].elements.isNotEmpty() && drivingDistance.rows[0].elements[0].status.contains("OK"))
            setLocationDistance(LocationUtils.prepareDistance(drivingDistance.rows[0].elements[0].distance.value.toIntOrNull() ?: 0))
    }


    override fun moveMapToLocationWithNearestLocation(currentLocation: LatLng, locations: List<BpLocationDataContract.BpLocation>) {
        // The nearest-locations list is not used; the camera only jumps to the current location at
        // the default zoom of 15.
        moveMapTo(currentLocation, null)
    }

    /**
     * Jumps without animation; a null zoom becomes 15.
     */
    override fun moveMapTo(location: LatLng, zoom: Float?) {
        CameraPosition.builder()
            .zoom(zoom ?: MAP_DEFAULT_ZOOM)
            .target(location)
                .build()
                .also { googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(it)) }
    }

    override fun moveMapWithAnimationTo(location: LatLng, zoom: Float?) {
        CameraPosition.builder()
            .zoom(zoom ?: MAP_DEFAULT_ZOOM)
            .target(location)
            .build()
            .also {
                // Same target and zoom rules as moveMapTo, but animated over
                // MAP_ANIMATION_DURATION.
                googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(it), MAP_ANIMATION_DURATION, null)
            }
    }

    private fun addLocationItems(locations: List<BpLocation>?, showAll: Boolean) {
        // clear removes every marker drawn on the map, including the cluster renderer's, before
        // the items are replaced.
        googleMap?.clear()
        clusterManager?.also { manager ->
            // skip locations placed exactly at 0,0
            val markers = locations
                    .orEmpty()
                    .filter { location -> !(location.address?.latitude == 0.0 && location.address?.longitude == 0.0) }
                    .map { location -> BpMapItem(location) }

            manager.clearItems()
            manager.addItems(markers)

            // The fitted camera animation ends in an idle event that lets the ClusterManager
            // re-cluster; the other path clusters at once and leaves the camera target to the
            // presenter.
            if (showAll && markers.isNotEmpty()) {
                animateCamaraToItems(markers)
            } else {
                manager.cluster()
                presenter.lastOrMyPosition()
            }
        }
    }

    private fun animateCamaraToItems(mapItems: Collection<BpMapItem>) {

        // LatLngBounds.Builder.build throws when no point was included, so an empty collection
        // leaves the camera unchanged.
        if(mapItems.isEmpty()) return

        val bounds = LatLngBounds.builder()
        mapItems.forEach { item -> bounds.include(item.position) }
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), MAP_BOUNDS_PADDING), MAP_ANIMATION_DURATION, null)
    }

    // MAP ---------------------------------------------------------------------------------------------------------------------------------------------------------------------

    // BOTTOM LAYOUT -----------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun showBottomLayout() {
        // The collapsed state shows the sheet at its peek height.
        bottomSheetBehavior?.let {
            it.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The sheet's labels are looked up on every call, and the click listeners are replaced, so
     * each captures the location selected last.
     */
    fun  setupLocationDetails(location: BpLocation) {
        findViewById<ConstraintLayout>(R.id.locationBottomSheet).findViewById<CLMLabel>(R.id.screen_location_q8_location_title)?.setText(location.name)
        findViewById<ConstraintLayout>(R.id.locationBottomSheet).findViewById<CLMLabel>(R.id.screen_location_q8_location_open)?.setText(LocationUtils.openingStateName(location, context))

        location.address?.also { address ->
            findViewById<ConstraintLayout>(R.id.locationBottomSheet).findViewById<CLMLabel>(R.id.screen_location_q8_location_street)?.setText(address.street)
            // The postal code, city and country are formatted together, and the label is only
            // written when the result is not empty.
            LocationUtils.prepareAddressLabel(address.postalCode, address.city, address.countryName)?.also { formatedAddress ->
                if (formatedAddress.isNotEmpty())
                    findViewById<ConstraintLayout>(R.id.locationBottomSheet).findViewById<CLMLabel>(R.id.screen_location_q8_zip_code_city)?.setText(formatedAddress)
            }
        }
        findViewById<ConstraintLayout>(R.id.locationBottomSheet).findViewById<CLMTintableImageView>(R.id.screen_location_q8_navigate_button)?.setOnClickListener {
            presenter.openMapWithLocation(location)
        }

        findViewById<ConstraintLayout>(R.id.locationBottomSheet).findViewById<ConstraintLayout>(R.id.screen_location_q8_details)?.setOnClickListener {
            presenter.navigateToDetails(location.id)
        }
    }

    override fun setLocationDistance(distance: String) {
        // Called from updateDrivingDistance, which passes the distance already formatted.
        findViewById<ConstraintLayout>(R.id.locationBottomSheet).findViewById<CLMLabel>(R.id.screen_location_q8_location_distance)?.setText(distance)
    }

    // BOTTOM LAYOUT -----------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun clearMap() {
        // Clears the drawn markers and the ClusterManager's items together, so a later cluster()
        // has nothing left to redraw.
        googleMap?.clear()
        clusterManager?.clearItems()
    }

    override fun setLocationPermissionGranted() {
        // Only a later onMapReady reads this flag.
        locationPermissionGranted = true
    }

    /**
     * This function helped get the height of a search view dynamically
     */
    private fun getSearchViewHeight(): Int {
        // Returns the measured height of the search bar, or 0 if it has not been laid out yet;
        // setupMap uses it as the map's top padding.
        return findViewById<ConstraintLayout>(R.id.screen_location_q8_search_root).height
    }

    override fun showProgress() {
        // Shown and hidden by the presenter around its loading work.
        findViewById<ProgressBar>(R.id.screen_location_q8_progress_bar).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.screen_location_q8_progress_bar).visibility = View.GONE
    }

    companion object {
        /**
         * Navigation entry point that names this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(
            R.layout.screen_location_more_offer_omv
        )
    }
}
