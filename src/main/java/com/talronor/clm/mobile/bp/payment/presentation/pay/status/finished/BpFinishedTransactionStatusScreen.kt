/*
 * Custom layout that serves as the view for the finished-payment status screen. inject must run
 * before init or render, because it fills the lateinit presenter and image renderer from the
 * Kodein injector; the presenter is built from the pair of this view and the hosting fragment. The
 * presenter subscribes to the two click streams and calls render with each state, which picks the
 * top label text from withSmiles.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.finished

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.screen_finished_transaction_status_q8.view.*

class BpFinishedTransactionStatusScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), BpPaymentContract.BpFinishedTransactionStatusView {

    companion object {
        /**
         * Navigation entry point that identifies this screen by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_finished_transaction_status_q8)
    }

    override lateinit var presenter: BpPaymentContract.BpFinishedTransactionStatusPresenter
    private lateinit var imageRenderer: ImageRenderer

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val kodein = injector(context)
        // The factory receives this view and the fragment as a Pair, so the presenter gets this
        // exact view instance to subscribe to.
        presenter = kodein.with<Pair<BpPaymentContract.BpFinishedTransactionStatusView, Fragment>>(this to fragment).instance()
        imageRenderer = injector(context).with(fragment).instance()
    }

    override fun init() {
        // Qualified to run the view interface's default init before the toolbar is set up.
        super<BpPaymentContract.BpFinishedTransactionStatusView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        // The included toolbar view must be a CLMToolbar, otherwise this cast throws.
        val toolbar = screen_finished_transaction_status_q8_toolbar as CLMToolbar
        toolbar.setTitle(
            context.getString(
                R.string.labels_pay_status_title
            )
        )
        toolbar.setState(ToolbarContract.State.DEFAULT)
    }

    // Emits one item per tap for as long as the presenter's subscription lives.
    override fun onCheckDetailsPressed(): Observable<Any> = RxView.clicks(screen_finished_transaction_status_q8_button_check)

    override fun onFinishPressed(): Observable<Any> = RxView.clicks(screen_finished_transaction_status_q8_button_back)

    override fun render(state: BpPaymentContract.BpFinishedTransactionStatusViewState) {
        // Both branches draw the same rounded white background into the image; only the top label
        // text depends on whether the transaction earned points.
        if (state.withSmiles) {
            screen_finished_transaction_status_q8_top_label.text = context.getString(
                R.string.labels_pay_status_finished_label_top
            )
            imageRenderer.render(
                screen_finished_transaction_status_q8_image,
                null,
                R.drawable.background_white_rounded
            )
        } else {
            screen_finished_transaction_status_q8_top_label.text = context.getString(
                R.string.screen_payment_success_top_text
            )
            imageRenderer.render(
                screen_finished_transaction_status_q8_image,
                null,
                R.drawable.background_white_rounded
            )
        }
    }
}
