/*
 * A ConstraintLayout that acts as the card details view. inject obtains the presenter and image
 * renderer from the injector, and init sets up a back toolbar. Clicks on the remove and
 * set-as-default buttons are exposed as observables. render maps the card details in a state onto
 * the text and visibility of the layout's views. Several render steps only ever show views, so the
 * layout's initial visibility covers the other case.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.details

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.util.PaymentUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.screen_payment_card_details_q8.view.*

class BpPaymentCardDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpPaymentContract.BpPaymentCardDetailsView {

    private lateinit var imageRenderer: ImageRenderer

    override lateinit var presenter: BpPaymentContract.BpPaymentCardDetailsPresenter

    // Must run before presenter or imageRenderer is read, because reading an unset lateinit
    // property throws. The presenter subscribes to this view's button clicks as soon as it is
    // created, so the button views must already be inflated here.
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = context.injector.with(
            Pair<BpPaymentContract.BpPaymentCardDetailsView, Fragment>(this, fragment)
        ).instance()
        imageRenderer = context.injector.with(fragment).instance()
    }

    override fun init() {
        // The qualified super picks the view interface's init, not a superclass member. The
        // toolbar is set up after it.
        super<BpPaymentContract.BpPaymentCardDetailsView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        val toolbar = screen_payment_card_details_q8_toolbar as CLMToolbar
        toolbar.setTitle(resources.getString(R.string.menu_payment_methods))
        toolbar.setState(ToolbarContract.State.BACK)
    }

    override fun buttonSetAsDefaultPressed(): Observable<Any> {
        return RxView.clicks(screen_payment_card_details_q8_default_button)
    }

    override fun buttonRemovePressed(): Observable<Any> {
        return RxView.clicks(screen_payment_card_details_q8_remove_button)
    }

    override fun showProgressBar() {
        screen_payment_card_details_q8_progress.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        // INVISIBLE keeps the progress bar's layout space, unlike GONE, so the surrounding views
        // do not shift when it hides.
        screen_payment_card_details_q8_progress.visibility = View.INVISIBLE
    }

    override fun render(state: BpPaymentContract.BpPaymentCardDetailsViewState) {
        // This only hides the bar and never shows it. The presenter sends progress states to
        // showProgressBar instead, so the flag is normally false here.
        if (!state.showProgressBar) {
            hideProgressBar()
        }

        // When details is null, every field keeps what it showed before.
        state.details?.let { details ->
            renderCard(details.brand, details.maskedPAN, details.expiryDate)
            renderDefault(details.defaultFlag)
            renderDescription(details.available)
            renderRemoveButton(details.removable)
        }
    }

    private fun renderCard(brand: String, maskedPan: String, expiryDate: String) {
        imageRenderer.render(screen_payment_card_details_q8_card_image, "", PaymentUtils.getLargeCardImageForBrand(brand))
        // "bcmc" cards show neither the card number nor the expiry date
        if (brand != "bcmc") {
            screen_payment_card_details_q8_card_number.text = maskedPan
            screen_payment_card_details_q8_card_expiration_date.text = expiryDate
        } else {
            // These views are hidden but never made visible again. A later render for another
            // brand sets only their text, so they stay hidden.
            screen_payment_card_details_q8_card_number.visibility = View.GONE
            screen_payment_card_details_q8_card_expiration_date_label.visibility = View.GONE
            screen_payment_card_details_q8_card_expiration_date.visibility = View.GONE
        }
    }

    private fun renderDefault(isDefault: Boolean) {
        // For example, defaultFlag true shows the label and hides the button, so a default card
        // cannot be set as default again.
        if (isDefault) {
            screen_payment_card_details_q8_default_button.visibility = View.GONE
            screen_payment_card_details_q8_default_label.visibility = View.VISIBLE
        } else {
            screen_payment_card_details_q8_default_label.visibility = View.GONE
            screen_payment_card_details_q8_default_button.visibility = View.VISIBLE
        }
    }

    private fun renderDescription(isAvailable: Boolean) {
        // This only ever shows the status and description. An available card leaves them as the
        // layout first set them.
        if (!isAvailable) {
            screen_payment_card_details_q8_status.visibility = View.VISIBLE
            screen_payment_card_details_q8_description.visibility = View.VISIBLE
        }
    }

    private fun renderRemoveButton(isRemovable: Boolean) {
        // A card that is not removable leaves the remove button as the layout first set it.
        if (isRemovable) {
            screen_payment_card_details_q8_remove_button.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * The navigation point used to open this screen, identified by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_payment_card_details_q8)
    }
}
