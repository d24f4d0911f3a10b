/*
 * Inflatable layout that serves as the view for the aborted-payment status screen. It gets its
 * presenter from the injector once a fragment hosts it, sets up the toolbar and exposes its two
 * buttons as click streams. The presenter field has no value until inject runs.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.aborted

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_aborted_transaction_status_q8.view.*

class BpAbortedTransactionStatusScreen @JvmOverloads constructor(context: Context,
                                                                 attrs: AttributeSet? = null,
                                                                 defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), BpPaymentContract.BpAbortedTransactionStatusView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_aborted_transaction_status_q8)
    }

    // Reading this before inject assigns it throws UninitializedPropertyAccessException.
    override lateinit var presenter: BpPaymentContract.BpAbortedTransactionStatusPresenter

    override fun inject(fragment: BaseFragment) =
        super.inject(fragment).also {
            // The pair of this view and the hosting fragment is passed to the injector as the
            // argument for building the presenter.
            presenter = context.injector.with(Pair<BpPaymentContract.BpAbortedTransactionStatusView, Fragment>(this, fragment)).instance()
        }

    override fun init() {
        // The qualified super call picks the view interface's init, since the class has more than
        // one supertype.
        super<BpPaymentContract.BpAbortedTransactionStatusView>.init()
        initToolbar()
    }

    // The cast fails at runtime if the layout's toolbar is not a CLMToolbar.
    private fun initToolbar() {
        (screen_aborted_transaction_status_q8_toolbar as CLMToolbar).apply {
            setTitle(context.getString(R.string.labels_pay_status_title))
            setState(ToolbarContract.State.DEFAULT)
        }
    }

    override fun render(state: BpPaymentContract.BpAbortedTransactionStatusViewState) {

    }

    // RxView.clicks installs a click listener when subscribed, so a later subscription on the same
    // button replaces the earlier listener.
    override fun onCheckDetailsPressed(): Observable<Any> = RxView.clicks(screen_aborted_transaction_status_q8_button_check)
    override fun onFinishPressed(): Observable<Any> = RxView.clicks(screen_aborted_transaction_status_q8_button_back)
}
