/*
 * Shows one tab of marketing offers as a list, picking the all, nearby or accepted offers from the
 * shared view state by the tab index stored in the hosting fragment's arguments. inject must run
 * before render, because it supplies the presenter, the image renderer and that index. Each render
 * updates the progress bar. It then shows either an empty-state panel, whose message depends on
 * the tab and the location status, or the chosen offers bound into the list, where a tap sends the
 * offer code to the presenter.
 */
package com.talronor.clm.mobile.bp.offers.presentation.marketing_offers

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import com.talronor.clm.mobile.bp.util.BpDateUtils
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.marketing_offer_list_item.view.*
import kotlinx.android.synthetic.main.screen_marketing_offers.view.*

class BpMarketingOfferListScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpOffersContract.BpMarketingOfferListView {

    private lateinit var imageRenderer: ImageRenderer

    override lateinit var presenter: BpOffersContract.BpMarketingOfferListPresenter

    private var fragmentPosition: Int = 0

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val kodein = context.injector()

        // Kodein builds the presenter from the pair of this view and its fragment, so the
        // presenter receives this exact screen instance as its view.
        presenter = kodein.with(Pair<BpOffersContract.BpMarketingOfferListView, Fragment>(this, fragment)).instance()
        imageRenderer = kodein.with<Fragment>(fragment).instance()
        // Tab index set by the fragment's adapter; render reads it on every call to choose which
        // offer list and which empty message to show.
        fragmentPosition = fragment.arguments?.get(BaseFragment.ARG_ADAPTER) as Int
    }

    override fun init() {
        // Runs the view interface's own init first, then prepares the list.
        super<BpOffersContract.BpMarketingOfferListView>.init()
        initList()
    }

    private fun initList() {
        // Each row is inflated from the offer item layout that renderOfferItem later fills.
        marketing_offers_list.setLayout(R.layout.marketing_offer_list_item)

        // 10 dp converted to pixels, e.g. a density of 2.0 gives 20 px of vertical gap between
        // rows.
        val itemSpacing = 10 * marketing_offers_list.resources.displayMetrics.density
        marketing_offers_list.addItemDecorator(
            SpacingItemDecoration(
                SpacingItemDecoration.SpacingType.VERTICAL,
                itemSpacing
            )
        )
    }

    override fun render(state: BpOffersContract.BpMarketingOfferViewState) {

        // Progress is updated on every render, whether the list or the empty panel ends up
        // visible.
        renderProgress(state.showProgress)

        // Tab position: 0 = all offers, 1 = nearby offers, any other = accepted offers
        val data = when (fragmentPosition) {
            0 -> state.allOffers
            1 -> state.nearbyOffers
            else -> state.acceptedOffers
        }
        // An empty list for the tab shows the empty panel instead; on the nearby tab the
        // presenter's location-provider check decides which message appears.
        if (data.isEmpty())
            when (fragmentPosition) {
                0 -> renderEmptyView()
                1 -> renderEmptyView(
                    !presenter.isLocationProviderEnabled(),
                    noNearbyOffers = true
                )
                else -> renderEmptyView(noAcceptedOffers = true)
            }
        else {
            renderListView(data)
        }

    }

    private fun renderProgress(showProgress: Boolean) {
        progress.visibility = if (showProgress) VISIBLE else GONE
    }

    private fun renderEmptyView(
        locationProviderDisabled: Boolean = false,
        noAcceptedOffers: Boolean = false,
        noNearbyOffers: Boolean = false
    ) {
        // Hides the list and shows the panel; renderListView does the reverse, so only one of them
        // is visible after any render.
        marketing_offers_list.visibility = View.GONE
        marketing_offers_list_empty_view.visibility = View.VISIBLE

        marketing_offers_list_empty_view.screen_empty_view_title.run { text = context.getString(R.string.offer_no_data_title) }

        when {
            // Only the nearby tab can reach this case, because it is the only caller that passes
            // locationProviderDisabled; e.g. tab 1 with location off shows the location-services
            // message.
            locationProviderDisabled && !noAcceptedOffers -> {
                marketing_offers_list_empty_view.screen_empty_view_image.setImageResource(R.drawable.il_no_data)
                marketing_offers_list_empty_view.screen_empty_view_description.run {
                    text = context.getString(R.string.offer_no_location_services_description)
                }
            }
            // Nearby tab with location on but no offers returned.
            !locationProviderDisabled && noNearbyOffers -> {
                marketing_offers_list_empty_view.screen_empty_view_image.setImageResource(R.drawable.il_no_data)
                marketing_offers_list_empty_view.screen_empty_view_description.run {
                    text = context.getString(R.string.offer_no_nearest_offers_description)
                }
            }
            else -> {
                // Reached by the all-offers tab, where all flags are false, and by the accepted
                // tab; every branch sets the same illustration and differs only in the
                // description.
                marketing_offers_list_empty_view.screen_empty_view_image.setImageResource(
                    R.drawable.il_no_data
                )
                if (noAcceptedOffers) marketing_offers_list_empty_view.screen_empty_view_description.run {
                    text = context.getString(R.string.offer_no_accepted_offers_description)
                } else
                    marketing_offers_list_empty_view.screen_empty_view_description.run {
                        text = context.getString(R.string.offer_no_data_description)
                    }
            }
        }
    }

    private fun renderListView(items: List<BpOfferDataContract.BpOffer>) {
        marketing_offers_list_empty_view.visibility = View.GONE
        marketing_offers_list.apply {
            visibility = View.VISIBLE
            render(object : Architecture.CLMListView.Renderable {
                // Size is fixed from the list captured in this call; a later render passes a new
                // renderable with its own list.
                override val size = items.size

                override fun bindView(view: View, position: Int) {
                    renderOfferItem(view, items[position])
                }

                override fun onItemClick(item: View, position: Int) {
                    // A tap forwards the offer's code so the presenter can route to its details
                    // screen.
                    presenter.toDetails(items[position].code)
                }
            })
        }
    }

    private fun renderOfferItem(view: View, offer: BpOfferDataContract.BpOffer) {
        imageRenderer.render(view.offerImage, offer.smallImageId, R.drawable.il_offer_small_placeholder)

        view.offerTitle.run {
            text = offer.name
        }

        // A null or empty end date hides the date row; otherwise BpDateUtils formats the date and
        // the result is inserted into the prefix string.
        if (offer.endDate.isNullOrEmpty()) view.offerDate.visibility = View.GONE
        else view.offerDate.run {
            visibility = View.VISIBLE
            text = context.getString(
                R.string.offer_date_prefix,
                BpDateUtils.dateFormatterString(offer.endDate)
            )
        }

        // Visibility is set in both directions so the label reflects only this offer's accepted
        // flag.
        if (offer.accepted) view.offerAcceptedLabel.visibility = View.VISIBLE
        else view.offerAcceptedLabel.visibility = View.GONE
    }
}
