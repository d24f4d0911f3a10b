/*
 * Shows the details of one offer as a custom layout holding a toolbar, a segmented list of rows, a
 * progress bar and a set of action buttons. init sets up the toolbar and registers six row layouts
 * keyed by ViewType ids. inject fills the presenter and image renderer from the dependency
 * injector and hides the menu. render turns each view state into a Renderable whose size, row
 * types, bindings and clicks all follow one position scheme: rows 0 to 3 are fixed, the last row
 * is the show-more button, and any rows between them are locations. Because presenter and
 * imageRenderer are lateinit, inject must run before render or any row binding.
 */
package com.talronor.clm.mobile.bp.offers.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import com.talronor.clm.mobile.bp.offers.presentation.details.BpOfferDetailsScreen.ViewType.*
import com.talronor.clm.mobile.bp.util.BpDateUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import kotlinx.android.synthetic.main.screen_offer_details_omv.view.*

class BpOfferDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    BpOffersContract.BpOfferDetailsView {

    companion object {
        /**
         * Navigation entry for this screen, identified by the layout that inflates it.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_offer_details_omv)
    }

    // Row types of the details list. Each id is registered with a layout in init and returned by
    // getViewTypeForPos, so the ids must stay distinct and must match in both places.
    enum class ViewType(val id: Int) {
        VIEW_TYPE_OFFER_DETAILS_HEADER(0),
        VIEW_TYPE_OFFER_DETAILS_TITLE(1),
        VIEW_TYPE_OFFER_DETAILS_DESCRIPTION(2),
        VIEW_TYPE_OFFER_DETAILS_LOCATIONS_HEADER(3),
        VIEW_TYPE_OFFER_DETAILS_LOCATION(4),
        VIEW_TYPE_OFFER_DETAILS_SHOW_MORE_BUTTON(5)
    }

    // Set in inject and used for the header image and for each location icon. Reading it before
    // inject throws an uninitialized-property error.
    private lateinit var imageRenderer: ImageRenderer

    override lateinit var presenter: BpOffersContract.BpOfferDetailsPresenter

    override fun init() {
        // Runs the contract's default init before the toolbar and the list are configured.
        super<BpOffersContract.BpOfferDetailsView>.init()
        offer_details_toolbar.setTitle(resources.getString(R.string.offer_details_title))
        offer_details_toolbar.setState(ToolbarContract.State.BACK)
        // Maps each row type id to the layout the list inflates for it. Every id that
        // getViewTypeForPos in render can return needs an entry here.
        offerDetailsSegments.setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(
                    VIEW_TYPE_OFFER_DETAILS_HEADER.id,
                    R.layout.offer_details_header
                ),
                Architecture.CLMListView.ViewType(
                    VIEW_TYPE_OFFER_DETAILS_TITLE.id,
                    R.layout.offer_details_title
                ),
                Architecture.CLMListView.ViewType(
                    VIEW_TYPE_OFFER_DETAILS_DESCRIPTION.id,
                    R.layout.offer_details_description
                ),
                Architecture.CLMListView.ViewType(
                    VIEW_TYPE_OFFER_DETAILS_LOCATIONS_HEADER.id,
                    R.layout.offer_details_locations_header
                ),
                Architecture.CLMListView.ViewType(
                    VIEW_TYPE_OFFER_DETAILS_LOCATION.id,
                    R.layout.offer_details_location_item
                ),
                Architecture.CLMListView.ViewType(
                    VIEW_TYPE_OFFER_DETAILS_SHOW_MORE_BUTTON.id,
                    R.layout.offer_details_show_more_button
                )
            )
        )
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved with both this view and the hosting fragment as arguments, so
        // it is bound to this screen instance.
        presenter = context.injector()
            .with(Pair<BpOffersContract.BpOfferDetailsView, Fragment>(this, fragment))
            .instance()
        imageRenderer = context.injector().with<Fragment>(fragment).instance()
        // Hides the shared menu while this screen is shown.
        context.injector()
            .instance<MenuContract.View>()
            .hide()
    }

    // Exposes the accept button's clicks as an Rx stream for the presenter to subscribe to.
    // onShowCouponClick does the same for the coupon button.
    override fun onAcceptClick() = RxView.clicks(offerDetailsAcceptOfferButton)

    override fun onShowCouponClick() = RxView.clicks(offerDetailsShowCouponButton)

    override fun render(state: BpOffersContract.BpOfferDetailsViewState) {
        // Does nothing when the state carries no offer, so the progress bar keeps its current
        // visibility until an offer arrives.
        state.offer?.run {
            hideProgress()
            // Non-interactive offers get no action buttons, and interactive ones show only the
            // coupon button.
            if (!interactive) {
                hideActions()
            } else {
                showCouponButton()
            }

            // Five fixed rows plus up to three location rows
            var offerListItems = 5
            // Adds min(locations, 3) rows. For example, 0 locations give 5 rows, 2 give 7, and 3
            // or more give 8, so at most three locations are listed inline.
            if (state.locations.isNotEmpty()) {
                offerListItems += if (state.locations.size > 2) 3 else state.locations.size
            }

            offerDetailsSegments.render(object : Architecture.CLMListView.Renderable {
                override val size: Int = offerListItems

                override fun getViewTypeForPos(position: Int): Int {
                    return if (position == 0) {
                        VIEW_TYPE_OFFER_DETAILS_HEADER.id
                    } else if (position == 1) {
                        VIEW_TYPE_OFFER_DETAILS_TITLE.id
                    } else if (position == 2) {
                        VIEW_TYPE_OFFER_DETAILS_DESCRIPTION.id
                    } else if (position == 3) {
                        VIEW_TYPE_OFFER_DETAILS_LOCATIONS_HEADER.id
                    } else {
                        // From position 4 on, the last position is always the show-more row. With
                        // no locations, size is 5, so position 4 is the show-more row and no
                        // location row exists.
                        if (position == size - 1) {
                            VIEW_TYPE_OFFER_DETAILS_SHOW_MORE_BUTTON.id
                        } else {
                            VIEW_TYPE_OFFER_DETAILS_LOCATION.id
                        }
                    }
                }

                override fun bindView(view: View, position: Int) {
                    if (position == 0) {
                        // The !! re-reads state.offer, which the enclosing run already found to be
                        // non-null.
                        renderOfferHeader(view, state.offer!!)
                    } else if (position == 1) {
                        renderOfferTitle(view, state.offer!!)
                    } else if (position == 2) {
                        renderOfferDescription(view, state.offer!!)
                    } else if (position == 3) {
                        // The locations header still occupies a row when there are no locations;
                        // renderOfferListHeader collapses it instead of removing it.
                        renderOfferListHeader(view, state.locations.isEmpty())
                    } else {
                        if (position == size - 1) {
                            // The button is hidden for 3 or fewer locations, since all of them
                            // already fit in the list. With 4 or more locations it is shown and
                            // receives the full list.
                            renderOffersListShowButton(
                                view,
                                if (state.locations.size > 3) false else true,
                                state.locations
                            )
                        } else {
                            // Location rows start at position 4, so position 4 maps to
                            // locations[0], and the row count cap keeps the index within the first
                            // three entries.
                            renderLocationItem(view, state.locations[position - 4])
                        }
                    }
                }

                override fun onItemClick(item: View, position: Int) {
                    val viewType = getViewTypeForPos(position)
                    // A tap on the show-more row opens the map. A tap on the label inside that row
                    // instead triggers the station finder listener set in
                    // renderOffersListShowButton.
                    if (viewType == VIEW_TYPE_OFFER_DETAILS_SHOW_MORE_BUTTON.id) {
                        presenter.toMap()
                    } else if (viewType == VIEW_TYPE_OFFER_DETAILS_LOCATION.id) {
                        // Shows the progress bar before navigating; the next render with an offer
                        // hides it again.
                        showProgress()
                        // The !! throws if a listed location result carries no location.
                        presenter.toLocationDetails(state.locations[position - 4].location!!.id)
                    }
                }
            })
        }
    }

    private fun showProgress() {
        offerDetailsProgressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        offerDetailsProgressBar.visibility = View.GONE
    }

    private fun renderOfferHeader(view: View, offer: BpOfferDataContract.BpOffer) {
        // Loads the offer's large image, falling back to the offer_big drawable.
        imageRenderer.render(
            view.findViewById(R.id.offer_details_image),
            offer.largeImageId,
            R.drawable.offer_big
        )
    }

    private fun renderOfferTitle(view: View, offer: BpOfferDataContract.BpOffer) {
        view.findViewById<CLMLabel>(R.id.offer_details_name).text = offer.name
        if (offer.endDate != null) {
            view.findViewById<CLMLabel>(R.id.offer_details_validation_date).text = createDateText(
                offer.endDate!!
            )
        }
    }

    // Formats the raw end date string with BpDateUtils and inserts the result into the
    // offer_date_prefix string resource.
    private fun createDateText(date: String): String {
        val dateText = context.getString(R.string.offer_date_prefix,
            BpDateUtils.dateFormatterString(date))
        return dateText
    }

    private fun renderOfferDescription(view: View, offer: BpOfferDataContract.BpOffer) {
        val description = offer.description
        // Only non-blank text makes the label visible; null or blank descriptions leave the label
        // as it was.
        if (description != null && !description.isBlank()) {
            view.findViewById<CLMLabel>(R.id.offer_details_description).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.offer_details_description).text = offer.description
        }
    }

    private fun renderLocationItem(view: View, location: BpLocationContract.BpLocationTrackResult) {
        // The icon is chosen by the presenter from the location type, with the location drawable
        // as the fallback.
        imageRenderer.render(
            view.findViewById(R.id.offer_details_location_image),
            presenter.getLocationImageId(location.location?.type),
            R.drawable.location
        )
        view.findViewById<CLMLabel>(R.id.offer_details_location_name).text = location.location?.name
        view.findViewById<CLMLabel>(R.id.offer_details_location_addres).text = location.location?.address?.street
        view.findViewById<CLMLabel>(R.id.offer_details_location_addres2).text =
            LocationUtils.prepareAddressLabel("${location.location?.address?.postalCode}",
                "${location.location?.address?.city}",
                "${location.location?.address?.countryName}")
        // A distance of exactly 0 hides the label; any other value is formatted by
        // LocationUtils.prepareDistance.
        if (location.distanceMeters != 0) {
            view.findViewById<CLMLabel>(R.id.offer_details_location_distance).visibility =
                View.VISIBLE
            view.findViewById<CLMLabel>(R.id.offer_details_location_distance).text =
                LocationUtils.prepareDistance(location.distanceMeters)
        } else {
            // Both branches set visibility, so the result does not depend on the label's previous
            // state.
            view.findViewById<CLMLabel>(R.id.offer_details_location_distance).visibility = View.GONE
        }
    }

    private fun renderOfferListHeader(view: View, hide: Boolean) {
        // Hides the row by setting its height to 0 rather than removing it, which keeps the row
        // count and positions used by render unchanged. The else branch restores the height so
        // that an earlier collapse does not persist.
        if (hide) view.layoutParams.height = 0
        else view.layoutParams.height = LayoutParams.WRAP_CONTENT
    }

    private fun renderOffersListShowButton(
        view: View,
        hide: Boolean,
        locations: List<BpLocationContract.BpLocationTrackResult>
    ) {
        // Uses the same collapse-by-height approach as the locations header.
        if (hide) view.layoutParams.height = 0
        else {
            view.layoutParams.height = LayoutParams.WRAP_CONTENT
            // The listener is attached to the label inside the row and passes the whole location
            // list, not only the three rows shown.
            view.findViewById<CLMLabel>(R.id.offer_details_show_more_button)
                .setOnClickListener({
                    presenter.goToStationFinder(locations)
                })
        }
    }

    // Each of these action helpers leaves at most one of the four action views visible: show
    // coupon, accept offer, accepted label or expired coupon. hideActions leaves none of them
    // visible.
    private fun showCouponButton() {
        offerDetailsShowCouponButton.visibility = View.VISIBLE
        offerDetailsAcceptOfferButton.visibility = View.GONE
        offerDetailsOfferAccepted.visibility = View.GONE
        offerDetailsExpiredCouponButton.visibility = View.GONE
    }

    private fun showAcceptOfferButton() {
        offerDetailsShowCouponButton.visibility = View.GONE
        offerDetailsAcceptOfferButton.visibility = View.VISIBLE
        offerDetailsOfferAccepted.visibility = View.GONE
        offerDetailsExpiredCouponButton.visibility = View.GONE
    }

    private fun showOfferAcceptedLabel() {
        offerDetailsShowCouponButton.visibility = View.GONE
        offerDetailsAcceptOfferButton.visibility = View.GONE
        offerDetailsOfferAccepted.visibility = View.VISIBLE
        offerDetailsExpiredCouponButton.visibility = View.GONE
    }

    private fun hideActions() {
        offerDetailsShowCouponButton.visibility = View.GONE
        offerDetailsAcceptOfferButton.visibility = View.GONE
        offerDetailsOfferAccepted.visibility = View.GONE
        offerDetailsExpiredCouponButton.visibility = View.GONE
    }

    private fun showExpiredOrUsedCouponButton() {
        offerDetailsShowCouponButton.visibility = View.GONE
        offerDetailsAcceptOfferButton.visibility = View.GONE
        offerDetailsOfferAccepted.visibility = View.GONE
        offerDetailsExpiredCouponButton.visibility = View.VISIBLE
    }

}
