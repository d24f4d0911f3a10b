/*
 * Shows one tab of offers as a view: it picks a list out of the shared view state by the
 * fragment's position, shows exactly one of three panels (the offer list, an empty panel or a
 * no-location panel), and binds each row. inject must run before init and render, because it sets
 * the presenter, the image renderer and the tab position that render reads. render is called each
 * time the presenter passes on a new view state, and item clicks go back to the presenter to open
 * the offer's details.
 */
package com.talronor.clm.mobile.bp.offers.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import com.talronor.clm.mobile.bp.util.BpDateUtils
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.offer_list_item_q8.view.*

class BpOfferListScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), BpOffersContract.BpOfferListView {


    // Taken from the fragment's ARG_ADAPTER argument in inject. In render, 0 selects all offers, 1
    // selects offerByAccept, 2 selects nearby offers, and any other value falls back to all
    // offers.
    private var fragmentPosition: Int = 0

    private lateinit var imageRenderer: ImageRenderer

    override lateinit var presenter: BpOffersContract.BpOfferPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is resolved with this view and the fragment paired together as the
        // injection argument.
        presenter = context.injector().with<Pair<BpOffersContract.BpOfferListView, Fragment>>(this to fragment).instance()
        imageRenderer = context.injector().with<Fragment>(fragment).instance()
        // If the argument is missing, the null value fails the cast to Int and throws during
        // inject.
        fragmentPosition = fragment.arguments?.get(BaseFragment.ARG_ADAPTER) as Int
    }

    override fun init() {
        super<BpOffersContract.BpOfferListView>.init()
        findViewById<CLMListView>(R.id.offersList).setLayout(R.layout.offer_list_item_q8)
        // Converts 24 density-independent units to pixels, so on a screen with density 2.0 the
        // vertical spacing between items is 48 px.
        findViewById<CLMListView>(R.id.offersList).addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.VERTICAL, 24 * resources.displayMetrics.density))
    }

    override fun render(state: BpOffersContract.BpOfferViewState) {
        val offers: List<BpOfferDataContract.BpOffer>
        val isNearby: Boolean

        when (fragmentPosition) {
            0 -> {
                offers = state.offers
                isNearby = false
            }
            1 -> {
                offers = state.offerByAccept
                isNearby = false
            }
            2 -> {
                offers = state.offerByNearby
                isNearby = true
            }
            else -> {
                offers = state.offers
                isNearby = false
            }
        }

        // This is true only on the nearby tab, when permission is missing and
        // state.isProviderEnabled is false. For example, if permission is denied but the provider
        // is enabled, the value is false and the offers or the empty panel show as usual.
        val noLocationPermission = !presenter.isLocationPermissionGranted() && isNearby && !state.isProviderEnabled
        // All three panels are hidden first, so at most one is made visible by the branches below.
        hideNoLocationAvailableListView()
        hideOfferListView()
        hideEmptyListView()

        // The first two branches both show the no-location panel whatever the list size, so the
        // list's emptiness matters only when noLocationPermission is false.
        if (offers.isNotEmpty() && noLocationPermission) {
            showNoLocationAvailableListView()
        } else if (offers.isEmpty() && noLocationPermission) {
            showNoLocationAvailableListView()
        } else if (offers.isNotEmpty()) {
            showOffersListView()
        } else if (offers.isEmpty()) {
            showEmptyListView()
        }

        // The list is filled even when it is hidden, so it already holds the current offers when
        // it is shown again.
        findViewById<CLMListView>(R.id.offersList).render(object : Architecture.CLMListView.Renderable {
            override val size: Int = offers.size

            override fun bindView(view: View, position: Int) = renderOfferItem(view, offers[position])

            // The click passes the offer's code, not its position, to the presenter.
            override fun onItemClick(item: View, position: Int) = presenter.toDetails(offers[position].code)
        })
    }

    private fun showEmptyListView() {
        findViewById<LinearLayout>(R.id.screen_offer_empty_view).visibility = View.VISIBLE
    }

    private fun showOffersListView() {
        findViewById<CLMListView>(R.id.offersList).visibility = View.VISIBLE
    }

    private fun hideNoLocationAvailableListView() {
        findViewById<LinearLayout>(R.id.screen_offer_no_permission_view).visibility = View.GONE
    }

    private fun hideEmptyListView() {
        findViewById<LinearLayout>(R.id.screen_offer_empty_view).visibility = View.GONE
    }

    private fun showNoLocationAvailableListView() {
        findViewById<LinearLayout>(R.id.screen_offer_no_permission_view).visibility = View.VISIBLE
    }

    private fun hideOfferListView() {
        findViewById<CLMListView>(R.id.offersList).visibility = View.GONE
    }


    private fun renderOfferItem(view: View, offer: BpOfferDataContract.BpOffer) {
        with(view) {
            offer_item_name.text = offer.name
            // The date field is assigned only when endDate is non-null.
            offer.endDate?.let { offer_item_validation_date.text = createDateText(it) }
            imageRenderer.render(view.offer_item_image, offer.smallImageId, R.drawable.offer_small)
        }
    }

    // The date is formatted by BpDateUtils and then inserted as the format argument of the
    // offer_date_prefix string resource.
    private fun createDateText(date: String): String {
        return context.getString(R.string.offer_date_prefix, BpDateUtils.dateFormatterString(date))
    }
}
