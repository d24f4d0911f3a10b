/*
 * A custom ConstraintLayout that is the view side of the order-confirmation screen. The fragment
 * first calls inject, which resolves the presenter from the injector using this view and the
 * fragment. Then init titles the toolbar and hides its back button. The presenter listens to the
 * continue button through the click stream that buttonContinuePressed returns.
 */
package com.talronor.clm.mobile.bp.card.presentation.order

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlin.Pair

class BpConfirmationOrderCardScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
        BpCardContract.BpConfirmationOrderCardView {

    override lateinit var presenter: BpCardContract.BpConfirmationOrderCardPresenter

    companion object {
        /**
         * Navigation point built from this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_order_card_confirmation_omv)
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The injector builds the presenter from this view and fragment pair. Until this line
        // runs, reading presenter throws UninitializedPropertyAccessException.
        presenter = injector(context).with(Pair<BpCardContract.BpConfirmationOrderCardView, Fragment>(this, fragment)).instance()
    }


    override fun init() {
        super<BpCardContract.BpConfirmationOrderCardView>.init()

        // Throws ClassCastException if the toolbar view in the layout is not a CLMToolbar.
        val toolbar = findViewById<View>(R.id.screen_order_card_confirmation_q8_toolbar) as CLMToolbar

        toolbar.setTitle(
                context.getString(R.string.order_card_title)
        )

        toolbar.hideBackButton()

    }

    /**
     * Each call looks the button up again and returns a new click Observable; the presenter
     * subscribes once, in its init.
     */
    override fun buttonContinuePressed(): Observable<Any> =
            RxView.clicks(findViewById<CLMButton>(R.id.screen_order_card_confirmation_q8_button_continue))

}
