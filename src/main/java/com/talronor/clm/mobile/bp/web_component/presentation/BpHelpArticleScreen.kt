/*
 * Shows a help article as HTML in a web view and handles full-screen custom views. The inject
 * method obtains the presenter, which then pushes HTML through displayHtml. That method swaps the
 * progress bar for the web view, routes http and https links to an external app, and moves
 * full-screen content into a dedicated container. Entering full screen hides the main layout and
 * system bars and forces landscape; leaving restores them and forces portrait. The context must be
 * an Activity, and a BaseActivity for the window flag calls.
 */
package com.talronor.clm.mobile.bp.web_component.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class BpHelpArticleScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), BpWebComponentContract.BpHelpArticleScreen {



    private val TAG = BpHelpArticleScreen::class.java.simpleName

    /**
     * Assigned only in inject; reading it earlier throws because it is lateinit.
     */
    override lateinit var presenter: BpWebComponentContract.BpHelpArticlePresenter

    override fun init() {
        findViewById<CLMToolbar>(R.id.helpArticleToolbar).setTitle(R.string.labels_help_title)
    }

    override fun inject(fragment: BaseFragment) {
        // The screen and its fragment go to the injector lookup as one pair argument.
        presenter = context.injector().with(Pair<BpWebComponentContract.BpHelpArticleScreen, Fragment>(this, fragment)).instance(null)
    }

    /**
     * All system window insets are consumed here, so child views do not receive them.
     */
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets =
        insets.consumeSystemWindowInsets()

    override fun displayHtml(content: String) {
        ClmLogger.log("$TAG | displayHtml | $content")

        val webView = findViewById<WebView>(R.id.helpArticleWebView)
        webView.visibility = View.VISIBLE

        // The progress bar stays visible until the first article arrives.
        findViewById<ProgressBar>(R.id.helpArticleProgress).visibility = View.GONE

        // Settings and clients are set again on every call, replacing those from an earlier
        // displayHtml.
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = object : WebChromeClient() {

            // The supplied view is stretched to fill the fullscreen container while the article
            // layout is hidden.
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {

                val id = R.id.helpArticleMainLayout
                findViewById<LinearLayout>(id).visibility = View.GONE

                val customViewContainer = findViewById<CoordinatorLayout>(R.id.helpArticleFullscreenContainer)
                customViewContainer.visibility = View.VISIBLE
                hideSystemUI()

                view.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT)

                customViewContainer.addView(view)

                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            }

            override fun onHideCustomView() {

                val id = R.id.helpArticleMainLayout
                findViewById<LinearLayout>(id).visibility = View.VISIBLE

                val customViewContainer = findViewById<CoordinatorLayout>(R.id.helpArticleFullscreenContainer)
                customViewContainer.visibility = View.GONE
                // Emptying the container drops the old full-screen view so the next
                // onShowCustomView starts clean.
                customViewContainer.removeAllViews()

                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                showSystemUI()

            }
        }

        // Web links are opened in an external browser
        webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                var res = false
                // Only http and https URLs go to an external ACTION_VIEW intent and return true;
                // other schemes and null return false, so the web view loads them itself.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    res = true
                }
                return res
            }

            // Same routing as the string overload, for the request-based callback.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                return if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    true
                } else {
                    false
                }
            }

        }

        webView.also {
            it.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
        }

    }

    /**
     * The fullscreen flag plus immersive sticky keeps the bars hidden, with a swipe showing them
     * only briefly.
     */
    private fun hideSystemUI() {
        (context as BaseActivity).window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        (context as Activity).window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * Clears the fullscreen flag but keeps the layout flags, so content is still laid out as if
     * the bars were absent.
     */
    private fun showSystemUI() {
        (context as BaseActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        (context as Activity).window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    companion object {
        /**
         * The referenced layout must contain every view id looked up in this class.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_help_article_q8)
    }

}
