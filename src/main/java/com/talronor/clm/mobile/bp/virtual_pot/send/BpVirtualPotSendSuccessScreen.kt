/*
 * A success screen view that exposes its two tappable controls as click streams and gets its
 * presenter from the dependency injector. inject must run before anything reads presenter, because
 * the lateinit property throws until it is assigned. init then sets the toolbar title and hides
 * the back button.
 */
package com.talronor.clm.mobile.bp.virtual_pot.send

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import androidx.fragment.app.Fragment

/**
 * @suppress
 */
class BpVirtualPotSendSuccessScreen @JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attributeSet, defStyleAttr), BpVirtualPotContract.BpVirtualPotSendSuccessView {

    override lateinit var presenter: BpVirtualPotContract.BpVirtualPotSendSuccessPresenter

    companion object {
        /**
         * Navigation point keyed on this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_virtual_pot_send_success_omv)
    }

    override fun checkDetailsPressed(): Observable<Any> {
        // The label is looked up again on each call and its clicks are wrapped. RxBinding installs
        // a single click listener, so a later subscription on the same view replaces an earlier
        // one.
        return RxView.clicks(findViewById<CLMLabel>(R.id.screen_virtual_pot_send_success_check_details_q8))
    }

    override fun buttonFinishPressed(): Observable<Any> {
        // Same approach as the label stream, for the continue button.
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_virtual_pot_send_success_q8_button_continue))
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        // The injector receives this view paired with the fragment, so the presenter it resolves
        // is built for this exact view and fragment pair.
        presenter = context.injector()
            .with<Pair<BpVirtualPotContract.BpVirtualPotSendSuccessView, Fragment>>(this to fragment)
            .instance<BpVirtualPotContract.BpVirtualPotSendSuccessPresenter>()
    }

    override fun init() {
        // Calls the view contract's own init implementation, named explicitly through the super
        // qualifier.
        super<BpVirtualPotContract.BpVirtualPotSendSuccessView>.init()

        (findViewById<View>(R.id.screen_virtual_pot_send_success_q8_toolbar) as CLMToolbar).run {
            setTitle(R.string.virtual_pot_send_success_toolbar_title)
            hideBackButton()
        }
    }
}
