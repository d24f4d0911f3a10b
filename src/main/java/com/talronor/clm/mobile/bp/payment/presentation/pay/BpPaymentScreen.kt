/*
 * Shows the payment screen as a view that turns each BpPaymentViewState into widget visibility and
 * click handlers. inject must run first: it gets the presenter from the injector, keyed by this
 * view paired with its fragment. init then shows the shared menu, and render is called with each
 * new state. The pending transaction's status picks what the main button does: "UNDEFINED" starts
 * a new filling, and any other status continues the transaction by its mobileTransactionId. Taps
 * on the main button go straight to the presenter, while taps on the methods-of-payment button are
 * handed out as an Observable.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.screen_payment_q8.view.*

class BpPaymentScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpPaymentContract.BpPaymentView {

    override lateinit var presenter: BpPaymentContract.BpPaymentPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        // The presenter is lateinit, so reading it before this line runs throws.
        presenter = context.injector.with<Pair<BpPaymentContract.BpPaymentView, Fragment>>(Pair(this, fragment)).instance()
    }

    override fun init() {
        super<BpPaymentContract.BpPaymentView>.init()

        context.injector.instance<MenuContract.View>().show()
        context.injector.instance<MenuContract.View>().setActive(3)
    }

    override fun onMethodsOfPaymentClick(): Observable<Any> {
        // Each tap on the methods-of-payment button sends one item to whoever subscribes.
        return RxView.clicks(screen_payment_q8_button_mop)
    }

    override fun render(state: BpPaymentContract.BpPaymentViewState) {
        screen_payment_q8_header_smiles_price.setStyles(R.string.styles_label_header2_onSurface_primary, R.string.styles_label_header1_onSurface_primary)
        state.customer?.let {
            screen_payment_q8_header_smiles_price.renderPrice(it.mainPointsBalance, false)
        }
        renderProgress(state.showProgress)
        // Nothing below runs while data is null, so both buttons keep their layout state until the
        // first pending-transaction check finishes.
        state.data?.let { data ->
            when (data.status) {
                "UNDEFINED" -> {
                    // hideButton is set only for a temporary service block. INVISIBLE keeps the
                    // button's space in the layout while the blocked notice is shown.
                    if (state.hideButton) {
                        screen_payment_q8_button_filling.visibility = View.INVISIBLE
                        screen_payment_q8_service_temporary_blocked.visibility = View.VISIBLE
                    } else {
                        screen_payment_q8_button_filling.visibility = View.VISIBLE
                        screen_payment_q8_button_filling.setOnClickListener {
                            this@BpPaymentScreen.presenter.onStartFillingUpPressed()
                        }
                    }
                }
                else -> {
                    // Any status other than "UNDEFINED" gets a continue label, and the click
                    // passes the transaction id instead of starting a new filling.
                    screen_payment_q8_button_filling.text = resources.getString(R.string.labels_pay_button_continue)
                    screen_payment_q8_button_filling.visibility = View.VISIBLE
                    screen_payment_q8_button_filling.setOnClickListener {
                        this@BpPaymentScreen.presenter.onContinueFillingUpPressed(data.mobileTransactionId)
                    }
                    screen_payment_q8_label.visibility = View.VISIBLE
                }
            }
            screen_payment_q8_button_mop.visibility = View.VISIBLE
        }
    }

    private fun renderProgress(showProgress: Boolean) {
        if (showProgress)
            screen_payment_q8_progress.visibility = View.VISIBLE
        else screen_payment_q8_progress.visibility = View.GONE
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_payment_q8)
    }
}
