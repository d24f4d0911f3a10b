/*
 * A ConstraintLayout that serves as this screen's view. During inject it gets its presenter from
 * the Kodein injector. In init it sets up a toolbar with no back button. ENTRY ties navigation to
 * the screen's layout resource.
 */
package com.talronor.clm.mobile.bp.splash.rooted

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class BpRootedDeviceScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), BpRootedDeviceContract.BpRootedDeviceView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_rooted_device_q8)
    }

    override lateinit var presenter: BpRootedDeviceContract.BpRootedDevicePresenter
    /**
     * Each call builds a new click Observable for the button found by id, so the layout must
     * already be inflated. RxView.clicks emits only while it has a subscriber.
     */
    override fun buttonFinishPressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.screen_rooted_device_button_finish))

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The injector gets this view and the fragment as its argument, so the view exists before
        // the presenter is built. The presenter is lateinit, so inject must run before anything
        // reads it.
        presenter = context.injector()
                .with(Pair<BpRootedDeviceContract.BpRootedDeviceView, Fragment>(this, fragment))
                .instance()
    }

    override fun init() {
        super<BpRootedDeviceContract.BpRootedDeviceView>.init()
        val toolbar = findViewById<View>(R.id.screen_rooted_device_q8_toolbar) as CLMToolbar
        toolbar.setTitle(R.string.device_rooted_tolbar_title)
        // With the back button hidden, the toolbar offers no way to leave this screen.
        toolbar.hideBackButton()
    }

}
