/*
 * Android view for picking a payment method: it exposes clicks on the debit, credit and fleet card
 * buttons and on their tac buttons as Rx streams, and draws each view state passed to render. The
 * presenter comes from the injector, keyed by this view and its hosting fragment. inject must
 * therefore run before render, because render calls the presenter whenever the state holds a
 * non-blank payUrl.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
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
import kotlinx.android.synthetic.main.screen_select_payment_method_q8.view.*

class BpSelectPaymentMethodScreen @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attributeSet, defStyleAttr), BpPaymentContract.BpSelectPaymentMethodView {

    // This is lateinit and set only in inject, so calling render before inject throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: BpPaymentContract.BpSelectPaymentMethodPresenter

    override fun inject(fragment: BaseFragment) {
        // The qualifier picks the view interface's own inject as the supertype implementation that
        // runs, before the presenter is resolved.
        super<BpPaymentContract.BpSelectPaymentMethodView>.inject(fragment)
        // The Kodein binding is looked up with the pair (this view, fragment), so the presenter is
        // built for this exact view and host.
        presenter = injector(context)
                .with(Pair<BpPaymentContract.BpSelectPaymentMethodView, Fragment>(this, fragment))
                .instance()
    }

    override fun init() {
        super.init()
        initToolbar()
    }

    private fun initToolbar() {
        // The toolbar title comes from a string resource, and the back state is set below.
        screen_select_payment_method_q8_toolbar.setTitle(resources.getString(R.string.menu_payment_methods))
        screen_select_payment_method_q8_toolbar.setState(ToolbarContract.State.BACK)
    }

    // Each call wraps the button in a fresh RxView click stream, which emits once per click while
    // subscribed.
    override fun buttonDebitCardPressed(): Observable<Any> =
            RxView.clicks(screen_select_payment_method_q8_debit_card)
    override fun buttonDebitCardTacPressed(): Observable<Any> =
            RxView.clicks(screen_select_payment_method_q8_debit_card_tac)

    override fun buttonCreditCardPressed(): Observable<Any> =
            RxView.clicks(screen_select_payment_method_q8_credit_card)
    override fun buttonCreditCardTacPressed(): Observable<Any> =
            RxView.clicks(screen_select_payment_method_q8_credit_card_tac)

    override fun buttonFleetCardPressed(): Observable<Any> =
            RxView.clicks(screen_select_payment_method_q8_fleet_card)
    override fun buttonFleetCardTacPressed(): Observable<Any> =
            RxView.clicks(screen_select_payment_method_q8_fleet_card_tac)

    override fun render(viewState: BpPaymentContract.BpSelectPaymentMethodViewState) {

        // GONE rather than INVISIBLE means the hidden progress view takes no layout space.
        if(viewState.showProgressBar)
            screen_select_payment_method_q8_progress.visibility = View.VISIBLE
        else
            screen_select_payment_method_q8_progress.visibility = View.GONE

        // A blank payUrl means there is nothing to open. Because render runs for every state, any
        // later state that still holds the same URL would call the presenter again.
        if(viewState.payUrl.isNotBlank()) {
            presenter.openWebViewWithUrl(viewState.payUrl, viewState.mobileTransactionId)
        }
    }

    companion object {
        /**
         * The navigation entry point is identified by this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_select_payment_method_q8)
    }
}
