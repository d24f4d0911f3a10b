/*
 * A layout-backed view for the checking-transaction-status screen. The fragment must call inject
 * first, which resolves the presenter from the injector using this view and its fragment. It must
 * then call init, which runs the view interface's default setup and titles the toolbar.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status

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

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that Android layout
 * inflation expects.
 */
class BpCheckingTransactionStatusScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), BpPaymentContract.BpCheckingTransactionStatusView {

    /**
     * Reading this before inject has run throws, because it is lateinit.
     */
    override lateinit var presenter: BpPaymentContract.BpCheckingTransactionStatusPresenter

    companion object {
        /**
         * ENTRY links navigation to the layout resource this view is inflated from.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_checking_transaction_status_q8)
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The view and fragment pair is passed as the lookup argument, so the presenter built is
        // bound to this particular view and fragment.
        presenter = context.injector()
                .with(Pair<BpPaymentContract.BpCheckingTransactionStatusView, Fragment>(this, fragment))
                .instance<BpPaymentContract.BpCheckingTransactionStatusPresenter>()
    }

    override fun init() {
        // The supertype is qualified so that the view interface's default init is the one called.
        super<BpPaymentContract.BpCheckingTransactionStatusView>.init()
        initToolbar()
    }

    private fun initToolbar()  {
        findViewById<CLMToolbar>(R.id.screen_checking_transaction_status_q8_toolbar).apply {
            setTitle(context.getString(R.string.labels_pay_status_title))
            setState(ToolbarContract.State.DEFAULT)
        }
    }
}
