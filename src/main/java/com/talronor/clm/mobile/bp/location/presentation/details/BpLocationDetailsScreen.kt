/*
 * Acts as the view of a location-details screen: a ConstraintLayout that takes each view state
 * from its presenter and draws it as a fixed, six-row scrolling list. inject() must run before
 * init() and render(), because it fills the lateinit presenter and image renderer and looks up the
 * hosting activity. render() switches between the no-data panel and the list, then binds each row.
 * Each row either fills itself from the location, partner, offers, services or payment data, or
 * collapses to zero height when there is nothing to show. User actions such as favourite toggles,
 * offer taps, "show all" and calls go back to the presenter, while navigation and phone calls
 * start external activities.
 */
package com.talronor.clm.mobile.bp.location.presentation.details

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.PagerSnapHelper
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import com.talronor.clm.mobile.bp.util.BpDateUtils
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobile.bp.util.SystemUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.DirectLink
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class BpLocationDetailsScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpLocationContract.BpLocationDetailsView {

    /**
     * Assigned in inject(); reading it earlier throws UninitializedPropertyAccessException, and
     * every click handler below relies on it.
     */
    override lateinit var presenter: BpLocationContract.BpLocationDetailsPresenter

    companion object {
        /**
         * Navigation point built from this screen's layout resource id, so the navigator can open
         * the screen by it.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_location_details_omv)
    }

    private lateinit var imageRenderer: ImageRenderer
    /**
     * Used only to read display metrics in renderMap. If it is null, the metrics stay zeroed and
     * the static map is requested with width 0.
     */
    private var activity: AppCompatActivity? = null
    /**
     * Becomes true only from the second callback passed to renderImageFromDirectLink. After that,
     * renderMap skips the request, so re-binding the header row does not download the map again.
     */
    private var isMapRendered = false

    /**
     * Resolves all collaborators from the Kodein injector. The presenter receives this view and
     * the fragment together as its injection argument, which ties it to this instance.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The image renderer is bound to the fragment, so image loads follow that fragment.
        imageRenderer = injector(context).with(fragment as Fragment).instance()
        presenter = injector(context).with(
            Pair<BpLocationContract.BpLocationDetailsView, Fragment>(this, fragment)
        ).instance()
        activity = injector(context).instance<ActivityWrapper>().activity
        // Hides the global menu for as long as this screen is set up.
        injector(context).instance<MenuContract.View>().hide()
    }

    /**
     * View types are matched by id, not by list order, so registering 6 before 5 does not affect
     * getViewTypeForPos.
     */
    override fun init() {
        // Runs the contract's default init before the toolbar and list are configured.
        super<BpLocationContract.BpLocationDetailsView>.init()
        val toolbar = findViewById<View>(R.id.screen_location_details_toolbar) as CLMToolbar
        with(toolbar) {
            setState(ToolbarContract.State.BACK)
            setTitle(R.string.location_details_title)
        }
        // view types: 1 map, 2 open hours, 3 services, 4 payment, 5 contact, 6 offers
        findViewById<CLMListView>(R.id.screen_location_details_list_view).setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(1, R.layout.item_location_details_map),
                Architecture.CLMListView.ViewType(2, R.layout.item_location_details_open_hours),
                Architecture.CLMListView.ViewType(3, R.layout.item_location_details_grid_services),
                Architecture.CLMListView.ViewType(4, R.layout.item_location_details_grid_payment),
                Architecture.CLMListView.ViewType(6, R.layout.item_location_details_offers_list),
                Architecture.CLMListView.ViewType(5, R.layout.item_transaction_details_contact)
            )
        )
    }

    /**
     * Called for every new state. The no-data or list toggle and the progress bar are applied
     * first, then the rows are rebound from the same state.
     */
    override fun render(state: BpLocationContract.BpLocationDetailsViewState) {
        if (state.location == null) showNoDataView(state)
        else showLocationView(state)
        // With a null location, nothing is bound, and the list stays hidden behind the no-data
        // panel.
        state.location?.let { location ->
            findViewById<CLMListView>(R.id.screen_location_details_list_view).render(object : Architecture.CLMListView.Renderable {
                // The row count is always 6, whatever the data. Empty sections are collapsed
                // through hideView instead of being removed, so positions 0 to 5 always mean the
                // same section.
                override val size: Int = 6

                // Position decides the section: 0 header with map, 1 open hours, 2 services, 3
                // payment, 4 offers, and any other position (only 5 here) contact.
                override fun bindView(view: View, position: Int) {
                    when (position) {
                        0 -> renderLocationDetails(view, location, state)
                        1 -> renderOpenHours(view, location)
                        2 -> renderServices(view, state)
                        3 -> renderPaymentMethods(view, state)
                        4 -> renderOffers(view, state.offers)
                        else -> renderContact(view, location)
                    }
                }

                // Runs when a row view is created for a view type, so nested grid and carousel
                // setup happens at creation. bindView later only supplies their data.
                override fun onCreateView(view: View, viewType: Int) {
                    when (viewType) {
                        // Services row: a 3-column grid with spacing of 8dp converted to pixels.
                        // For example, density 2.0 gives 16F px.
                        3 -> {
                            view.findViewById<CLMListView>(R.id.item_location_details_services_grid).run {
                                setLayout(gridLayoutId = R.layout.item_location_details_grid_services_item)
                                setGridColumns(3)
                                toggleListMode()
                                addItemDecorator(
                                    SpacingItemDecoration(
                                        SpacingItemDecoration.SpacingType.GRID_LOCATION_SERVICES,
                                        this@BpLocationDetailsScreen.resources.displayMetrics.density * 8F
                                    )
                                )
                            }
                        }
                        // Payment row: a 5-column grid of icons with no spacing decorator.
                        4 -> {
                            view.findViewById<CLMListView>(R.id.item_location_details_payment_grid).run {
                                setLayout(gridLayoutId = R.layout.item_location_details_grid_payment_item)
                                setGridColumns(5)
                                toggleListMode()
                            }
                        }
                        // Offers row becomes a horizontal carousel. PagerSnapHelper settles on one
                        // item per fling, and clipToPadding=false lets items draw into the padding
                        // area.
                        6 -> {
                            view.findViewById<CLMListView>(R.id.offersItemsComponentList).run {
                                setLayout(R.layout.view_home_coupons_offers_item)
                                toggleOrientantionMode()
                                recyclerView.apply {
                                    clipToPadding = false
                                    // Keeps the inner carousel out of the outer list's nested
                                    // scrolling.
                                    isNestedScrollingEnabled = false
                                }
                                val snapHelper = PagerSnapHelper()
                                snapHelper.attachToRecyclerView(recyclerView)
                                addItemDecorator(
                                    SpacingItemDecoration(
                                        SpacingItemDecoration.SpacingType.HORIZONTAL_LOCATION,
                                        this@BpLocationDetailsScreen.resources.displayMetrics.density * 8F
                                    )
                                )
                            }
                        }
                    }
                }

                // list positions mapped to the view types registered in init()
                override fun getViewTypeForPos(pos: Int) = when (pos) {
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    3 -> 4
                    // Must stay in step with bindView: position 4 is the offers type 6, and
                    // position 5 falls to else and gets the contact type 5.
                    4 -> 6
                    else -> 5
                }
            })
        }
    }

    /**
     * An empty offer list collapses the row. Otherwise the row sets its header and "show all"
     * button, then renders every offer into the nested carousel.
     */
    private fun renderOffers(view: View, offers: List<BpOfferDataContract.BpOffer>) {
        if (offers.isEmpty()) hideView(view)
        else {
            showView(view)
            //sections header
            view.findViewById<CLMLabel>(R.id.offersComponentItemTitle).setText(R.string.home_offers_title)
            view.findViewById<CLMLabel>(R.id.offersComponentItemTitle).setStyle(R.string.styles_label_body2_medium_onSurface_black)
            view.findViewById<CLMButton>(R.id.offersComponentItemMoreButton).setText(R.string.home_offers_show_all)
            view.findViewById<CLMButton>(R.id.offersComponentItemMoreButton).setOnClickListener {
                // The presenter decides what "show all" opens; this view only forwards the click.
                presenter.onMoreOffersClicked()
            }
            view.findViewById<CLMListView>(R.id.offersItemsComponentList).render(object : Architecture.CLMListView.Renderable {
                // The carousel size follows the offers list captured here, so a later state needs
                // a new render call to change it.
                override val size: Int = offers.size

                override fun onItemClick(view: View, position: Int) {
                    // Only the offer's code is handed to the presenter, taken from the offer at
                    // the tapped index.
                    presenter.onOfferClicked(offers[position].code)
                }

                override fun bindView(view: View, position: Int) {
                    renderOfferItem(view, offers[position])
                }
            })
        }
    }

    /**
     * Loads the small image, falling back to the placeholder drawable, and sets the title. The
     * date label is filled only when an end date exists.
     */
    private fun renderOfferItem(view: View, offer: BpOfferDataContract.BpOffer) {
        imageRenderer.render(
            view.findViewById<CLMTintableImageView>(R.id.home_item_image),
            offer.smallImageId,
            R.drawable.il_offer_small_placeholder
        )
        view.findViewById<CLMLabel>(R.id.home_item_title).setText(offer.name)
        if (!offer.endDate.isNullOrEmpty()) {
            view.findViewById<CLMLabel>(R.id.home_item_date).visibility = android.view.View.VISIBLE
            view.findViewById<CLMLabel>(R.id.home_item_date).text = prepareValidityText(offer.endDate!!)
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so cards with and without a date
            // lay out to the same height.
            view.findViewById<CLMLabel>(R.id.home_item_date).visibility = android.view.View.INVISIBLE
        }
    }

    /**
     * The raw end date is reformatted by BpDateUtils and then inserted as the format argument of
     * offer_date_prefix.
     */
    private fun prepareValidityText(endDate: String): String {
        val validEndDate = BpDateUtils.dateFormatterString(endDate)
        return context.getString(R.string.offer_date_prefix, validEndDate)
    }

    /**
     * Binds the header row: name, marker, street and postal lines, driving distance, static map,
     * navigation link and favourite state. The row collapses when the location has no address.
     */
    private fun renderLocationDetails(
        view: View,
        location: BpLocationDataContract.BpLocation,
        state: BpLocationContract.BpLocationDetailsViewState
    ) {
        val address = location.address
        if (address == null) {
            hideView(view)
        } else {
            with(view.findViewById<View>(R.id.item_location_details_address_details)) {
                // The nearest-station line is always hidden on this screen.
                findViewById<CLMLabel>(R.id.item_location_address_nearest_station).visibility = View.GONE
                // With an empty name, the label keeps whatever text it already had.
                if (location.name.isNotEmpty()) {
                    findViewById<CLMLabel>(R.id.item_location_address_name).setText(location.name)
                }

                // partner pin image if available, otherwise the default marker
                if (!state.partner?.pinSflId.isNullOrEmpty()) {
                    // A partner pin id, when present, is rendered with ic_map_details_marker as
                    // the fallback. Otherwise a null id is passed with that same drawable.
                    imageRenderer.render(
                        view.findViewById<CLMTintableImageView>(R.id.item_location_details_location_marker),
                        state.partner?.pinSflId,
                        R.drawable.ic_map_details_marker
                    )
                } else imageRenderer.render(
                    view.findViewById<CLMTintableImageView>(R.id.item_location_details_location_marker),
                    null,
                    R.drawable.ic_map_details_marker
                )

                // Up to three address lines are combined into one street label, which is set only
                // when the result is non-empty. The postal code and city are handled the same way
                // below.
                val street = LocationUtils.prepareStreetLabel(address.addressLine1, address.addressLine2,
                    address.addressLine3)
                if (!street.isNullOrEmpty())
                    findViewById<CLMLabel>(R.id.item_location_address_address1).setText(street)

                val addressLabel = LocationUtils.prepareAddressLabel(address.postalCode, address.city, "")
                if (!addressLabel.isNullOrEmpty())
                    findViewById<CLMLabel>(R.id.item_location_address_address2).setText(addressLabel)

                // Distance is shown only when the first row's first element has a status
                // containing "OK". Its value string is parsed to an Int, so "1500" gives
                // prepareDistance(1500) and a non-numeric value gives prepareDistance(0). This
                // code only ever makes the label visible, never hides it.
                state.drivingDistance?.let { distance ->
                    if (distance.rows.isNotEmpty() && distance.rows[0].elements.isNotEmpty() && (distance.rows[0].elements[0].status).contains(
                            "OK")
                    ) {
                        findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.VISIBLE
                        findViewById<CLMLabel>(R.id.item_location_address_distance).setText(
                            LocationUtils.prepareDistance(
                                distance.rows[0].elements[0].distance.value.toIntOrNull() ?: 0
                            )
                        )
                    }
                }

                // A coordinate equal to 0.0 counts as missing, and then neither the map nor the
                // navigate row is shown.
                if (address.latitude != 0.0 && address.longitude != 0.0) {
                    renderMap(address.latitude!!, address.longitude!!, view)
                    findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility = View.VISIBLE
                    // Tapping builds a turn-by-turn URI from the coordinates, for example latitude
                    // 48.2 and longitude 16.37 give "google.navigation:q=48.2,16.37". The intent
                    // is limited to the maps app package.
                    findViewById<LinearLayout>(R.id.item_location_address_navigate_view)?.setOnClickListener {
                        val gmmIntentUri =
                            Uri.parse("google.navigation:q=${location.address?.latitude},${location.address?.longitude}")
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                        mapIntent.setPackage("com.google.android.apps.maps")
                        // resolveActivity returns null when no installed app handles the intent,
                        // so the tap then does nothing instead of throwing
                        // ActivityNotFoundException.
                        if (mapIntent.resolveActivity(this@BpLocationDetailsScreen.context.packageManager) != null) {
                            ContextCompat.startActivity(this@BpLocationDetailsScreen.context, mapIntent, null)
                        }
                    }
                }
            }
            if (location.address == null)
                view.findViewById<View>(R.id.item_location_details_address_details)
                    .findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility = View.GONE

            // The small star inside the address block mirrors isFavourite, separately from the
            // favourite button below.
            if (location.isFavourite)
                view.findViewById<View>(R.id.item_location_details_address_details)
                    .findViewById<CLMTintableImageView>(R.id.item_location_address_favourite_star).visibility = View.VISIBLE
            else
                view.findViewById<View>(R.id.item_location_details_address_details)
                    .findViewById<CLMTintableImageView>(R.id.item_location_address_favourite_star).visibility = View.GONE


            // The favourite button is always shown, and its background switches between the
            // selected and unselected star drawables.
            view.findViewById<LinearLayout>(R.id.item_location_details_location_favourite_view).visibility = View.VISIBLE
            if (location.isFavourite) view.findViewById<CLMTintableImageView>(R.id.item_location_details_location_favourite_star).background =
                context.getDrawable(R.drawable.ic_star_selected)
            else view.findViewById<CLMTintableImageView>(R.id.item_location_details_location_favourite_star).background =
                context.getDrawable(R.drawable.ic_star_unselected)

            view.findViewById<LinearLayout>(R.id.item_location_details_location_favourite_view).setOnClickListener {
                // Sends the inverse of the flag captured at bind time. The star changes only when
                // the presenter renders a new state.
                presenter.setFavouriteFlag(!location.isFavourite)
            }
        }
    }

    /**
     * Requests a static map image sized to the screen. Height is the map_height dimension, raised
     * to at least 250 and then scaled by 2/3 with integer maths. For example, 200 gives 250*2/3 =
     * 166, and 300 gives 200.
     */
    private fun renderMap(latitude: Double, longitude: Double, view: View) {
        val mapHeight = resources.getDimensionPixelSize(R.dimen.map_height)
        val staticMapHeight = (if (mapHeight < 250) 250 else mapHeight) * 2 / 3
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        val staticMapWidth = metrics.widthPixels
        // The request runs only while isMapRendered is still false, so repeated binds of the
        // header row reuse the first image.
        if (!isMapRendered) {
            val applicationId =
                injector(context).instance<BpBuildConfig>().applicationId
            // The map URL is loaded as a direct link whose headers carry the application id and
            // the app signature from SystemUtils.
            imageRenderer.renderImageFromDirectLink(
                view.findViewById<CLMTintableImageView>(R.id.item_location_details_location_map),
                DirectLink(
                    LocationUtils.prepareImageMapUrl(
                        latitude,
                        longitude,
                        staticMapWidth,
                        staticMapHeight,
                        context
                    ),
                    mapOf(
                        "X-Android-Package" to applicationId,
                        "X-Android-Cert" to SystemUtils.getApplicationSignature(
                            context
                        )
                    ),
                    ImageRenderer.Config.WITHOUT_AUTH_HEADERS
                ),
                {
                    ClmLogger.log("ooops noah is gone")
                },
                {
                    // Marks the map as done, so renderMap stops requesting it for the life of this
                    // view.
                    isMapRendered = true
                }
            )
        }
    }

    /**
     * Always collapses the open-hours row, so that section never appears.
     */
    private fun renderOpenHours(view: View, location: BpLocationDataContract.BpLocation) {
        hideView(view)
    }

    /**
     * A null or empty service list collapses the row. Otherwise each grid cell shows the string
     * resource that LocationUtils maps for that service.
     */
    private fun renderServices(view: View, state: BpLocationContract.BpLocationDetailsViewState) {
        if (state.services.isNullOrEmpty()) hideView(view)
        else {
            showView(view)
            view.findViewById<CLMListView>(R.id.item_location_details_services_grid).render(object : Architecture.CLMListView.Renderable {
                override val size: Int = state.services.size

                override fun bindView(view: View, position: Int) {
                    val title = LocationUtils.getServicesTitle(state.services[position])
                    view.findViewById<CLMLabel>(R.id.grid_name).setText(context.getString(title))
                }
            })
        }
    }

    /**
     * A null or empty payment list collapses the row. Otherwise each cell shows the drawable id
     * that LocationUtils maps for that payment method.
     */
    private fun renderPaymentMethods(view: View, state: BpLocationContract.BpLocationDetailsViewState) {
        if (state.paymentMethods.isNullOrEmpty()) hideView(view)
        else {
            showView(view)
            view.findViewById<CLMListView>(R.id.item_location_details_payment_grid).render(object : Architecture.CLMListView.Renderable {
                override val size: Int = state.paymentMethods.size

                override fun bindView(view: View, position: Int) {
                    val icon = LocationUtils.getPaymentIcon(state.paymentMethods[position])
                    view.findViewById<CLMTintableImageView>(R.id.grid_payment_image).setImageDrawable(
                        context.getDrawable(
                            icon
                        )
                    )
                }
            })
        }
    }

    /**
     * The row collapses without a phone number. Otherwise the button shows the number and starts
     * the call flow on tap.
     */
    private fun renderContact(view: View, location: BpLocationDataContract.BpLocation) {
        if (location.address?.phone.isNullOrEmpty()) hideView(view)
        else {
            showView(view)
            with(view.findViewById<CLMButton>(R.id.item_location_details_contact_number_button)) {
                visibility = View.VISIBLE
                text = location.address?.phone
                setOnClickListener { contactCallIntent(location.address?.phone) }
            }
        }
    }

    /**
     * Calls right away only when the presenter reports the CALL_PHONE permission. Otherwise the
     * presenter is asked to request it and no call starts from this tap.
     */
    private fun contactCallIntent(number: String?) {
        if (presenter.isCallPhonePermissionGranted())
            startCallActivity(number)
        else presenter.askForPermission()
    }

    /**
     * Part of the view contract, so it can also be triggered from outside this class. It dials the
     * given number directly through ACTION_CALL with a tel: URI.
     */
    override fun startCallActivity(phoneNumber: String?) {
        ContextCompat.startActivity(
            context,
            Intent(Intent.ACTION_CALL).apply { data = Uri.parse("tel:$phoneNumber") },
            null
        )
    }

    /**
     * Shows the list and hides the no-data panel. The progress bar is set independently from
     * state.showProgress.
     */
    private fun showLocationView(state: BpLocationContract.BpLocationDetailsViewState) {
        showProgress(state)
        findViewById<CLMListView>(R.id.screen_location_details_list_view).visibility = View.VISIBLE
        findViewById<View>(R.id.screen_location_details_noDataAvailable).visibility = View.GONE
    }

    /**
     * Hides the list and fills the shared empty-state panel with the location-specific image,
     * title and description.
     */
    private fun showNoDataView(state: BpLocationContract.BpLocationDetailsViewState) {
        showProgress(state)
        findViewById<CLMListView>(R.id.screen_location_details_list_view).visibility = View.GONE
        findViewById<View>(R.id.screen_location_details_noDataAvailable).visibility = View.VISIBLE
        with(findViewById<View>(R.id.screen_location_details_noDataAvailable)) {
            findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(R.drawable.il_no_data)
            findViewById<CLMLabel>(R.id.screen_empty_view_title).text =
                this@BpLocationDetailsScreen.context.getString(R.string.location_details_no_data_title)
            findViewById<CLMLabel>(R.id.screen_empty_view_description).text =
                this@BpLocationDetailsScreen.context.getString(R.string.location_details_no_data_description)
        }
    }

    /**
     * The progress bar follows only state.showProgress, so it can show over either the list or the
     * no-data panel.
     */
    private fun showProgress(state: BpLocationContract.BpLocationDetailsViewState) {
        if (state.showProgress) findViewById<ProgressBar>(R.id.screen_location_details_progress_bar).visibility = View.VISIBLE
        else findViewById<ProgressBar>(R.id.screen_location_details_progress_bar).visibility = View.GONE
    }

    // collapses the item to zero height
    private fun hideView(view: View) {
        // A zero-height row still counts in size and keeps its position, so the fixed
        // position-to-section mapping stays valid.
        val params = view.layoutParams
        params.height = 0
        view.layoutParams = params
    }

    /**
     * Restores WRAP_CONTENT. A row collapsed by an earlier state keeps height 0 until some render
     * path calls this.
     */
    private fun showView(view: View) {
        val params = view.layoutParams
        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    }

}
