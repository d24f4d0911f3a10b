/*
 * Custom ConstraintLayout acting as the authorized-status view, built from the layout named by
 * `ENTRY`. `inject` gets its presenter from the injector by passing the view together with its
 * hosting fragment. `init` then sets up the toolbar. The view exposes cancel-button clicks as an
 * Observable and shows the pump number and progress state from each rendered state.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.authorized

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

import kotlinx.android.synthetic.main.screen_authorized_transaction_status_q8.view.*

class BpAuthorizedTransactionStatusScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    BpPaymentContract.BpAuthorizedTransactionStatusView {
    // Set only in `inject`, so reading it before `inject` runs throws.
    override lateinit var presenter: BpPaymentContract.BpAuthorizedTransactionStatusPresenter

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_authorized_transaction_status_q8)
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The binding is looked up with a Pair of this view and the fragment, so the presenter is
        // built for this exact view instance.
        presenter = context.injector()
            .with<Pair<BpPaymentContract.BpAuthorizedTransactionStatusView, Fragment>>(this to fragment)
            .instance()
    }

    override fun init() {
        // The qualified super selects the view interface's `init` before the toolbar is set up.
        super<BpPaymentContract.BpAuthorizedTransactionStatusView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        screen_authorized_transaction_status_q8_toolbar.setTitle(
            context.getString(R.string.labels_pay_status_title)
        )
        screen_authorized_transaction_status_q8_toolbar.setState(ToolbarContract.State.DEFAULT)
    }

    // Each call builds a fresh click stream. The presenter subscribes to it once, in its `init`
    // block.
    override fun onCancelTransactionPressed(): Observable<Any> =
        RxView.clicks(screen_authorized_transaction_status_q8_button_cancel)

    override fun render(state: BpPaymentContract.BpAuthorizedTransactionStatusViewState) {
        // A blank pump number leaves both labels as they were. A pumpNo of "3" fills the bottom
        // label's format argument and the pump number text.
        if (state.pumpNo.isNotBlank()) {
            screen_authorized_transaction_status_q8_bottom_label.text = context.getString(
                R.string.labels_pay_status_authorized_label_bottom, state.pumpNo
            )
            screen_authorized_transaction_status_q8_pump_number.apply {
                text = state.pumpNo
            }
        }

        // This only shows the progress and hides the pump number. A false value reverts neither,
        // so both stay that way until other code changes them.
        if (state.showProgressBar) {
            screen_authorized_transaction_status_q8_progress.apply {
                visibility = VISIBLE
            }
            screen_authorized_transaction_status_q8_pump_number.apply {
                visibility = GONE
            }
        }
    }

}
