/*
 * Android view for the failed-payment status screen, a ConstraintLayout inflated from the layout
 * named in ENTRY. inject resolves the presenter from Kodein, and init sets up the toolbar. The two
 * click methods expose the check-details label and the back button as Rx streams for the presenter
 * to subscribe to.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.failed

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlin.Pair

class BpFailedTransactionStatusScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), BpPaymentContract.BpFailedTransactionStatusView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(
                R.layout.screen_failed_transaction_status_q8
        )
    }

    override lateinit var presenter: BpPaymentContract.BpFailedTransactionStatusPresenter

    override fun inject(fragment: BaseFragment) {
        super<BpPaymentContract.BpFailedTransactionStatusView>.inject(fragment)
        val kodein = context.injector() as KodeinAwareBase
        // The presenter is bound with this view and the hosting fragment as its context. Its
        // constructor subscribes to both click streams at once, so the child views with the two
        // button ids must already be inflated when inject runs.
        presenter = kodein.with(Pair<BpPaymentContract.BpFailedTransactionStatusView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        super<BpPaymentContract.BpFailedTransactionStatusView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        // The cast throws ClassCastException if this id resolves to a view that is not a
        // CLMToolbar.
        val toolbar = findViewById<View>(R.id.screen_failed_transaction_status_q8_toolbar) as CLMToolbar
        toolbar.setTitle(context.getString(R.string.labels_pay_status_title))
        toolbar.setState(ToolbarContract.State.DEFAULT)
    }

    override fun onCheckDetailsPressed(): Observable<Any> {
        // Each call looks the view up again and returns a new stream that emits once per tap.
        return RxView.clicks(findViewById<CLMLabel>(R.id.screen_failed_transaction_status_q8_button_check))
    }

    override fun onFinishPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_failed_transaction_status_q8_button_back))
    }

    override fun render(state: BpPaymentContract.BpFailedTransactionStatusViewState) {

    }
}
