/*
 * Implements the confirmation screen as a custom ConstraintLayout. inject asks Kodein for the
 * presenter, binding this view and its fragment as a pair. init gives the toolbar its title and
 * removes the back button. Continue button clicks are exposed as an Observable for the presenter
 * to subscribe to.
 */
package com.talronor.clm.mobile.bp.login.presentation.reset_password.confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class BpConfirmationResetPasswordScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpLoginContract.BpConfirmationResetPasswordView {

    companion object {
        /**
         * Navigation point identifying this screen by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_reset_password_confirmation_omv)
    }

    /**
     * Assigned in inject. Reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpLoginContract.BpConfirmationResetPasswordPresenter

    /**
     * Every call builds a new click stream over the button found in the inflated layout. If that
     * id is not in the layout, findViewById returns null.
     */
    override fun buttonContinuePressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.screen_reset_password_confirmation_button_continue))

    override fun init() {
        // The qualified super calls the contract interface's own init before the toolbar is set
        // up.
        super<BpLoginContract.BpConfirmationResetPasswordView>.init()
        (findViewById<View>(R.id.screen_reset_password_confirmation_toolbar) as CLMToolbar).run {
            setTitle(context.getString(R.string.reset_password_title))
            removeBackButton()
        }
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        // The (view, fragment) pair is the argument for the Kodein factory that builds the
        // presenter. If that factory constructs BpConfirmationResetPasswordPresenter, its init
        // calls buttonContinuePressed right away, so the layout must already be inflated at this
        // point.
        context.injector()
            .with(Pair<BpLoginContract.BpConfirmationResetPasswordView, Fragment>(this, fragment))
            .instance<BpLoginContract.BpConfirmationResetPasswordPresenter>()
            .let { presenter = it }
    }
}
