/*
 * Shows the result of nearby-station detection as one of several states: a searching animation, an
 * error or empty message, or a list with a header row, a map row and selectable location rows.
 * inject() resolves the presenter and image renderer from the Kodein injector and keeps the host
 * fragment, and init() then prepares the toolbar and list. render() checks the presenter's state
 * in a fixed order and picks exactly one branch. A single result is passed straight back to the
 * presenter, while several results fill the list. The map arrives asynchronously through
 * onMapReady into a BehaviorSubject that renderMap subscribes to, and markerList keeps markers
 * across renders so they can be replaced by location id.
 */
package com.talronor.clm.mobile.bp.station_detection.presentation

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import com.talronor.clm.mobile.bp.station_detection.BpStationDetectionContract
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Acts both as the station-detection view for the presenter and as the map-ready callback for the
 * embedded SupportMapFragment.
 */
class BpStationDetectionScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr),
    BpStationDetectionContract.BpStationDetectionView, OnMapReadyCallback {

    /**
     * Set in inject(), so inject() must run before init(), render() or any click stream is used.
     */
    override lateinit var presenter: BpStationDetectionContract.BpStationDetectionPresenter

    /**
     * Needed for fragmentManager lookups of the map fragment in renderMap and onMapDestroy.
     */
    private lateinit var baseFragment : BaseFragment
    /**
     * Holds the most recent GoogleMap and replays it to each new subscriber, so drawing code can
     * be written before the map exists.
     */
    private val map: BehaviorSubject<GoogleMap> = BehaviorSubject.create()
    private lateinit var imageRenderer: ImageRenderer
    /**
     * Reported through getAnalyticsState. Only the single, multiple and empty-list branches of
     * render change it; the error branches keep the previous value.
     */
    private var viewState: ViewState = ViewState.EMPTY
    private var mapDisposable: Disposable? = null

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_station_detection_omv)
    }

    override fun getAnalyticsState(): ViewState = viewState

    override fun inject(fragment: BaseFragment) {
        // The presenter binding is looked up with this view paired with the fragment as its
        // argument; the image renderer binding takes only the fragment.
        presenter = context.injector().with<Pair<BpStationDetectionContract.BpStationDetectionView, Fragment>>(this to fragment).instance()
        imageRenderer = context.injector().with<Fragment>(fragment).instance()
        baseFragment = fragment
    }

    override fun init() {
        // Runs the contract's own init() first, then configures the toolbar and the list before
        // any render supplies rows.
        super<BpStationDetectionContract.BpStationDetectionView>.init()
        initToolbar()
        initList()
    }

    private fun initToolbar(){
        findViewById<CLMToolbar>(R.id.station_detection_toolbar).setTitle(resources.getString(R.string.station_title))
        findViewById<CLMToolbar>(R.id.station_detection_toolbar).setState(ToolbarContract.State.BACK)
    }

    private fun initList() {
        // These view type ids must match those returned by getViewTypeForPos in render, or rows
        // would get the wrong layout.
        findViewById<CLMListView>(R.id.stationDetectionSegments).setViewTypes(
                arrayOf(
                        Architecture.CLMListView.ViewType(ViewType.VIEW_TYPE_STATION_DETECTION_HEADER.id, R.layout.station_detection_header),
                        Architecture.CLMListView.ViewType(ViewType.VIEW_TYPE_STATION_DETECTION_MAP.id, R.layout.station_detection_map),
                        Architecture.CLMListView.ViewType(ViewType.VIEW_TYPE_STATION_DETECTION_LOCATION.id, R.layout.station_detection_location)
                ).toList()
        )

        // Converts 24 dp to pixels; at a density of 2.0 the spacing is 48 px.
        findViewById<CLMListView>(R.id.stationDetectionSegments).addItemDecorator(
            SpacingItemDecoration(
                SpacingItemDecoration.SpacingType.STATION_DETECTION,
                24 * resources.displayMetrics.density
            )
        )
    }

    /**
     * The order of checks matters: provider disabled, then missing permission, then timeout, then
     * result count. isProviderEnabled is a nullable Boolean, so null skips both of the first two
     * checks.
     */
    override fun render(state: BpStationDetectionContract.BpStationDetectionViewState) {
        if (state.isProviderEnabled == false) {
            permissionNotGranted()
            return
        }

        if (state.isProviderEnabled == true && !presenter.isLocationPermissionGranted()) {
            userLocationNotGranted()
            return
        }

        // After a timeout, an empty result list or a first result with no location both count as
        // nothing found, with the try-again button shown.
        if (state.timeout && (state.locationTrackResults.size < 1 || state.locationTrackResults[0].location == null)) {
            nothingFound(true)
            return
        }

        if (state.locationTrackResults.isNotEmpty()) {
            // One result with a location skips the list and hands its id straight to the
            // presenter. One result with a null location and no timeout falls through to
            // nothingFound(false), which only hides the try-again button.
            if (state.locationTrackResults.size == 1 && state.locationTrackResults[0].location != null) {
                viewState = ViewState.SINGLE
                state.locationTrackResults[0].location!!.let {
                    presenter.returnLocation(it.id)
                }
            } else if (state.locationTrackResults.size > 1) {
                viewState = ViewState.MULTIPLE
                showStationSelector()
                // Rows are laid out as header at 0, map at 1 and locations from 2. With three
                // results the size is 5, and position 4 binds result index 2.
                findViewById<CLMListView>(R.id.stationDetectionSegments).render(object : Architecture.CLMListView.Renderable {
                    // header and map rows precede the locations
                    override val size: Int = state.locationTrackResults.size + 2

                    override fun bindView(view: View, position: Int) {
                        when (position) {
                            // The header row shows static layout content and needs no binding.
                            0 -> {
                            }
                            // Each bind of the map row calls renderMap again, which re-requests
                            // the map and redraws the markers.
                            1 -> renderMap(state.locationTrackResults, state.selectedItemId)
                            else -> renderLocationItem(view, state.locationTrackResults[position - 2], state.selectedItemId)
                        }
                    }

                    override fun onItemClick(item: View, position: Int) {
                        // Only location rows change the selection, and the id passed may be null
                        // when the result has no location.
                        if (getViewTypeForPos(position) == ViewType.VIEW_TYPE_STATION_DETECTION_LOCATION.id) {
                            presenter.setSelectedItem(state.locationTrackResults[position - 2].location?.id)
                        }
                    }

                    override fun getViewTypeForPos(position: Int) = when (position) {
                        0 -> ViewType.VIEW_TYPE_STATION_DETECTION_HEADER.id
                        1 -> ViewType.VIEW_TYPE_STATION_DETECTION_MAP.id
                        else -> ViewType.VIEW_TYPE_STATION_DETECTION_LOCATION.id
                    }
                })
            } else {
                nothingFound(false)
            }
        } else {
            // With no results, the try-again button is hidden and the analytics state becomes
            // EMPTY.
            nothingFound(false)
            viewState = ViewState.EMPTY
        }
    }

    /**
     * Used when the location provider is disabled. The animation drawable is stopped before its
     * view is hidden, so it does not keep running while invisible.
     */
    private fun permissionNotGranted(){
        findViewById<CLMButton>(R.id.stationDetectionTryAgainButton).visibility = View.VISIBLE
        findViewById<CLMLabel>(R.id.screen_empty_view_title).setText(R.string.station_detector_failed_notAvailable)
        findViewById<CLMLabel>(R.id.screen_empty_view_description).setText(R.string.station_detector_failed_description)
        findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(R.drawable.station_detector_no_data)
        val drawable = findViewById<CLMTintableImageView>(R.id.screen_empty_view_animation_image).background
        if(drawable is Animatable){
            drawable.stop()
        }
        findViewById<CLMTintableImageView>(R.id.screen_empty_view_animation_image).visibility = View.GONE
    }

    /**
     * Same layout as the provider-disabled case, but with a different title, for when location
     * permission has not been granted.
     */
    private fun userLocationNotGranted(){
        findViewById<CLMButton>(R.id.stationDetectionTryAgainButton).visibility = View.VISIBLE
        findViewById<CLMLabel>(R.id.screen_empty_view_title).setText(R.string.station_detector_failed_title)
        findViewById<CLMLabel>(R.id.screen_empty_view_description).setText(R.string.station_detector_failed_description)
        findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(R.drawable.station_detector_no_data)
        val drawable = findViewById<CLMTintableImageView>(R.id.screen_empty_view_animation_image).background
        if(drawable is Animatable){
            drawable.stop()
        }
        findViewById<CLMTintableImageView>(R.id.screen_empty_view_animation_image).visibility = View.GONE
    }

    /**
     * With notFound false only the try-again button is hidden, and the texts and images keep
     * whatever they showed before.
     */
    private fun nothingFound(notFound: Boolean) {
        findViewById<CLMButton>(R.id.stationDetectionTryAgainButton).visibility = if (notFound) View.VISIBLE else View.GONE
        if(notFound){
            findViewById<CLMLabel>(R.id.screen_empty_view_title).setText(R.string.station_detector_no_station_title)
            findViewById<CLMLabel>(R.id.screen_empty_view_description).setText(R.string.station_detector_no_station_description)
            findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(R.drawable.station_detector_no_data)
            val drawable = findViewById<CLMTintableImageView>(R.id.screen_empty_view_animation_image).background
            if(drawable is Animatable){
                drawable.stop()
            }
            findViewById<CLMTintableImageView>(R.id.screen_empty_view_animation_image).visibility = View.GONE
        }
    }

    /**
     * Swaps the search area for the station selector list and hides the retry button and the
     * animation view.
     */
    private fun showStationSelector() {
        findViewById<ConstraintLayout>(R.id.station_detection_search_view).visibility = View.GONE
        findViewById<CLMButton>(R.id.stationDetectionTryAgainButton).visibility = View.GONE
        findViewById<CLMTintableImageView>(R.id.screen_empty_view_animation_image).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.station_detection_station_selector).visibility = View.VISIBLE
    }

    /**
     * Asks the map fragment for its map on every call; the map is delivered to onMapReady, which
     * feeds the subject that the subscription below listens to.
     */
    private fun renderMap(locations: List<BpLocationContract.BpLocationTrackResult>, selectedItemId: Long?) {
        (baseFragment.fragmentManager?.findFragmentById(R.id.station_detection_location_map) as? SupportMapFragment)?.getMapAsync(this)
        // Subscribing to the BehaviorSubject replays the latest map, so this runs at once when the
        // map is ready and again on each later onMapReady. Before the first map arrives it waits,
        // and each render disposes the previous subscription before adding its own.
        mapDisposable?.dispose()
        // run makes the bounds builder the receiver, so include() below adds each coordinate to
        // that builder.
        mapDisposable = map.map { gMap ->
            LatLngBounds.builder().run {
                locations.forEachIndexed { index, location ->
                    if (location.location?.address?.latitude != null && location.location?.address?.longitude != null) {
                        val latLng = LatLng(location.location?.address!!.latitude, location.location?.address!!.longitude)
                        include(latLng)

                        // Removes any marker drawn earlier for this location id, matched through
                        // the tag set in createMarket, before a new one is added.
                        markerList.forEach {
                            if (it.tag == location.location!!.id) {
                                it.remove()
                            }
                        }

                        createMarket(gMap, latLng, location.location!!)?.let { // create marker
                            markerList.add(it)
                        }
                        val id = location.location!!.id
                        // The camera may move twice: first to index 0, then to the selected item,
                        // and the last move wins. If the selection is at index 2, the view ends on
                        // index 2. Index 0 is skipped when it has no coordinates.
                        if ((selectedItemId != null && selectedItemId == id) || index == 0) {
                            gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
                        }
                    }
                }
                // Makes the map a static preview with no gestures, no my-location button and no
                // map toolbar, while still showing the user's position.
                gMap.uiSettings.setAllGesturesEnabled(false)
                gMap.uiSettings.isMyLocationButtonEnabled = false
                gMap.uiSettings.isMapToolbarEnabled = false
                gMap.isMyLocationEnabled = true
                // A marker tap selects its location by the Long id stored in the tag. Returning
                // false lets the map's default marker handling still run.
                gMap.setOnMarkerClickListener { marker ->
                    presenter.setSelectedItem(marker.tag as Long)
                    return@setOnMarkerClickListener false
                }
            }
        }.subscribe()
    }

    /**
     * Shared across renders and map callbacks so that older markers can be found and removed by
     * their tag.
     */
    internal val markerList = mutableListOf<Marker>()

    /**
     * Adds a marker whose icon depends on the location type and tags it with the location id,
     * which renderMap and the marker click listener read back.
     */
    internal fun createMarket(map: GoogleMap, latLng: LatLng, location: BpLocationDataContract.BpLocation): Marker? {
        return map.addMarker(MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(LocationUtils.getMarkerIcon(location.type))))?.also {
            it.tag = location.id
        }
    }

    /**
     * Loads the type-specific image with a location placeholder. The second address line is only
     * set when the prepared label is not null or empty.
     */
    private fun renderLocationItem(v: View, location: BpLocationContract.BpLocationTrackResult, selectedItemId: Long?) {
        imageRenderer.render(v.findViewById(R.id.station_detection_location_image),
                imageId = presenter.getLocationImageId(location.location?.type), placeholder = R.drawable.location)

        v.findViewById<CLMLabel>(R.id.station_detection_location_name).setText(location.location?.name)
        location.location?.address?.let {
            v.findViewById<CLMLabel>(R.id.station_detection_location_addres).setText(it.street)
            val address = LocationUtils.prepareAddressLabel(it.postalCode, it.city, it.countryName)
            if (!address.isNullOrEmpty()) v.findViewById<CLMLabel>(R.id.station_detection_location_addres2).setText(address)
        }
        // The radio background shows whether this row's location id equals the presenter's
        // selected id.
        if (selectedItemId == location.location?.id) {
            v.findViewById<View>(R.id.station_detection_radio).background = context.getDrawable(R.drawable.background_radio_button_checked)
        } else {
            v.findViewById<View>(R.id.station_detection_radio).background = context.getDrawable(R.drawable.background_radio_button)
        }
    }

    /**
     * The background has to be set to the animation drawable before it can be read back and
     * started as an Animatable.
     */
    override fun renderAnimation() {
        findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(R.drawable.searching_location)
        findViewById<CLMTintableImageView>(R.id.screen_empty_view_animation_image).visibility = View.VISIBLE
        findViewById<CLMTintableImageView>(R.id.screen_empty_view_animation_image).setBackgroundResource(R.drawable.station_detector_animation)

        findViewById<CLMLabel>(R.id.screen_empty_view_title).setText(R.string.station_detector_label)
        findViewById<CLMLabel>(R.id.screen_empty_view_description).setText(R.string.station_detector_information_label)

        val drawable = findViewById<CLMTintableImageView>(R.id.screen_empty_view_animation_image).background
        if(drawable is Animatable){
            drawable.start()
        }
    }

    /**
     * Click streams for the continue and try-again buttons, for the presenter to subscribe to.
     */
    override fun onContinueClick(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.stationDetectionContinueButton))
    override fun onTryAgainClick(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.stationDetectionTryAgainButton))

    /**
     * Pushes the ready map into the subject, so the current renderMap subscription draws markers
     * on it at once.
     */
    override fun onMapReady(map: GoogleMap) = this.map.onNext(map)

    /**
     * Removes the embedded map fragment from the host fragment's manager if it is still attached.
     */
    override fun onMapDestroy() {
        val fragment =
            baseFragment.fragmentManager?.findFragmentById(R.id.station_detection_location_map) as? SupportMapFragment
        if(fragment != null){
            baseFragment.fragmentManager?.beginTransaction()?.remove(fragment)?.commit()
        }
    }

    /**
     * The ids must match the ViewType registrations in initList and the positions used in render.
     */
    enum class ViewType(val id: Int) {
        VIEW_TYPE_STATION_DETECTION_HEADER(0),
        VIEW_TYPE_STATION_DETECTION_MAP(1),
        VIEW_TYPE_STATION_DETECTION_LOCATION(2),
    }

    /**
     * Values reported as the analytics state: no results, one result handled directly, or a list
     * to choose from.
     */
    enum class ViewState { EMPTY, SINGLE, MULTIPLE }
}
