/*
 * Layout-backed view for the pending-payment status screen. `inject` pulls the presenter from the
 * Kodein injector with this view and its fragment as arguments. `init` then sets up the toolbar.
 * The view exposes the check and cancel buttons as Rx click streams and renders a state only by
 * possibly revealing the check button. Because `presenter` is lateinit, `inject` has to run before
 * anything reads it.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.pending

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import android.view.View

import kotlinx.android.synthetic.main.screen_pending_transaction_status_q8.view.*

class BpPendingTransactionStatusScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpPaymentContract.BpPendingTransactionStatusView {

    override lateinit var presenter: BpPaymentContract.BpPendingTransactionStatusPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The factory receives both this view and the hosting fragment as a pair, so the presenter
        // it builds is tied to this screen instance.
        presenter = injector(context)
            .with(Pair<BpPaymentContract.BpPendingTransactionStatusView, Fragment>(this, fragment))
            .instance()
    }

    override fun init() {
        // This explicitly calls the view interface's own `init`, and the toolbar setup follows it.
        super<BpPaymentContract.BpPendingTransactionStatusView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        screen_pending_transaction_status_q8_toolbar.apply {
            setTitle(this@BpPendingTransactionStatusScreen.context.getString(R.string.labels_pay_status_title))
            setState(ToolbarContract.State.DEFAULT)
        }
    }

    override fun onCheckAuthorizationPressed(): Observable<Any> =
        RxView.clicks(screen_pending_transaction_status_q8_button_check)

    override fun onCancelTransactionPressed(): Observable<Any> =
        RxView.clicks(screen_pending_transaction_status_q8_button_cancel)

    override fun render(state: BpPaymentContract.BpPendingTransactionStatusViewState) {
        renderButton(state.showButton)
    }

    // The button is only ever made visible. A false value leaves its current visibility as it is,
    // so once shown it stays shown.
    private fun renderButton(show: Boolean) {
        with(screen_pending_transaction_status_q8_button_check) {
            if (show) {
                visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * The navigation point refers to this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_pending_transaction_status_q8)
    }
}
