/*
 * A ConstraintLayout view that hosts the card enrollment web page. inject gets the presenter from
 * Kodein, keyed on this view paired with its fragment. init sets up the toolbar, whose back icon
 * calls the presenter. Each render configures the WebView. Its client compares every navigated URL
 * with the configured enrollment URI and, on a match, asks the presenter for confirmation with the
 * state's mobileTransactionId. A chrome client mirrors page progress into a progress bar.
 * presenter is lateinit, so inject must run before any toolbar click or URL match.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.credit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.instance

import java.net.URI

class BpPaymentCreditCardScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), BpPaymentContract.BpPaymentCreditCardView {

    override lateinit var presenter: BpPaymentContract.BpPaymentCreditCardPresenter

    companion object {
        /**
         * The navigation point is bound to the web layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_payment_web_q8)
    }

    override fun init() {
        super<BpPaymentContract.BpPaymentCreditCardView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        findViewById<CLMToolbar>(R.id.screen_payment_web_q8_toolbar).run {
            setTitle(context.resources.getString(R.string.menu_payment_methods))
            setState(ToolbarContract.State.DEFAULT)
            // The lambda reads presenter only at click time, so inject just needs to precede the
            // click.
            onLeftIconClick = { presenter.onBackClick() }
            setLeftCustomIcon((ContextCompat.getDrawable(context, R.drawable.ic_back)))
        }
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // Kodein picks the presenter by the (view, fragment) pair, so each view and fragment
        // combination gets its own binding argument.
        presenter = (context.injector as KodeinAwareBase)
                .with<Pair<BpPaymentContract.BpPaymentCreditCardView, Fragment>>(this to fragment).instance()
    }

    override fun render(state: BpPaymentContract.BpPaymentCreditCardViewState) {
        renderWebView(state)
    }

    private fun renderWebView(state: BpPaymentContract.BpPaymentCreditCardViewState) {
        // Each render replaces both clients, so the URL callback always captures the latest
        // state's mobileTransactionId.
        findViewById<WebView>(R.id.screen_payment_web_q8_wv).run {
            prepareSettings(this)
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // URI.create throws IllegalArgumentException if the URL string is not a valid
                    // URI.
                    return this@BpPaymentCreditCardScreen.shouldOverrideUrlLoading(URI.create(request?.url.toString()), state.mobileTransactionId)
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    this@BpPaymentCreditCardScreen.findViewById<ProgressBar>(R.id.screen_payment_web_q8_progress).run{
                        progress = newProgress
                        // Nothing here makes the bar visible again, so after a page reaches 100
                        // later loads show no progress.
                        if(newProgress == 100) visibility = View.GONE
                    }
                }
            }

            // A blank payUrl skips loading, so a state without a URL keeps whatever page is
            // already shown.
            if(state.payUrl.isNotBlank()) loadUrl(state.payUrl)
        }
    }

    // Opens the confirmation once the web flow reaches the card enrollment URL; loading always continues.
    private fun shouldOverrideUrlLoading(uri: URI, mobileTransactionId: Long): Boolean{
        // URI equality is component-wise, so the same path with an extra query parameter, e.g.
        // "?a=1", does not match. The configuration is resolved on every navigation.
        if(uri == URI.create((context.injector as KodeinAwareBase).kodein.instance<BpPaymentContract.PaymentConfiguration>().URI_PAYMENT_ENROLL_CARD))
            presenter.toConfirmation(mobileTransactionId)
        return false
    }

    private fun prepareSettings(webView: WebView) {
        webView.settings.apply {
            // JavaScript is enabled before loadUrl, so the first page loads with it on.
            javaScriptEnabled = true
        }
    }

    /**
     * These delegate to the view interface's default implementations, named explicitly with
     * qualified super calls.
     */
    override fun showSnackbar(message: Int, parentView: View) = super<BpPaymentContract.BpPaymentCreditCardView>.showSnackbar(message, parentView)

    override fun showSnackbar(message: String, parentView: View) = super<BpPaymentContract.BpPaymentCreditCardView>.showSnackbar(message, parentView)

    override fun showToast(message: String) = super<BpPaymentContract.BpPaymentCreditCardView>.showToast(message)

    override fun viewName(): String? = super<BpPaymentContract.BpPaymentCreditCardView>.viewName()
}
