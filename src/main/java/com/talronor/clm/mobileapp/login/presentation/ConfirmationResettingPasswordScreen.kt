/*
 * Android layout view for the reset-confirmation screen. It exposes clicks on its done button as
 * an Observable and obtains its presenter from the Kodein injector. ENTRY names the layout used
 * for navigation. The nested view state carries the network and sync strings plus the donePressed
 * flag the presenter acts on.
 */
package com.talronor.clm.mobileapp.login.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class ConfirmationResettingPasswordScreen @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LoginContract.ConfirmationResettingPasswordView, RelativeLayout(context, attrs, defStyle) {

    // lateinit: reading presenter before inject has run throws.
    override lateinit var presenter: LoginContract.ConfirmationResettingPasswordPresenter

    override fun donePressed(): Observable<Any> {
        // Looks the button up on every call, so it must be called after the layout has been
        // inflated. Each call creates a new click stream.
        return RxView.clicks(findViewById<CLMButton>(R.id.done))
    }


    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_confirmation_reset_password)
    }

    override fun init() {
        super.init()
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // Passes this view and the fragment as a pair so the injector builds a presenter bound to
        // this view. That presenter's init subscribes to donePressed straight away.
        presenter = injector(context).with<Pair<LoginContract.ConfirmationResettingPasswordView, Fragment>>(this to fragment).instance<LoginContract.ConfirmationResettingPasswordPresenter>()
    }



    // With the defaults, a fresh state has donePressed false, so the presenter does not navigate
    // until a state sets it.
    data class ConfirmationResettingPasswordViewState(override val stateNetwork: String? = "",
                                                      override val stateSync: String? = "",
                                                      val donePressed: Boolean = false) : BaseViewModel.ApplicationViewState


}
