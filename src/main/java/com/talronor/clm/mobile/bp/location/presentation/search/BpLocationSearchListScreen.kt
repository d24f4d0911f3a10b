/*
 * Shows location search results as a list of address rows, or an empty-state panel when the chosen
 * results are empty. inject takes the presenter from the injector, keyed by this view paired with
 * its fragment, and reads the fragment's adapter position. init sets the row layout and spacing.
 * render then picks this position's data and binds each row: address text, a navigation shortcut,
 * the distance from the last known location and a favourite star. Row clicks go to the presenter,
 * so inject must run before the first bind.
 */
package com.talronor.clm.mobile.bp.location.presentation.search

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class BpLocationSearchListScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr), BpLocationContract.BpLocationSearchListView {

    /**
     * Assigned only in inject; reading it earlier throws UninitializedPropertyAccessException, so
     * row click listeners rely on inject having run.
     */
    override lateinit var presenter: BpLocationContract.BpLocationSearchListPresenter

    /**
     * Chooses the data render shows: 0 keeps only locations whose partner code is in
     * state.partnerCodes, and any other value shows every filtered location.
     */
    private var fragmentPosition = 0


    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = context.injector()
                .with<Pair<BpLocationContract.BpLocationSearchListView, Fragment>>(Pair(this, fragment)).instance()

        // Missing arguments or a missing ARG_ADAPTER entry throws TypeCastException, and a stored
        // value that is not an Int fails the cast with ClassCastException.
        fragmentPosition = (fragment.arguments?.get(BaseFragment.ARG_ADAPTER)
                ?: throw TypeCastException("null cannot be cast to non-null type kotlin.Int")) as Int
    }

    override fun init() {
        // The qualified super picks the init inherited from the view contract before the list is
        // configured.
        super<BpLocationContract.BpLocationSearchListView>.init()
        findViewById<CLMListView>(R.id.location_search_list).setLayout(R.layout.item_location_address)
        // The gap is 10 dp turned into pixels by screen density, e.g. 10 * 2.0 = 20 px on a
        // density-2 screen.
        findViewById<CLMListView>(R.id.location_search_list).addItemDecorator(SpacingItemDecoration(
                SpacingItemDecoration.SpacingType.VERTICAL, 10 * resources.displayMetrics.density))
    }

    override fun render(state: BpLocationContract.BpLocationSearchViewState) {
        // Example: with partnerCodes ["A"] and locations coded A, B, A, position 0 shows two rows
        // and position 1 shows three; empty partnerCodes at position 0 gives an empty list and so
        // the no-location panel.
        val data: List<BpLocationContract.BpSearchLocation>? = when (fragmentPosition) {
            0 -> state.filteredLocations?.filter { location ->
                state.partnerCodes.any { partnerCode ->
                    partnerCode == location.partnerCode
                }
            }
            else -> state.filteredLocations
        }

        // When filteredLocations is null nothing is changed, so whatever the previous render
        // showed stays on screen.
        if (data != null) {
            if (data.isEmpty()) {
                showNoLocationFound()
            } else {
                showLocationsList()
                // The Renderable captures this render's data and state, so its size and bound rows
                // reflect only this snapshot.
                findViewById<CLMListView>(R.id.location_search_list).render(object : Architecture.CLMListView.Renderable {
                    override val size: Int = data.size

                    override fun bindView(view: View, position: Int) {
                        val location = data[position]
                        // Rows are recycled, so every optional field is reset or overwritten here;
                        // the address labels are cleared first and then filled when a value exists.
                        view.findViewById<CLMLabel>(R.id.item_location_address_nearest_station).visibility = View.GONE
                        view.findViewById<CLMLabel>(R.id.item_location_address_name).text = location.name
                        view.findViewById<CLMLabel>(R.id.item_location_address_address1).text = ""
                        view.findViewById<CLMLabel>(R.id.item_location_address_address2).text = ""

                        location.addressLine1?.let {
                            view.findViewById<CLMLabel>(R.id.item_location_address_address1).text = it
                        }
                        location.addressLine2?.let {
                            view.findViewById<CLMLabel>(R.id.item_location_address_address2).text = it
                        }

                        if (location.addressLine2 != null && location.addressLine3 != null) {
                            view.findViewById<CLMLabel>(R.id.item_location_address_address2).text =
                                    "${location.addressLine2} ${location.addressLine3}"
                        }

                        // The structured street and postal fields are a fallback used only when
                        // all three address lines are null; a null or empty result leaves the
                        // label blank from the reset above.
                        if (location.addressLine1 == null && location.addressLine2 == null && location.addressLine3 == null) {
                            LocationUtils.prepareStreetLabel(location.street, location.house, location.apartmentNumber)?.let {
                                if (it.isNotEmpty()) {
                                    view.findViewById<CLMLabel>(R.id.item_location_address_address1).text = it
                                }
                            }
                            LocationUtils.prepareAddressLabel(location.postalCode, location.city, "")?.let {
                                if (it.isNotEmpty()) {
                                    view.findViewById<CLMLabel>(R.id.item_location_address_address2).text = it
                                }
                            }
                        }

                        // A coordinate of exactly 0.0 on either axis counts as having no position,
                        // which hides the navigate area.
                        if (location.latitude != 0.0 && location.longitude != 0.0) {
                            val navigateView = view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view)
                            navigateView.visibility = View.VISIBLE
                            navigateView?.setOnClickListener {
                                // The google.navigation URI carries latitude and longitude, and
                                // setPackage limits the intent to the Google Maps app.
                                val gmmIntentUri: Uri = Uri.parse("google.navigation:q=${location.latitude},${location.longitude}")
                                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                                    setPackage("com.google.android.apps.maps")
                                }

                                // If no installed activity handles the intent, the click does
                                // nothing instead of throwing ActivityNotFoundException.
                                if (mapIntent.resolveActivity(context.packageManager) != null) {
                                    ContextCompat.startActivity(context, mapIntent, null)
                                }
                            }
                        } else {
                            view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility = View.GONE
                        }

                        // The listener captures this row's location id, so a recycled view always
                        // opens the location it currently shows.
                        view.setOnClickListener { presenter.showLocationDetails(location.id) }

                        // Distance needs both a last known position and nonzero row coordinates;
                        // if either is missing the label is hidden.
                        state.lastKnownLocation?.let {
                            if (location.latitude != 0.0 && location.longitude != 0.0) {
                                view.findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.VISIBLE
                                view.findViewById<CLMLabel>(R.id.item_location_address_distance).text =
                                        LocationUtils.formattedSimpleDistanceBetweenLocations(it.latitude,
                                                it.longitude,
                                                location.latitude,
                                                location.longitude)
                            } else {
                                view.findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.GONE
                            }
                        } ?: run {
                            view.findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.GONE
                        }

                        // The star appears only for a logged-in user, so favourites stored on a
                        // location are hidden after logout.
                        if (location.isFavourite && state.isLogged) {
                            view.findViewById<CLMTintableImageView>(R.id.item_location_address_favourite_star).visibility =
                                    View.VISIBLE
                        } else {
                            view.findViewById<CLMTintableImageView>(R.id.item_location_address_favourite_star).visibility =
                                    View.GONE
                        }
                    }
                })
            }
        }
    }

    /**
     * Hides the list and fills the shared empty-view layout with the no-station image and
     * search-specific texts.
     */
    private fun showNoLocationFound() {
        findViewById<CLMListView>(R.id.location_search_list).visibility = View.GONE

        findViewById<ConstraintLayout>(R.id.location_search_no_station_root).visibility = View.VISIBLE

        findViewById<ConstraintLayout>(R.id.location_search_no_station_root).apply {
            findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(R.drawable.il_no_station_find)
            findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.locations_search_no_data_title)
            findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.locations_search_no_data_description)
        }

    }

    /**
     * Reverses showNoLocationFound; called before each non-empty render so a previous empty state
     * does not stay over the list.
     */
    private fun showLocationsList() {
        findViewById<ConstraintLayout>(R.id.location_search_no_station_root).visibility = View.GONE
        findViewById<CLMListView>(R.id.location_search_list).visibility = View.VISIBLE
    }
}
