/*
 * Drives the help article screen by turning view states that carry an article into a styled HTML
 * page and handing it to the screen. On create, it reads a stored language preference and applies
 * it to the view's context resources. On start, it logs a help-article analytics view. The
 * synchronization use case comes from the view context's injector at construction, so that context
 * must already be usable.
 */
package com.talronor.clm.mobile.bp.web_component.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobile.bp.util.SystemUtils
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobile.bp.web_component.data.model.BpWebComponentDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.instance

class BpHelpArticlePresenter(private val view: BpWebComponentContract.BpHelpArticleScreen,
                             viewModel: BpWebComponentContract.BpHelpArticleViewModel,
                             private val analytics: ClmAnalytics,
                             private val resourcesResolver: CLMResourcesResolver,
                             uiEventHandler: Architecture.UiEventHandler) :
    BasePresenter<BpWebComponentContract.BpHelpArticleViewState, BpWebComponentContract.BpHelpArticleViewModel>(viewModel, uiEventHandler), BpWebComponentContract.BpHelpArticlePresenter {

    private val TAG = BpHelpArticlePresenter::class.java.simpleName
    private val LANGUAGE = "LANGUAGE"

    /**
     * Resolved eagerly while the presenter is built, so the injector behind the view's context
     * must be ready before construction.
     */
    val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = view.getContext().injector().instance()


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Resources are updated only when a stored value exists; a null preference leaves them
        // untouched.
        synchronizationUseCase.getLocalPreference(LANGUAGE)?.let {
            SystemUtils.updateResources(it, view.getContext())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.HELP_ARTICLE.first, BpGoogleAnalyticsClassName.HELP_ARTICLE.second)
    }

    override fun onViewStateChanged(state: BpWebComponentContract.BpHelpArticleViewState) {
        // A state without an article makes no call, so the screen keeps whatever it last showed.
        state.article?.let { view.displayHtml(prepareHelpArticleHtml(it)) }
    }

    // Wraps the article title and content in a styled HTML page using the app's background color
    private fun prepareHelpArticleHtml(article: BpWebComponentDataContract.BpWebComponentAttributes): String {

        // Masking with 0xffffff drops the alpha byte so exactly six hex digits are formatted, e.g.
        // 0xFF112233 becomes 0x112233 and then "#112233".
        val backgroundColor = resourcesResolver.resolveColor(R.string.styles_color_background) and 0xffffff
        val colorString = String.format("#%06x", backgroundColor)
        // If the attribute list or the named attribute is missing, the nullable value is
        // interpolated directly and the text "null" ends up in the markup.
        val helpArticleTitle = "<h3>${article.attributes?.firstOrNull { it.name == "articleTitle" }?.value}</h3>"
        val helpArticleContent = "${article.attributes?.firstOrNull { it.name == "articleContent" }?.value}"

        return "<html><head><style type=\"text/css\">" +
                "@font-face {font-family: MainFont;src: url(\"file:///android_asset/fonts/fs_alb_reg.otf\")}" +
                "@font-face {font-family: HeadingFont;src: url(\"file:///android_asset/fonts/fs_alb_ext_bol.otf\")}" +
                "body {font-family: MainFont;font-size: 14px;text-align: justify;color: #67686b;margin: 16px;" +
                "margin-top: 24px; margin-bottom: 24px;background-color: $colorString;}" +
                "iframe {background-color: black;}" +
                "h3 {font-family: HeadingFont;color: #20419a;}" +
                "</style></head><body>" +
                helpArticleTitle + helpArticleContent + "</body></html>"
    }

}
