/*
 * Shows either the privacy policy or the terms, picked by the route stored in the hosting
 * fragment's arguments. inject resolves the presenter from this screen and the fragment, keeps the
 * fragment and sets the toolbar title. render then reads the route again and, from the matching
 * URL in the view state, starts a PDF download, loads a web page, or shows a no-data view whose
 * retry calls back into the presenter. The PDF path is asynchronous: renderPdf creates the pager,
 * and the DownloadFile.Listener callbacks either attach it to pdfRoot or show an error view.
 * inject must run before render, because render reads the fragment field.
 */
package com.talronor.clm.mobile.bp.web_component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import es.voghdev.pdfviewpager.library.util.FileUtil
import kotlinx.android.synthetic.main.screen_web_component.view.*

class BpWebComponentScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr), BpWebComponentContract.BpWebComponentScreen,
        DownloadFile.Listener {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_web_component)
    }

    // Assigned in inject from the injector, using this screen and the fragment as the injection
    // argument.
    override lateinit var presenter: BpWebComponentContract.BpWebComponentPresenter

    // Kept so render can read the route from the arguments again. It is lateinit, so calling
    // render before inject throws.
    private lateinit var fragment: BaseFragment
    // Replaced on every renderPdf call. onSuccess and updateLayout always use the most recent
    // pager.
    private lateinit var remotePDFViewPager: RemotePDFViewPager
    private lateinit var adapter: PDFPagerAdapter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter =
                injector(context).with<Pair<BpWebComponentContract.BpWebComponentScreen, Fragment>>(this to fragment).instance()
        this.fragment = fragment
        // The cast is to a non-null type, so it throws if the arguments or the OBJECT_ID entry are
        // missing.
        val webComponentRoutes =
                fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) as BpWebComponentContract.WebComponentRoutes
        // Only POLICY and TERMS get a title. Any other route gets the empty string resource.
        val webComponentToolbarTitle =
                when (webComponentRoutes) {
                    BpWebComponentContract.WebComponentRoutes.POLICY ->
                            R.string.web_component_private_policy_title
                    BpWebComponentContract.WebComponentRoutes.TERMS ->
                            R.string.web_component_terms_title
                    else -> R.string.empty_string
                }

        // apply returns the toolbar itself, so setState is applied to the same toolbar after the
        // title is set.
        web_component_toolbar
                .apply { setTitle(webComponentToolbarTitle) }
                .setState(ToolbarContract.State.BACK)
    }

    override fun render(state: BpWebComponentContract.BpWebComponentViewState) {
        // Settings and both clients are set again on every render call, not once.
        prepareSettings(web_component_web_view)

        web_component_web_view.webViewClient = WebViewClient()
        web_component_web_view.webChromeClient =
                object : WebChromeClient() {

                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        web_component_progress_bar.progress = newProgress
                        // The bar is hidden once loading reaches 100. Only showProgress, on the
                        // no-data path, can make it visible again.
                        if (newProgress == 100) web_component_progress_bar.visibility = View.GONE
                    }
                }
        val webComponentRoutes =
                fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) as BpWebComponentContract.WebComponentRoutes
        when (webComponentRoutes) {
            BpWebComponentContract.WebComponentRoutes.POLICY ->
                    when {
                        // The PDF check must come before the plain non-empty check, or PDF links
                        // would open in the WebView. A URL ending in ".PDF" still matches because
                        // the check ignores case. A URL ending in ".html" falls through to the
                        // WebView. An empty URL shows the no-data view.
                        state.privacyPolicyUrl.isNotEmpty() &&
                                state
                                        .privacyPolicyUrl
                                        .endsWith(".pdf", ignoreCase = true) -> {
                            renderPdf(state.privacyPolicyUrl)
                        }
                        state.privacyPolicyUrl.isNotEmpty() -> {
                            showWebView()
                            web_component_web_view.loadUrl(state.privacyPolicyUrl)
                        }
                        else -> {
                            showNoDataView(state)
                            // Setting the listener on each render replaces the earlier one, so a
                            // tap triggers only one retry.
                            web_component_no_data_view_retry.setOnClickListener {
                                presenter.retryUpdatePrivacyPolicyUrl()
                            }
                        }
                    }
            BpWebComponentContract.WebComponentRoutes.TERMS -> {
                when {
                    // Same three-way choice as the policy branch, applied to the terms URL.
                    state.termsAndConditionsUrl.isNotEmpty() &&
                            state
                                    .termsAndConditionsUrl
                                    .endsWith(".pdf", ignoreCase = true) -> {
                        renderPdf(state.termsAndConditionsUrl)
                    }
                    state.termsAndConditionsUrl.isNotEmpty() -> {
                        showWebView()
                        web_component_web_view.loadUrl(state.termsAndConditionsUrl)
                    }
                    else -> {
                        showNoDataView(state)
                        web_component_no_data_view_retry.setOnClickListener {
                            presenter.retryUpdateTermsUrl()
                        }
                    }
                }
            }
            // Other routes (the B2B and B2C terms) render nothing here.
            else -> {}
        }
    }

    // The web view and progress bar are left as they are here; onSuccess hides them once the file
    // has arrived.
    private fun renderPdf(url: String) {
        web_component_no_data_view.visibility = View.GONE
        web_component_no_data_view_retry.visibility = View.GONE
        // The pager is attached to the layout once the download succeeds
        remotePDFViewPager = RemotePDFViewPager(context, url, this)
        remotePDFViewPager.id = R.id.pdfRoot
    }

    private fun prepareSettings(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        // Together with useWideViewPort, this lays the page out at a wide viewport and zooms it
        // out to fit the screen width.
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
    }

    // Called only from showNoDataView, so the progress bar follows the state's flag only when
    // there is no URL.
    private fun showProgress(viewState: BpWebComponentContract.BpWebComponentViewState) {
        if (viewState.showProgress) web_component_progress_bar.visibility = View.VISIBLE
        else web_component_progress_bar.visibility = View.GONE
    }

    private fun showWebView() {
        web_component_web_view.visibility = View.VISIBLE
        web_component_no_data_view.visibility = View.GONE
        web_component_no_data_view_retry.visibility = View.GONE
    }

    private fun showNoDataView(viewState: BpWebComponentContract.BpWebComponentViewState) {
        showProgress(viewState)
        web_component_web_view.visibility = View.GONE
        web_component_no_data_view.visibility = View.VISIBLE
        web_component_no_data_view_retry.visibility = View.VISIBLE
        web_component_no_data_view.findViewById<CLMTintableImageView>(R.id.screen_empty_view_image)
                .setImageResource(R.drawable.il_no_data)
        web_component_no_data_view.findViewById<CLMLabel>(R.id.screen_empty_view_title).text =
                context.getString(R.string.web_component_no_data_title)
        web_component_no_data_view.findViewById<CLMLabel>(R.id.screen_empty_view_description).text =
                context.getString(R.string.web_component_no_data_description)
    }

    override fun onSuccess(url: String?, path: String?) {
        // The adapter opens the downloaded file by the name taken from the URL; the path argument
        // is not used.
        val filename = FileUtil.extractFileNameFromURL(url)
        adapter = PDFPagerAdapter(context, filename)
        remotePDFViewPager.adapter = adapter

        web_component_web_view.visibility = View.GONE
        web_component_no_data_view.visibility = View.GONE
        web_component_no_data_view_retry.visibility = View.GONE
        web_component_progress_bar.visibility = View.GONE

        // Called last, after the other views are hidden, so only the PDF pager remains visible.
        updateLayout()
    }

    override fun onFailure(e: Exception?) {
        // Unlike the empty-URL case, this shows the il_error_500 image, but it uses the same title
        // and description texts.
        pdfRoot.visibility = View.GONE
        web_component_progress_bar.visibility = View.GONE
        web_component_web_view.visibility = View.GONE
        web_component_no_data_view.visibility = View.VISIBLE
        web_component_no_data_view_retry.visibility = View.VISIBLE
        web_component_no_data_view.findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(
                R.drawable.il_error_500
        )
        web_component_no_data_view.findViewById<CLMLabel>(R.id.screen_empty_view_title).text =
                context.getString(R.string.web_component_no_data_title)
        web_component_no_data_view.findViewById<CLMLabel>(R.id.screen_empty_view_description).text =
                context.getString(R.string.web_component_no_data_description)
    }

    // Download progress is ignored; the progress bar is driven only by the WebChromeClient.
    override fun onProgressUpdate(progress: Int, total: Int) {}

    private fun updateLayout() {
        // Clearing first means a pager from an earlier render is replaced rather than stacked. The
        // new pager fills the width and wraps its height.
        pdfRoot.removeAllViews()
        pdfRoot.visibility = View.VISIBLE
        pdfRoot.addView(
                remotePDFViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    // Closes the adapter if it exists. It only exists once a download has succeeded.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The adapter only exists once a PDF has been downloaded
        if (::adapter.isInitialized) adapter.close()
    }
}
