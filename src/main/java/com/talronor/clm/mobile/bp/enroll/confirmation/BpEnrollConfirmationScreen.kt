/*
 * Confirmation layout for enrollment: it titles its toolbar, hides the back button, exposes
 * continue-button clicks as an observable, and gets its presenter from the context's Kodein
 * injector keyed by this view paired with the hosting fragment.
 */
package com.talronor.clm.mobile.bp.enroll.confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.enroll.BpEnrollContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class BpEnrollConfirmationScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : ConstraintLayout(context, attrs, defStyleAttr), BpEnrollContract.BpEnrollConfirmationView {

  override lateinit var presenter: BpEnrollContract.BpEnrollConfirmationPresenter

  override fun init() {
    // The qualified call runs the view interface's own init before the toolbar setup.
    super<BpEnrollContract.BpEnrollConfirmationView>.init()
    val toolbar = findViewById<View>(R.id.screen_enroll_confirmation_toolbar) as CLMToolbar
    toolbar.setTitle(context.getString(R.string.enroll_confirmation_toolbar))
    toolbar.hideBackButton()
  }

  /**
   * Each call looks the button up and wraps it anew, so the layout must be inflated first;
   * RxView.clicks sets the button's single click listener, so only the latest subscription
   * receives clicks.
   */
  override fun buttonContinuePressed(): Observable<Any> =
    RxView.clicks(findViewById<CLMButton>(R.id.screen_enroll_confirmation_button_continue))

  companion object {
    val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_enroll_confirmation)
  }

  override fun inject(fragment: BaseFragment) {
    super.inject(fragment)

    val parentKodein = context.injector()

    // The view/fragment pair is the factory argument, which lets the resolved presenter receive
    // this view and subscribe to its button.
    presenter = parentKodein.with<Pair<BpEnrollContract.BpEnrollConfirmationView, Fragment>>(this to fragment).instance()
  }
}
