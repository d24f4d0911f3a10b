/*
 * Hosts the 3-D Secure payment page in a WebView and reports back to the presenter. The presenter
 * comes from the injector with this view and its fragment. Each render wires fresh web clients and
 * loads the state's pay URL when it is not blank. Every navigation inside the page is let through,
 * but one to the configured credit payment authorization URI also calls presenter.toNextScreen. A
 * progress bar follows loading and is hidden once a page reports 100.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.details.secure

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlinx.android.synthetic.main.screen_web_3ds_q8.view.*

import java.net.URI

import kotlin.Pair

class BpWeb3dsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpPaymentContract.BpWeb3dsView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_web_3ds_q8)
    }

    override fun viewName(): String? {
        return super.viewName()
    }

    override fun showToast(message: String) {
        super.showToast(message)
    }

    override fun showSnackbar(message: String, view: View) {
        super.showSnackbar(message, view)
    }

    override fun showSnackbar(resId: Int, view: View) {
        super.showSnackbar(resId, view)
    }

    override lateinit var presenter: BpPaymentContract.BpWeb3dsPresenter

    /**
     * Must run before anything uses the presenter, since that lateinit is set only here, from the
     * injector with the view and fragment pair.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = context.injector()
            .with(Pair<BpPaymentContract.BpWeb3dsView, Fragment>(this, fragment))
            .instance()
    }

    override fun init() {
        // Calls the view interface's init explicitly, then sets the toolbar title and default
        // state.
        super<BpPaymentContract.BpWeb3dsView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        val toolbar = findViewById<View>(R.id.screen_web_3ds_q8_toolbar) as CLMToolbar
        toolbar.setTitle(resources.getString(R.string.menu_payment_methods))
        toolbar.setState(ToolbarContract.State.DEFAULT)
    }

    override fun render(state: BpPaymentContract.BpWeb3dsViewState) {
        renderWebView(state)
    }

    private fun renderWebView(state: BpPaymentContract.BpWeb3dsViewState) = screen_web_3ds_q8_wv.run {
        prepareSettings(this)
        // Clients are replaced on every render. A null request gives the string "null", which does
        // not match the authorization URI.
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = request?.url.toString()
                .let { url ->
                    shouldOverrideUrlLoading(URI.create(url))
                }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                this@BpWeb3dsScreen.screen_web_3ds_q8_progress.progress = newProgress

                if (newProgress == 100) {
                    this@BpWeb3dsScreen.screen_web_3ds_q8_progress.visibility = View.GONE
                }
            }
        }

        // A blank URL, as set while a cancel runs, keeps the current page instead of loading
        // anything.
        if(state.payUrl.isNotBlank()){
            loadUrl(state.payUrl)
        }
    }

    private fun shouldOverrideUrlLoading(uri: URI): Boolean {
        // The configuration is looked up on each navigation and compared as a whole URI, so a
        // different query or fragment does not match.
        val finalUri = context.injector().instance<BpPaymentContract.PaymentConfiguration>().URI_CREDIT_PAYMENT_AUTHORIZATION

        if (uri == URI.create(finalUri))
            presenter.toNextScreen()

        // Returning false lets the WebView load every URL itself, the authorization one included.
        return false
    }

    private fun prepareSettings(webView: WebView) {
        val settings = webView.settings

        settings.javaScriptEnabled = true
    }

}
