/*
 * Implements the confirmation screen as a ConstraintLayout that is its own view contract. inject
 * builds the presenter through Kodein from this view paired with the hosting fragment. init sets
 * the toolbar title and hides its back button. Continue-button clicks are exposed as an Observable
 * that the presenter subscribes to when it is built.
 */
package com.talronor.clm.mobile.bp.login.presentation.resend_verification.confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpConfirmationResendVerificationPresenter
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpConfirmationResendVerificationView
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class BpConfirmationResendVerificationScreen : ConstraintLayout,
    BpConfirmationResendVerificationView {
    override lateinit var presenter: BpConfirmationResendVerificationPresenter


    /**
     * These overrides forward unchanged to the contract's default implementations.
     */
    override fun showSnackbar(message: Int, view: View) {
        super<BpConfirmationResendVerificationView>.showSnackbar(message, view)
    }

    override fun showSnackbar(message: String, view: View) {
        super<BpConfirmationResendVerificationView>.showSnackbar(message, view)
    }

    override fun showToast(message: String) {
        super<BpConfirmationResendVerificationView>.showToast(message)
    }

    override fun viewName(): String? {
        return super<BpConfirmationResendVerificationView>.viewName()
    }

    override fun buttonContinuePressed(): Observable<Any> {
        // The button is looked up on each call, and the presenter calls this from its constructor,
        // so the layout must be inflated before inject runs.
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_resend_verification_confirmation_button_continue))
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The Pair of this view and the fragment is the argument the Kodein factory receives to
        // build the presenter.
        presenter = injector(context)
            .with<Pair<BpConfirmationResendVerificationView, Fragment>>(this to fragment)
            .instance()
    }

    override fun init() {
        super<BpConfirmationResendVerificationView>.init()

        // The cast throws if the id is missing from the layout or names a view that is not a
        // CLMToolbar.
        val toolbar = findViewById<View>(R.id.screen_resend_verification_confirmation_toolbar) as CLMToolbar
        toolbar.setTitle(context.getString(R.string.resend_verification_title))
        toolbar.hideBackButton()
    }

    /**
     * The shorter constructors pass null attributes and a zero default style to the three-argument
     * one.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    companion object {
        val ENTRY =
            Architecture.Navigator.NavigationPoint(R.layout.screen_resend_verification_confirmation_omv)
    }
}
