/*
 * Android layout view for the virtual pot send failure screen. Its presenter comes from the
 * injector, bound to this view and the given fragment, and reads finish-button clicks through
 * buttonFinishPressed. On init it titles the toolbar and hides the back button. On each render it
 * copies a non-empty error message from the send view state into the description label.
 */
package com.talronor.clm.mobile.bp.virtual_pot.send

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class
BpVirtualPotSendErrorScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpVirtualPotContract.BpVirtualPotSendErrorView {

    override lateinit var presenter: BpVirtualPotContract.BpVirtualPotSendErrorPresenter

    // Each call looks up the button and builds a new click Observable, so the button must already
    // be in the layout when the presenter subscribes.
    override fun buttonFinishPressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.screen_virtual_pot_send_error_q8_button_continue))

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val injector = injector(context)

        // The view-and-fragment pair is the factory argument for the presenter binding; presenter
        // is lateinit, so reading it before inject has run throws.
        presenter = injector.with<Pair<BpVirtualPotContract.BpVirtualPotSendErrorView, Fragment>>(this to fragment).instance<BpVirtualPotContract.BpVirtualPotSendErrorPresenter>()
    }

    override fun init() {
        super<BpVirtualPotContract.BpVirtualPotSendErrorView>.init()
        (findViewById<View>(R.id.screen_virtual_pot_send_error_q8_toolbar) as CLMToolbar).apply {
            setTitle(R.string.virtual_pot_send_error_toolbar_title)
            hideBackButton()
        }
    }

    override fun render(state: BpVirtualPotContract.BpVirtualPotSendViewState) {
        // A null or empty message leaves the label's current text unchanged.
        if (state.errorMessage?.isNotEmpty() == true) {
            (findViewById<View>(R.id.screen_virtual_pot_send_error_description_q8) as CLMLabel).setText(state.errorMessage)
        }
    }

    companion object {
        val ENTRY: Architecture.Navigator.NavigationPoint = Architecture.Navigator.NavigationPoint(R.layout.screen_virtual_pot_send_error_omv)
    }
}
