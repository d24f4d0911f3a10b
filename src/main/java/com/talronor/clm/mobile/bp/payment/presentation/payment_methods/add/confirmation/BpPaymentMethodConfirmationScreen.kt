/*
 * A confirmation screen for adding a payment method, built as a ConstraintLayout that serves as
 * the view half of the payment contract. inject must run first: it resolves the presenter and the
 * image renderer from Kodein, and the render path needs the renderer. init sets up the toolbar.
 * render turns each view state into either success or failure content. The finish button's clicks
 * go to the presenter as an Observable.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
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

class BpPaymentMethodConfirmationScreen @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpPaymentContract.BpPaymentMethodConfirmationView {

    /**
     * lateinit, assigned only in inject, so a render that reaches renderCardImage before inject
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var imageRenderer: ImageRenderer

    override lateinit var presenter: BpPaymentContract.BpPaymentMethodConfirmationPresenter

    companion object {
        /**
         * Names this screen to the navigator by its layout resource,
         * screen_payment_method_confirmation_q8.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_payment_method_confirmation_q8)
    }

    /**
     * The base inject runs first. The presenter is then resolved with a Pair of this exact view
     * and the fragment as the Kodein argument, so it is bound to this instance, while the image
     * renderer is bound to the fragment alone.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        val kodein = injector(context)

        presenter = kodein.with(Pair<BpPaymentContract.BpPaymentMethodConfirmationView, Fragment>(this@BpPaymentMethodConfirmationScreen,
                fragment)).instance()

        imageRenderer = injector(context).with(fragment).instance()
    }

    override fun init() {
        // The explicit super qualifier calls the default init of the view contract interface
        // before the toolbar is set up.
        super<BpPaymentContract.BpPaymentMethodConfirmationView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        // The cast to CLMToolbar throws ClassCastException if the view with that id is some other
        // type.
        val toolbar = findViewById<View>(R.id.screen_payment_method_confirmation_q8_toolbar) as CLMToolbar
        toolbar.setState(ToolbarContract.State.DEFAULT)
        toolbar.setTitle(resources.getString(R.string.menu_payment_methods))
    }

    /**
     * Each call wraps the finish button in a new clicks Observable that emits once per tap.
     */
    override fun buttonFinishPressed(): Observable<Any> =
            RxView.clicks(findViewById<CLMButton>(R.id.screen_payment_method_confirmation_q8_finish))

    /**
     * A nonzero mopId takes precedence over details. For example, mopId 5 renders success even if
     * details reports failure, while mopId 0 with status STATUS_FAILED renders failure. A state
     * with mopId 0 and either null details or any other status changes nothing, so the progress
     * bar stays visible.
     */
    override fun render(state: BpPaymentContract.BpPaymentMethodConfirmationViewState) {
        if (state.mopId != 0L) {
            renderSuccess()
        } else if(state.details != null) {
            when (state.details.status) {
                BpPaymentDataContract.STATUS_FINISHED -> {
                    renderSuccess()
                }
                BpPaymentDataContract.STATUS_FAILED -> {
                    renderFailed()
                }
            }
        }
    }

    /**
     * renderFailed differs from this only in the image and the two labels. Both use the same
     * button text resource.
     */
    private fun renderSuccess() {
        hideProgressBar()
        renderCardImage(R.drawable.card_large_confirmation_success)
        renderTopLabel(R.string.labels_paymentMethods_confirmation_header_finished)
        renderBottomLabel(R.string.labels_paymentMethods_confirmation_footer_finished)
        renderButtonText(R.string.labels_paymentMethods_confirmation_button_finished)
    }

    private fun renderFailed() {
        hideProgressBar()
        renderCardImage(R.drawable.card_large_confirmation_failed)
        renderTopLabel(R.string.labels_paymentMethods_confirmation_header_failed)
        renderBottomLabel(R.string.labels_paymentMethods_confirmation_footer_failed)
        renderButtonText(R.string.labels_paymentMethods_confirmation_button_finished)
    }

    /**
     * Texts come from string resources, so they follow the device locale.
     */
    private fun renderButtonText(@StringRes textRes: Int) {
        findViewById<CLMButton>(R.id.screen_payment_method_confirmation_q8_finish)
                .text = resources.getString(textRes)
    }

    private fun renderBottomLabel(@StringRes textRes: Int) {
        findViewById<CLMLabel>(R.id.screen_payment_method_confirmation_q8_description)
                .text = resources.getString(textRes)
    }

    private fun renderTopLabel(@StringRes textRes: Int) {
        findViewById<CLMLabel>(R.id.screen_payment_method_confirmation_q8_label)
                .text = resources.getString(textRes)
    }

    /**
     * The drawable resource goes in as the placeholder argument, which sets the card picture for
     * each outcome.
     */
    private fun renderCardImage(@DrawableRes placeholder: Int) {
        imageRenderer.render(
                findViewById<CLMTintableImageView>(R.id.screen_payment_method_confirmation_q8_card_image),
                "",
                placeholder
        )
    }

    /**
     * GONE also frees the bar's layout space. Only the two outcome renderers hide it.
     */
    private fun hideProgressBar() {
        findViewById<ProgressBar>(R.id.screen_payment_method_confirmation_q8_progress)
                .visibility = View.GONE
    }
}
