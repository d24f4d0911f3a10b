/*
 * Shows a Google map of nearby locations as clustered markers, with an optional route line, plus a
 * bottom sheet that describes the marker the user picked. inject gets the presenter and image
 * renderer and asks the SupportMapFragment for its map. onMapReady sets up the map and cluster
 * manager, then asks the presenter to render. render does nothing until that map exists. Picking a
 * marker dims the others, asks the presenter for a driving distance and opens the sheet. Hiding
 * the sheet restores marker opacity, and the sheet callback then tells the presenter to clear the
 * distance.
 */
package com.talronor.clm.mobile.bp.location.presentation.planner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract.BpLocation
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract.Response.BpGoogleMatrix.BpDrivingDistance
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import kotlinx.android.synthetic.main.screen_journey_map_omv.view.*

class BpJourneyMapScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), BpLocationContract.BpJourneyMapView,
    OnMapReadyCallback, GoogleMap.OnMapClickListener {

    // Null until onMapReady builds it, so clearMap, addLocationItems and hideBottomLayout use it
    // null-safely.
    private var clusterManager: ClusterManager<BpMapItem>? = null
    // Set only in onMapReady; render returns early while this is null.
    private var googleMap: GoogleMap? = null
    private lateinit var imageRenderer: ImageRenderer
    override lateinit var presenter: BpLocationContract.BpJourneyMapPresenter
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    // Null before inject reads it from the presenter; only true turns on the my-location layer in
    // onMapReady.
    private var locationPermissionGranted: Boolean? = null
    // Animation length in milliseconds, passed to animateCamera for pans and cluster zooms.
    private val MAP_ANIMATION_DURATION = 500
    private val MAP_DEFAULT_ZOOM = 15f
    // Computed once at construction from the context and used as the edge padding when fitting
    // bounds.
    private val MAP_BOUNDS_PADDING = LocationUtils.mapBoundsPadding(context)

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_journey_map_omv)
    }

    override fun init() {
        // Runs the contract interface's own init before the toolbar and bottom sheet are set up.
        super<BpLocationContract.BpJourneyMapView>.init()
        (screen_journey_map_q8_toolbar as CLMToolbar).apply {
            setTitle(context.getString(R.string.journer_planner_title))
            setState(ToolbarContract.State.BACK)
        }
        initBottomSheet()
    }

    private fun initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(screen_journey_map_q8_locationBottomSheet)
        bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, p1: Float) {}

            // Fires both for hideBottomLayout and for a user swiping the sheet away, so the
            // presenter's distance is cleared in either case.
            override fun onStateChanged(view: View, state: Int) {
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    presenter.clearDrivingDistance()
                }
            }

        })
        // Starts hidden; the first hideBottomLayout call also makes the sheet hideable.
        hideBottomLayout()
    }

    override fun render(state: BpLocationContract.BpJourneyMapViewState) {
        if (googleMap == null) {
            return
        }

        // Any other state is ignored. clearMap wipes the route, its end markers and the cluster
        // items, so all of them are drawn again in this order.
        if (state.refreshLocation || state.directionsDetails.isNotEmpty()) {
            clearMap()
            showRoute(state.directionsDetails)
            addLocationItems(state.locations, state.nearbyLocationIds)
            presenter.moveToLastPosition()
        }
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved with both this view and the hosting fragment.
        presenter = injector(context).with(Pair<BpLocationContract.BpJourneyMapView, Fragment>(this, fragment)).instance()
        imageRenderer = injector(context).with<Fragment>(fragment).instance()

        (fragment.childFragmentManager.findFragmentById(R.id.screen_journey_map_q8_map) as? SupportMapFragment)
            ?.getMapAsync(this)
        // The value read here decides, in onMapReady, whether the user's location dot is shown.
        locationPermissionGranted = presenter.isLocationPermissionGranted()
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = setupMap(map)
        if (locationPermissionGranted == true) {
            showUserLocation()
        }
        // Asked only after googleMap is assigned, so the resulting render call is not dropped.
        presenter.renderView()
    }

    // A tap on empty map closes the sheet and undims the markers.
    override fun onMapClick(p0: LatLng) {
        hideBottomLayout()
    }

    override fun showUserLocation() {
        if (googleMap != null) {
            googleMap?.isMyLocationEnabled = true
        }
    }

    // Turns off the location layer and drops this view as click listener when the map is torn
    // down.
    override fun onMapDestroy() {
        googleMap?.apply {
            isMyLocationEnabled = false
            setOnMapClickListener(null)
        }
    }

    private fun setupMap(map: GoogleMap): GoogleMap {
        map.uiSettings?.isMyLocationButtonEnabled = false
        map.uiSettings?.isMapToolbarEnabled = false
        // Top padding equals the toolbar height at this moment, keeping map controls and camera
        // centering clear of the toolbar.
        map.setPadding(0, getToolbarHeight(), 0, 0)
        map.setOnMapClickListener(this)

        // The cluster manager takes the camera-idle and marker-click listeners, so it reclusters
        // when the camera stops and routes marker taps to the two listeners below.
        clusterManager = ClusterManager<BpMapItem>(context, map).apply {
            renderer = BpClusterRenderer(context, map, this)
            map.setOnCameraIdleListener(this)
            map.setOnMarkerClickListener(this)

            setOnClusterClickListener(object : ClusterManager.OnClusterClickListener<BpMapItem> {
                override fun onClusterClick(cluster: Cluster<BpMapItem>): Boolean {
                    // Zooms to fit the cluster's members; returning true consumes the tap so the
                    // map's default marker handling does not run.
                    animateCamaraToItems(cluster.items)
                    hideBottomLayout()
                    return true
                }
            })

            setOnClusterItemClickListener(object : ClusterManager.OnClusterItemClickListener<BpMapItem> {
                override fun onClusterItemClick(mapItem: BpMapItem): Boolean {
                    val renderer = renderer as BpClusterRenderer
                    // Blanks the previous distance until the presenter's answer arrives through
                    // updateDrivingDistance.
                    setLocationDistance("")
                    presenter.getDrivingDistance(mapItem.position)
                    // Stores the position with the current zoom, which is null when no camera
                    // position is available.
                    presenter.setLastSelectedPosition(mapItem.position, map.cameraPosition?.zoom)
                    moveMapWithCurrentZoomTo(mapItem.position)
                    // Dim every marker; the selected one is redrawn by the renderer below
                    markerCollection.markers.forEach { marker -> marker.alpha = 0.5f }
                    mapItem.isSelected = true
                    renderer.onClusterItemChange(mapItem, renderer.getMarker(mapItem))
                    imageRenderer.render(
                        screen_journey_map_q8_location_image,
                        presenter.getLocationImageId(mapItem.location.type),
                        R.drawable.location
                    )
                    setupLocationDetails(mapItem.location)
                    showBottomLayout()
                    return true
                }
            })
        }
        return map
    }

    override fun moveMapTo(location: LatLng, zoom: Float?) {
        val position = CameraPosition.Builder().apply {
            zoom(zoom ?: MAP_DEFAULT_ZOOM)
            target(location)
        }
        googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(position.build()))
    }

    override fun moveMapWithCurrentZoomTo(location: LatLng) {
        val position = CameraPosition.Builder()
        val zoom = googleMap?.cameraPosition?.zoom ?: MAP_DEFAULT_ZOOM
        position.zoom(zoom)
        position.target(location)
        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position.build()), MAP_ANIMATION_DURATION, null)
    }

    override fun hideBottomLayout() {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
            return
        }
        // The behavior accepts the hidden state only when isHideable is true, so the flag is set
        // first.
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

        // Undoes the 0.5 dimming applied when a marker was picked.
        clusterManager?.markerCollection?.markers?.forEach {
            it.alpha = 1f
        }
    }

    override fun showBottomLayout() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    // Fills the bottom sheet from one location. Street and zip/city are blanked first so a
    // previous location's text does not remain when this one has no address or an empty address
    // label.
    fun setupLocationDetails(location: BpLocation) {
        screen_journey_map_q8_locationBottomSheet.findViewById<CLMLabel>(R.id.screen_journey_map_q8_location_title)
            ?.setText(location.name)

        screen_journey_map_q8_locationBottomSheet.findViewById<CLMLabel>(R.id.screen_journey_map_q8_location_open)
            ?.text = LocationUtils.openingStateName(location, context)

        screen_journey_map_q8_locationBottomSheet.findViewById<CLMLabel>(R.id.screen_journey_map_q8_location_street)
            ?.text = ""
        screen_journey_map_q8_locationBottomSheet.findViewById<CLMLabel>(R.id.screen_journey_map_q8_zip_code_city)
            ?.text = ""

        if (location.address != null) {
            screen_journey_map_q8_locationBottomSheet.findViewById<CLMLabel>(R.id.screen_journey_map_q8_location_street)
                ?.text = location.address?.street

            val addressLabel = LocationUtils.prepareAddressLabel(
                location.address?.postalCode,
                location.address?.city,
                location.address?.countryName
            )

            // An empty label leaves the zip code and city line blank.
            if (!addressLabel.isNullOrEmpty()) {
                screen_journey_map_q8_locationBottomSheet.findViewById<CLMLabel>(R.id.screen_journey_map_q8_zip_code_city)
                    ?.text = addressLabel
            }
        }

        // Click listeners are replaced on every call, so they always act on the location shown
        // last.
        screen_journey_map_q8_locationBottomSheet.findViewById<CLMTintableImageView>(R.id.screen_journey_map_q8_navigate_button)
            ?.setOnClickListener {
                presenter.openMapWithLocation(location)
            }

        screen_journey_map_q8_locationBottomSheet.findViewById<ConstraintLayout>(R.id.screen_journey_map_q8_details)
            ?.setOnClickListener { presenter.navigateToDetails(location.id) }
    }

    // Reads only the first element of the first row, and only when both lists are non-empty and
    // its status contains "OK". A value of "1530" passes 1530 metres to prepareDistance; a
    // non-numeric value passes 0. In any other case the label stays blank from the marker click.
    override fun updateDrivingDistance(drivingDistance: BpDrivingDistance) {
        if (bottomSheetBehavior != null && drivingDistance.rows.isNotEmpty() && drivingDistance.rows[0].elements.isNotEmpty()) {
            if (drivingDistance.rows[0].elements[0].status.contains("OK")) {
                val distanceInMeters = drivingDistance.rows[0].elements[0].distance.value.toIntOrNull() ?: 0
                setLocationDistance(LocationUtils.prepareDistance(distanceInMeters))
            }
        }
    }

    override fun setLocationDistance(distance: String) {
        screen_journey_map_q8_locationBottomSheet.findViewById<CLMLabel>(R.id.screen_journey_map_q8_location_distance)
            ?.text = distance
    }

    // Removes every map overlay, including the route's end markers, as well as the cluster items.
    override fun clearMap() {
        googleMap?.clear()
        clusterManager?.clearItems()
    }

    // Keeps only locations whose id is in nearbyLocations. A location with a null address passes
    // the coordinate check, because null != 0.0 is true. Nothing is added while clusterManager is
    // null, and cluster() redraws the markers after adding.
    private fun addLocationItems(locations: List<BpLocation>?, nearbyLocations: List<Long>) {
        val mapItems = ArrayList<BpMapItem>()

        clusterManager?.apply {
            locations?.forEach { location ->
                // Locations placed at 0,0 have no real coordinates and are skipped
                if (nearbyLocations.contains(location.id) && (location.address?.latitude != 0.0 || location.address?.longitude != 0.0)) {
                    mapItems.add(BpMapItem(location))
                }
            }

            addItems(mapItems)
            cluster()
        }

    }

    private fun animateCamaraToItems(mapItems: MutableCollection<BpMapItem>) {
        val size = mapItems.size
        // LatLngBounds.builder() fails to build with no points, so an empty collection is skipped;
        // a single item gives bounds of zero size.
        if (size == 0) return

        val builder = LatLngBounds.builder()
        for (item in mapItems) {
            builder.include(item.position)
        }

        val bounds = builder.build()
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_BOUNDS_PADDING), MAP_ANIMATION_DURATION, null)
    }

    override fun showRoute(polyline: List<LatLng>) {
        // An empty route returns before the bounds builder, which would fail with no points.
        if (polyline.size == 0) return
        googleMap?.let { googleMap ->
            val options = PolylineOptions().apply {
                width(20f)
                color(ContextCompat.getColor(context, R.color.secondary_color))
                visible(true)
                addAll(polyline)
            }

            val builder = LatLngBounds.builder()
            for (item in polyline) {
                builder.include(item)
            }

            // Fits the camera to the whole route using the default animation length, not
            // MAP_ANIMATION_DURATION.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), MAP_BOUNDS_PADDING))
            googleMap.addPolyline(options)

            if (polyline.isNotEmpty()) {
                // The first point gets the start icon and the last gets the destination icon;
                // zIndex -1 draws them beneath other markers, and a one-point route puts both at
                // the same spot.
                googleMap.addMarker(
                    MarkerOptions().position(polyline.first()).zIndex(-1f).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.youarehere)
                    )
                )

                googleMap.addMarker(
                    MarkerOptions().position(polyline.last()).zIndex(-1f).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.destination)
                    )
                )
            }
        }
    }

    // Only records the grant; the location layer turns on at the next onMapReady or
    // showUserLocation call.
    override fun setLocationPermissionGranted() {
        locationPermissionGranted = true
    }

    private fun getToolbarHeight(): Int {
        // Returns 0 if the toolbar has not been laid out yet, which leaves the map without top
        // padding.
        return (screen_journey_map_q8_toolbar as CLMToolbar).height
    }

    override fun showProgress() {
        screen_journey_map_q8_progress_bar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        screen_journey_map_q8_progress_bar.visibility = View.GONE
    }
}
