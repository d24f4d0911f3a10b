/*
 * Shows the details of one marketing offer as a custom ConstraintLayout that acts as the view side
 * of the offers contract. inject must run first: it builds the presenter and image renderer from
 * the injector and hides the menu. After that, each render call maps a view state onto the layout.
 * It either fills the offer card (image, title, end date, description, accept controls, navigation
 * to the nearest location) or swaps in a no-data view. User taps on the accept button leave the
 * view only as a click stream.
 */
package com.talronor.clm.mobile.bp.offers.presentation.marketing_offers.details

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.util.BpDateUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.screen_marketing_offer_details_omv.view.*

import java.util.regex.Pattern

class BpMarketingOfferDetailsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), BpOffersContract.BpMarketingOfferDetailsView {

    /**
     * Set only in inject, so render must not run before inject or reading this lateinit field
     * throws.
     */
    private lateinit var imageRenderer: ImageRenderer

    override lateinit var presenter: BpOffersContract.BpMarketingOfferDetailsPresenter

    companion object {
        /**
         * Navigation point that links this screen to its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_marketing_offer_details_omv)
    }

    /**
     * Emits one item per tap on the accept button; the view itself does no accept handling.
     */
    override fun acceptOfferClick(): Observable<Any> = RxView.clicks(offerAcceptButton)

    override fun init() {
        // Runs the contract interface's default init before setting up the toolbar title and back
        // state.
        super<BpOffersContract.BpMarketingOfferDetailsView>.init()
        toolbar.setTitle(resources.getString(R.string.offer_details_title))
        toolbar.setState(ToolbarContract.State.BACK)
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved with both this view and the hosting fragment, paired as the
        // injection argument.
        presenter = context.injector().with(Pair<BpOffersContract.BpMarketingOfferDetailsView, Fragment>(this, fragment)).instance<BpOffersContract.BpMarketingOfferDetailsPresenter>()
        imageRenderer = context.injector().with<Fragment>(fragment).instance<ImageRenderer>()
        // The shared menu is hidden as soon as the screen is injected.
        context.injector().instance<MenuContract.View>().hide()
    }

    override fun render(state: BpOffersContract.BpMarketingOfferDetailsViewState) {
        renderProgress(state)
        val webView: WebView = offerDescription
        // WebView settings are applied again on every render, before any HTML is loaded.
        prepareSettings(webView)
        if (state.offer != null) {
            offerCardView.visibility = View.VISIBLE
            offer_no_data_view.visibility = View.GONE

            imageRenderer.render(offerImage, state.offer.smallImageId, R.drawable.il_offer_small_placeholder)
            offerTitle.text = state.offer.name

            // A null or empty end date hides the date line instead of showing an empty prefix.
            if (!state.offer.endDate.isNullOrEmpty()) {
                offerDate.text = createDateText(state.offer.endDate!!)
                offerDate.visibility = View.VISIBLE
            } else {
                offerDate.visibility = View.GONE
            }

            if (state.offer.description.isNotBlank()) {
                // Descriptions containing HTML tags are shown in the web view, plain text in the label
                val tagPattern = Pattern.compile("<(?:\"[^\"]*\"['\"]*|'[^']*'['\"]*|[^'\">])+>")
                // A description like "Save <b>10%</b>" matches on "<b>" and goes to the web view.
                // "Save 10% today" has no tag, so it goes to the text label.
                val html = tagPattern.matcher(state.offer.description).find()
                if (html) {
                    offerDescription.visibility = View.VISIBLE
                    // The HTML is loaded with no base URL or history URL, so only the offer
                    // string's own content is rendered.
                    offerDescription.loadDataWithBaseURL(null, state.offer.description, "text/html", "UTF-8", null)
                } else {
                    offerDescriptionTextView.visibility = View.VISIBLE
                    offerDescriptionTextView.text = state.offer.description
                }
            } else {
                offerDescription.visibility = View.GONE
                offerDescriptionTextView.visibility = View.GONE
            }

            // The accept controls show only for interactive offers that are not opt-in-only.
            if (state.offer.interactive) {
                if (state.offer.ccOptInOnly) {
                    offerAcceptLayout.visibility = View.GONE
                } else {
                    offerAcceptLayout.visibility = View.VISIBLE
                }
            } else {
                offerAcceptLayout.visibility = View.GONE
            }

            // This check runs after the interactive check, so an accepted offer always hides the
            // accept controls and shows the accepted label, whatever was decided above.
            if (state.offer.accepted) {
                offerAcceptedLabel.visibility = View.VISIBLE
                offerAcceptLayout.visibility = View.GONE
            } else {
                offerAcceptedLabel.visibility = View.GONE
            }

            if (state.locationTrackResult?.location != null) {
                val closestOfferLocation = state.locationTrackResult.location
                offerLocationLayout.visibility = View.VISIBLE
                // Tapping the location opens turn-by-turn navigation to the location's address
                // coordinates, restricted to the Google Maps package.
                offerLocationLayout.setOnClickListener {
                    val gmmIntentUri = Uri.parse("google.navigation:q=${closestOfferLocation.address?.latitude},${closestOfferLocation.address?.longitude}")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    // If no Maps activity can handle the intent, the tap does nothing, so there is
                    // no crash when the app is absent.
                    if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                        ContextCompat.startActivity(context, mapIntent, null)
                    }
                }
            } else {
                offerLocationLayout.visibility = View.GONE
            }

        } else {
            renderNoDataView()
        }
    }

    private fun createDateText(date: String): String {
        // The formatted end date is inserted into the localized prefix string resource.
        return context.getString(R.string.offer_date_prefix, BpDateUtils.dateFormatterString(date))
    }

    /**
     * Replaces the offer card with the shared empty-state view and fills in its image, title and
     * description.
     */
    private fun renderNoDataView() {
        offerCardView.visibility = View.GONE
        offer_no_data_view.visibility = View.VISIBLE
        offer_no_data_view.screen_empty_view_image.setImageResource(R.drawable.il_no_data)
        offer_no_data_view.screen_empty_view_title.text = context.getString(R.string.offer_no_data_title)
        offer_no_data_view.screen_empty_view_description.text = context.getString(R.string.offer_no_data_description)
    }

    private fun renderProgress(state: BpOffersContract.BpMarketingOfferDetailsViewState) {
        // Progress visibility follows the state flag on every render, independent of whether an
        // offer is present.
        if (state.showProgress) progress.visibility = View.VISIBLE else progress.visibility = View.GONE
    }

    private fun prepareSettings(webView: WebView) {
        val settings: WebSettings = webView.settings
        settings.javaScriptEnabled = true
    }

}
