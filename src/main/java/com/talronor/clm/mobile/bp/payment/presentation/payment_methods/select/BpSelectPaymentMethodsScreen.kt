/*
 * A custom ConstraintLayout that acts as the view of the payment-method picker. inject must run
 * before anything else, because it fills the lateinit presenter and image renderer from the Kodein
 * injector. init then sets up the back-style toolbar and the list layout and spacing. render keeps
 * only enrolled cards marked available, binds each one to a list row and sends a tapped row's
 * mopId to the presenter. Add-button clicks are exposed as an Observable, and the presenter
 * subscribes to it itself.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.select

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobile.bp.payment.util.PaymentUtils
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobile.bp.util.extension.hide
import com.talronor.clm.mobile.bp.util.extension.show
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class BpSelectPaymentMethodsScreen @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyle), BpPaymentContract.BpSelectPaymentMethodsView {
    /**
     * Set only in inject; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpPaymentContract.BpSelectPaymentMethodsPresenter

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_select_payment_methods_q8)
    }

    private lateinit var imageRenderer: ImageRenderer

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val injector = context.injector()
        // The injector is given this screen paired with the fragment, so the presenter it returns
        // is bound to this view.
        presenter = injector.with(Pair<BpPaymentContract.BpSelectPaymentMethodsView, Fragment>(this, fragment)).instance()
        imageRenderer = injector.with(fragment).instance()
    }

    override fun init() {
        // The qualified super call picks the init implementation of BpSelectPaymentMethodsView.
        super<BpPaymentContract.BpSelectPaymentMethodsView>.init()
        initToolbar()
        initList()
    }

    private fun initToolbar() {
        (findViewById<View>(R.id.screen_select_payment_methods_q8_toolbar) as CLMToolbar).apply {
            setTitle(resources.getString(R.string.menu_payment_methods))
            setState(ToolbarContract.State.BACK)
        }
    }

    private fun initList() {
        (findViewById<View>(R.id.screen_select_payment_methods_q8_list) as CLMListView).apply {
            setLayout(R.layout.item_payment_method_q8)
            // The 24 is in dp and is scaled to pixels by the screen density; at density 2.0 it
            // gives 48 px of vertical spacing between rows.
            addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.VERTICAL, 24 * resources.displayMetrics.density))
        }
    }

    /**
     * Each call builds a new click Observable on the button.
     */
    override fun addPressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.screen_select_payment_methods_q8_button))

    override fun showProgressBar() {
        findViewById<ProgressBar>(R.id.screen_select_payment_methods_q8_progress_bar).show()
    }

    override fun hideProgressBar() {
        findViewById<ProgressBar>(R.id.screen_select_payment_methods_q8_progress_bar).hide()
    }

    override fun render(state: BpPaymentContract.BpSelectPaymentMethodsViewState) {
        // Other payment-method types and unavailable cards are dropped. For example, a state with
        // three cards (one unavailable) plus one non-card method renders two rows.
        renderList(state.paymentMethods.filterIsInstance<BpPaymentDataContract.BpPaymentEnrolledCard>().filter { it.available })
    }

    /**
     * The renderable captures this filtered list, so the size, click positions and bind positions
     * all index into the same list, not into the state's full list.
     */
    private fun renderList(paymentMethods: List<BpPaymentDataContract.BpPaymentEnrolledCard>) {
        findViewById<CLMListView>(R.id.screen_select_payment_methods_q8_list)
            .render(object : Architecture.CLMListView.Renderable {
                override val size: Int = paymentMethods.size

                override fun onItemClick(item: View, position: Int) {
                    // The position refers to the filtered list, so the mopId belongs to the row
                    // the user tapped.
                    presenter.selectPaymentMethod(paymentMethods[position].mopId)
                }

                override fun bindView(view: View, position: Int) {
                    renderEnrolledCard(view, paymentMethods[position])
                }

            })
    }

    private fun renderEnrolledCard(view: View, enrolled: BpPaymentDataContract.BpPaymentEnrolledCard) {
        with(view) {
            with (findViewById<CLMTintableImageView>(R.id.item_payment_method_q8_image)) {
                // With imageId null, the brand's small-card placeholder is the image shown.
                imageRenderer.render(this, imageId = null, placeholder = PaymentUtils.getSmallCardImageForBrand(enrolled.brand))
            }
            findViewById<CLMLabel>(R.id.item_payment_method_q8_card_name).text = resources.getString(PaymentUtils.getBrandNameForBrand(enrolled.brand))
            // Cards with brand "bcmc" show a fixed label instead of the masked PAN. Their validity
            // label is made INVISIBLE, which keeps its layout space.
            if (enrolled.brand == "bcmc") {
                findViewById<CLMLabel>(R.id.item_payment_method_q8_card_number).text = resources.getString(R.string.labels_paymentMethods_card_bancontact_label)
                findViewById<CLMLabel>(R.id.item_payment_method_q8_card_valid).visibility = View.INVISIBLE
            } else {
                findViewById<CLMLabel>(R.id.item_payment_method_q8_card_number).text = enrolled.maskedPAN
                // The expiry date is put into the "valid until" string resource as its format
                // argument.
                findViewById<CLMLabel>(R.id.item_payment_method_q8_card_valid).text =
                    resources.getString(R.string.screen_payment_details_payment_card_valid_until, enrolled.expiryDate)
            }
            // The default marker is only ever set to VISIBLE here, for a card whose defaultFlag is
            // true.
            if (enrolled.defaultFlag)
                findViewById<CLMLabel>(R.id.item_payment_method_q8_default).visibility = View.VISIBLE
            if (!enrolled.available)
                findViewById<CLMLabel>(R.id.item_payment_method_q8_status).visibility = View.VISIBLE
        }
    }

}
