/*
 * Layout view for the uncompleted-transaction status screen. The companion's ENTRY links
 * navigation to the screen's layout resource. inject obtains the presenter from the dependency
 * injector, keyed on this view paired with its hosting fragment, and init sets up the toolbar.
 * inject has to run before presenter is read, because presenter is a lateinit property and reading
 * it unassigned throws.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.uncompleted

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpUncompletedTransactionStatusView
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class BpUncompletedTransactionStatusScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

): ConstraintLayout(context, attrs, defStyleAttr), BpUncompletedTransactionStatusView {

    companion object {
        val ENTRY = NavigationPoint(
            layoutId = R.layout.screen_uncompleted_transaction_status_q8
        )
    }

    override lateinit var presenter: BpPaymentContract.BpUncompletedTransactionStatusPresenter

    override fun inject(fragment: BaseFragment) {
        // Naming the view interface in super runs the interface's default inject before the
        // presenter is resolved; the same form is used in init.
        super<BpUncompletedTransactionStatusView>.inject(fragment)
        presenter = injector(context)
            .with<Pair<BpUncompletedTransactionStatusView, Fragment>>(Pair(this, fragment))
            .instance()
    }

    override fun init() {
        super<BpUncompletedTransactionStatusView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        // The toolbar is found by id in the inflated layout and cast to CLMToolbar; if the view is
        // missing or has another type, this cast throws.
        val toolbar = (findViewById<View>(R.id.screen_uncompleted_transaction_status_q8_toolbar) as CLMToolbar).apply {
            setTitle(context.getString(R.string.labels_pay_status_title))
            setState(ToolbarContract.State.DEFAULT)
        }
    }
}
