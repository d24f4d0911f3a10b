/*
 * A custom layout view for the debit-card payment method, driven by its presenter. inject must run
 * before anything touches presenter. It builds the presenter from this view and the hosting
 * fragment. Button taps go out as an Observable for the presenter to throttle and act on. render
 * maps each view state onto progress-bar visibility and one of three text variants: not installed,
 * not activated or activated.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.debit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.util.extension.hide
import com.talronor.clm.mobile.bp.util.extension.show
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class BpPaymentDebitCardScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    BpPaymentContract.BpPaymentDebitCardView {

    companion object {
        /**
         * The navigation point that opens this screen through its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_bancontact_payment_method_q8)
    }

    /**
     * Reading this before inject has run throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpPaymentContract.BpPaymentDebitCardPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The injector is bound with the view and fragment pair, so the presenter it returns gets
        // this screen as its view.
        presenter = injector(context)
            .with(Pair<BpPaymentContract.BpPaymentDebitCardView, Fragment>(this, fragment))
            .instance()
    }

    override fun init() {
        // The interface is named as the super target because init comes from the view contract,
        // not from ConstraintLayout.
        super<BpPaymentContract.BpPaymentDebitCardView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        findViewById<CLMToolbar>(R.id.screen_bancontact_payment_method_q8_toolbar).run {
            setTitle(resources.getString(R.string.labels_paymentMethods_add_debitCard_title))
            setState(ToolbarContract.State.BACK)
        }
    }

    override fun onButtonPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.screen_bancontact_payment_method_q8_button))

    override fun render(state: BpPaymentContract.BpPaymentDebitCardViewState) {
        // Progress-bar visibility is set again on every render, so each state fully decides it.
        if (state.showProgressBar) findViewById<ProgressBar>(R.id.screen_bancontact_payment_method_q8_progress).show()
        else hideProgressBar()

        // The checks run in order of priority: not installed wins over the activation flag, and
        // only an installed, activated state reaches the last branch.
        if (state.isNotInstalledBancontact) {
            renderNotInstalled()
        } else if (!state.isActivated) {
            renderNotActivated()
        } else {
            renderActivated()
        }
    }

    private fun renderNotInstalled() {
        findViewById<CLMLabel>(R.id.screen_bancontact_payment_method_q8_description_label).text =
            context.getString(R.string.labels_paymentMethods_add_debitCard_installDescription)
        findViewById<CLMButton>(R.id.screen_bancontact_payment_method_q8_button).text =
            context.getString(R.string.labels_paymentMethods_add_debitCard_instalButton)
    }

    private fun renderNotActivated() {
        findViewById<CLMLabel>(R.id.screen_bancontact_payment_method_q8_description_label).text =
            context.getString(R.string.labels_paymentMethods_add_debitCard_activateDescription)
        findViewById<CLMButton>(R.id.screen_bancontact_payment_method_q8_button).text =
            context.getString(R.string.labels_paymentMethods_add_debitCard_activateButton)
    }

    private fun renderActivated() {
        findViewById<CLMLabel>(R.id.screen_bancontact_payment_method_q8_description_label).text =
            context.getString(R.string.labels_paymentMethods_add_debitCard_activatedDescription)
        // The activated state disables the button and dims its background to alpha 128 out of 255,
        // so it looks inactive.
        findViewById<CLMButton>(R.id.screen_bancontact_payment_method_q8_button).apply {
            isEnabled = false
            text = context.getString(R.string.labels_paymentMethods_add_debitCard_activatedButton)
            background.alpha = 128
        }
    }

    /**
     * The presenter also calls this directly, before it opens the store, without a full render.
     */
    override fun hideProgressBar() =
        findViewById<ProgressBar>(R.id.screen_bancontact_payment_method_q8_progress).hide()
}
