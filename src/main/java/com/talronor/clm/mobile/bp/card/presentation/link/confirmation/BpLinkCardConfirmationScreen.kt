/*
 * Custom layout that acts as the link-confirmation view. inject resolves its presenter from
 * Kodein, passing this view and its fragment as a factory argument pair. init then sets up the
 * toolbar. The presenter reads button clicks through buttonContinuePressed as soon as it is built,
 * so the layout's views must already exist when inject runs.
 */
package com.talronor.clm.mobile.bp.card.presentation.link.confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.With
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlin.Pair

class BpLinkCardConfirmationScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpCardContract.BpLinkCardConfirmationView {

    override lateinit var presenter: BpCardContract.BpLinkCardConfirmationPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val injector = context.injector() as KodeinAwareBase
        // The Pair must match the type captured by BpLinkCardConfirmationViewPairType for the
        // factory binding to be found; presenter is lateinit, so reading it before this line
        // throws.
        presenter = injector.With(BpLinkCardConfirmationViewPairType(), Pair(this, fragment))
            .Instance(BpLinkCardConfirmationPresenterType(), null)
    }

    override fun init() {
        // Runs the contract interface's own init before the toolbar setup.
        super<BpCardContract.BpLinkCardConfirmationView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        val toolbar = findViewById<View>(R.id.screen_link_card_confirmation_q8_toolbar) as CLMToolbar
        val title = context.getString(R.string.order_card_title)
        toolbar.setTitle(title)
        // With no back arrow, leaving goes through the continue button and the presenter's router
        // call.
        toolbar.hideBackButton()
    }

    /**
     * Each call creates a new click stream on the button; the presenter subscribes once, at
     * construction.
     */
    override fun buttonContinuePressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.screen_link_card_confirmation_q8_button_continue))

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(
            R.layout.screen_link_card_confirmation_omv
        )
    }
}
