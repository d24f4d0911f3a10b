/*
 * Implements the pending-transaction check view as a ConstraintLayout inflated from its navigation
 * entry layout. inject resolves the presenter from the Kodein injector, keyed by this view paired
 * with its hosting fragment. init sets up the toolbar and starts the detector animation.
 * Afterwards the presenter drives the show, hide and animation methods from view states, and
 * onTryAgainClick gives it the stream of button clicks. Every method looks its child view up by id
 * on each call instead of keeping references.
 */
package com.talronor.clm.mobile.bp.payment.presentation.checking

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class BpCheckPendingTransactionScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), BpPaymentContract.BpCheckPendingTransactionView {

    override lateinit var presenter: BpPaymentContract.BpCheckPendingTransactionPresenter

    companion object {
        /**
         * Navigation point for this screen, built from the layout that inflates it.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_check_pending_transaction_q8)
    }

    override fun inject(fragment: BaseFragment) {
        // This must run before anything reads presenter, since a lateinit property throws if it is
        // read unset. The Pair is the argument the Kodein binding is looked up with.
        presenter = (context.injector() as KodeinAwareBase).with(Pair<BpPaymentContract.BpCheckPendingTransactionView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        // Runs the view interface's own init first, then the screen-specific toolbar and animation
        // setup.
        super<BpPaymentContract.BpCheckPendingTransactionView>.init()
        initToolbar()
        initAnimation()
    }

    private fun initToolbar() {
        findViewById<CLMToolbar>(R.id.screen_check_pending_transaction_q8_toolbar).apply {
            setTitle(resources.getString(R.string.station_title))
            setState(ToolbarContract.State.BACK)
        }
    }

    private fun initAnimation() {
        findViewById<CLMTintableImageView>(R.id.screen_check_pending_transaction_q8_animation_image).apply {
            visibility = View.VISIBLE
            // The drawable set here is the background that startAnimation and stopAnimation later
            // check for Animatable.
            setBackgroundResource(R.drawable.station_detector_animation)
            // With no argument this resolves to the screen's own startAnimation, not
            // View.startAnimation(Animation), so it starts the background drawable just set.
            startAnimation()
        }
    }

    /**
     * Each call wraps the button in a new click Observable; the presenter subscribes to it once,
     * in its init.
     */
    override fun onTryAgainClick(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.screen_check_pending_transaction_q8_try_again_button))

    override fun showTryAgainButton() {
        findViewById<CLMButton>(R.id.screen_check_pending_transaction_q8_try_again_button).visibility = View.VISIBLE
    }

    override fun hideTryAgainButton() {
        findViewById<CLMButton>(R.id.screen_check_pending_transaction_q8_try_again_button).visibility = View.GONE
    }

    override fun showFailedDescription() {
        // This replaces the description text; showDefaultDescription swaps it back to the detector
        // label.
        findViewById<CLMLabel>(R.id.screen_check_pending_transaction_q8_description).text = context.getString(R.string.labels_pay_checkPendingTransaction_failed)
    }

    override fun showDefaultDescription() {
        findViewById<CLMLabel>(R.id.screen_check_pending_transaction_q8_description).text = context.getString(R.string.station_detector_information_label)
    }

    override fun startAnimation() {
        findViewById<CLMTintableImageView>(R.id.screen_check_pending_transaction_q8_animation_image).apply {
            // Here background is the image view's, not the screen's. A non-Animatable drawable
            // makes this a no-op.
            if(background is Animatable) (background as Animatable).start()
        }
    }

    override fun stopAnimation() {
        findViewById<CLMTintableImageView>(R.id.screen_check_pending_transaction_q8_animation_image).apply {
            // Like startAnimation, this does nothing when the image background is not Animatable.
            if(background is Animatable) (background as Animatable).stop()
        }
    }
}
