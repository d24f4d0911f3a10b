/*
 * Custom ConstraintLayout that acts as the view for the unlocked-device screen. A fragment calls
 * inject, which resolves the presenter from the Kodein injector using this view paired with that
 * fragment. The presenter subscribes to the click observables exposed here during that resolution,
 * so the layout must already contain both buttons when inject runs. init then sets the toolbar's
 * title and state.
 */
package com.talronor.clm.mobile.bp.lock_screen.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.BpBaseActivity
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.lock_screen.BpLockScreenContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class BpUnlockedDeviceScreen @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpLockScreenContract.BpUnlockedDeviceView {

    override lateinit var presenter: BpLockScreenContract.BpUnlockedDevicePresenter
    lateinit var activity: BpBaseActivity

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The view and fragment pair is passed as the factory argument that Kodein uses to build
        // the presenter bound to this exact view.
        presenter = (context.injector() as KodeinAwareBase)
                .with(Pair<BpLockScreenContract.BpUnlockedDeviceView, Fragment>(this, fragment))
                .instance()
    }

    override fun init() {
        // The interface's default init is called explicitly so that its behaviour runs before the
        // toolbar is configured.
        super<BpLockScreenContract.BpUnlockedDeviceView>.init()
        val toolbar = findViewById<View>(R.id.screen_unlocked_device_screen_q8_toolbar) as CLMToolbar
        toolbar.setTitle(R.string.labels_screenLockDetector_label_title)
        toolbar.setState(ToolbarContract.State.DEFAULT)
    }

    override fun onChangeConfigurationPressed(): Observable<Any> {
        // Each call looks up the label and wraps it in a new click observable, so every subscriber
        // gets its own click stream.
        return RxView.clicks(findViewById<CLMLabel>(R.id.screen_unlocked_device_screen_q8_button_change_configuration))
    }

    override fun buttonFinishPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_unlocked_device_screen_q8_button_finish))
    }

    companion object {
        /**
         * Navigation point that other screens use to reach this layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_unlocked_device_screen_omv)
    }
}
