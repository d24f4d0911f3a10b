/*
 * A custom layout that serves as the view for the confirmation step after a password change.
 * inject must run before anything uses the presenter, because presenter is lateinit and is only
 * assigned there, from the context's Kodein injector keyed by this view paired with the hosting
 * fragment. init sets the toolbar's title to the change-password text and hides its back button.
 * The continue button's clicks are exposed as an Observable for the presenter to subscribe to, and
 * ENTRY ties navigation to this screen's layout resource.
 */
package com.talronor.clm.mobile.bp.member.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.member.BpMemberContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class BpConfirmationChangePasswordScreen: ConstraintLayout, BpMemberContract.BpConfirmationChangePasswordView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Stays unset until inject runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpMemberContract.BpConfirmationChangePasswordPresenter

    override fun buttonContinuePressed(): Observable<Any> {
        // Looks the button up on every call, so this only works after the layout is inflated, and
        // each call returns a new click stream.
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_change_password_confirmation_q8_button_continue))
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val injector = context.injector()
        // The factory argument pairs this view with the fragment, so the presenter binding
        // receives both.
        presenter = injector.with<Pair<BpMemberContract.BpConfirmationChangePasswordView, Fragment>>(this to fragment).instance<BpMemberContract.BpConfirmationChangePasswordPresenter>()
    }

    override fun init() {
        // Runs the view contract's init before the toolbar is configured.
        super<BpMemberContract.BpConfirmationChangePasswordView>.init()
        (findViewById<View>(R.id.screen_change_password_confirmation_q8_toolbar) as CLMToolbar).apply {
            val title = this@BpConfirmationChangePasswordScreen.context.getString(R.string.change_password_title)
            setTitle(title)
            hideBackButton()
        }
    }

    companion object {

        /**
         * Navigation target for this screen, identified only by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(
            R.layout.screen_change_password_confirmation_omv
        )
    }
}
