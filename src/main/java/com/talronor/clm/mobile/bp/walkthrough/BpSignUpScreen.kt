/*
 * A custom ConstraintLayout that serves as the sign-up view and exposes its three buttons as click
 * streams instead of handling clicks itself. When the hosting fragment calls inject, the screen
 * asks the Kodein injector for a presenter bound to this view and that fragment, and the presenter
 * then subscribes to the streams. render ignores the state, so all behaviour comes from the
 * presenter's reaction to clicks.
 */
package com.talronor.clm.mobile.bp.walkthrough

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.walkthrough.BpWalkthroughContract.BpSignUpPresenter
import com.talronor.clm.mobile.bp.walkthrough.BpWalkthroughContract.BpSignUpView
import com.talronor.clm.mobile.bp.walkthrough.BpWalkthroughContract.BpWalkthroughViewState
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_sign_up_omv.view.*

class BpSignUpScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr),
        BpSignUpView {

    // Set only by inject, so reading it before inject runs throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: BpSignUpPresenter

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_sign_up_omv)
    }

    // Empty on purpose: nothing on this screen changes with the view state.
    override fun render(state: BpWalkthroughViewState) {
    }

    override fun buttonLoginPressed(): Observable<Any> = RxView.clicks(screen_sign_up_login_view)

    override fun buttonEnrollPressed(): Observable<Any> = RxView.clicks(screen_sign_up_enroll_view)


    override fun visitAsGuestPressed(): Observable<Any> = RxView.clicks(screen_sign_up_omv_anonymous_view)

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        injector(context).apply {
            // The pair keys the Kodein factory on both the view and the fragment. The presenter
            // subscribes to the click streams as soon as it is built, so this must run after the
            // layout's child views exist.
            presenter = with(Pair<BpSignUpView, Fragment>(this@BpSignUpScreen, fragment)).instance()
        }
    }
}
