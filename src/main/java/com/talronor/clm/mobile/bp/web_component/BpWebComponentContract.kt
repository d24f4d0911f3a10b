/*
 * Declares the contract for two features: a web-content screen for terms, privacy policy and
 * related URLs, and a help center with categories, article search and article detail. Each feature
 * has a ViewModel that exposes one immutable view-state data class, a Presenter and a Screen that
 * renders that state, while the use case and repository interfaces supply the content as RxJava
 * streams. Navigation inside help is modelled with the sealed route type, and the web screen picks
 * its content through the WebComponentRoutes enum.
 */
package com.talronor.clm.mobile.bp.web_component

import com.talronor.clm.mobile.bp.web_component.data.model.BpWebComponentDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.Serializable

interface BpWebComponentContract {

    /**
     * Shared string keys for the feature; the three camelCase article keys follow a different
     * naming style from the upper-case codes.
     */
    companion object {
        const val SYS_BP_PRT_PRD_CODE = "SYS_BP_PRT_PRD_CODE"
        const val MOBILE_PRIVACY_POLICY_URL_ES = "PRIVACY_POLICY_URL"
        const val MOBILE_PRIVACY_POLICY_URL_PT = "PRIVACY_POLICY_URL"
        const val HELP = "CMA_HELP"
        const val GEOFENCE_MESSAGE = "MOBILE_GEOFENCE_LOCAL_NOTIFICATION_MESSAGE"
        const val INVITATION = "MOBILE_PROGRAM_INVITATION_TEXT"

        const val ARTICLE_TITLE = "articleTitle"
        const val ARTICLE_CONTENT = "articleContent"
        const val ARTICLE_CATEGORY_NAME = "articleCategoryName"
    }

    /**
     * Each getter that returns an Observable is paired with an update method returning a
     * Completable, which signals only success or failure; the ClmOptional wrapper lets a stream
     * carry an absent component, since RxJava 2 streams reject null items.
     */
    interface BpWebComponentUseCase {

        fun getMobileProgramInvitation(): Observable<ClmOptional<BpWebComponentDataContract.BpWebComponent>>
        fun updateMobileProgramInvitation(): Completable
        fun getMobileHelp(): Observable<ClmOptional<BpWebComponentDataContract.BpWebComponent>>
        fun updateMobileHelp(): Completable
        fun getMobileGeofenceLocalNotificationMessage(): Observable<ClmOptional<BpWebComponentDataContract.BpWebComponent>>
        fun getSingleMobileGeofenceLocalNotificationMessage(): Single<ClmOptional<BpWebComponentDataContract.BpWebComponent>>
        fun updateMobileGeofenceLocalNotificationMessage(): Completable
        /**
         * The default argument lets callers search without naming a category; Kotlin interface
         * defaults apply to every implementation and cannot be overridden there.
         */
        fun queryHelpArticles(query: String, category: String = ""): Observable<List<BpWebComponentDataContract.BpWebComponentAttributes>>
        fun getHelpCategories(): Observable<List<BpWebComponentDataContract.BpWebComponentAttribute>>
        fun getHelpArticlesByCategory(category: String): Observable<List<BpWebComponentDataContract.BpWebComponentAttributes>>
        fun getHelpArticle(articleId: String): Single<BpWebComponentDataContract.BpWebComponentAttributes>
    }

    /**
     * Content is looked up by a code string rather than by one method per component, so the use
     * case maps each of its named getters onto these generic calls.
     */
    interface BpWebComponentRepository : Architecture.LocalRepository {
        fun getWebComponentsByCode(code: String): Observable<ClmOptional<BpWebComponentDataContract.BpWebComponent>>
        fun updateWebComponentsByCode(code: String): Completable
        fun getSingleMobileGeofenceLocalNotificationMessage(): Single<ClmOptional<BpWebComponentDataContract.BpWebComponent>>
        fun queryHelpArticles(query: String): Observable<List<BpWebComponentDataContract.BpWebComponentAttributes>>
        /**
         * Two overloads are declared here, one with and one without a category, whereas the use
         * case folds them into a single method with a default.
         */
        fun queryHelpArticles(query: String, category: String): Observable<List<BpWebComponentDataContract.BpWebComponentAttributes>>
        fun getHelpCategories(): Observable<List<BpWebComponentDataContract.BpWebComponentAttribute>>
        fun getHelpArticlesByCategory(category: String): Observable<List<BpWebComponentDataContract.BpWebComponentAttributes>>
        fun getHelpArticle(articleId: String): Single<BpWebComponentDataContract.BpWebComponentAttributes>
    }

    /**
     * getPrivacyPolicyUrl and getTermsUrl return nothing, so their results can only reach the
     * screen through the emitted BpWebComponentViewState.
     */
    interface BpWebComponentViewModel: Architecture.ViewModel<BpWebComponentViewState> {
        fun getRoute(): WebComponentRoutes
        fun getPrivacyPolicyUrl()
        fun getTermsUrl()
    }

    /**
     * Retry entry points for the privacy-policy and terms URL loads, intended for the screen to
     * call after a failed load.
     */
    interface BpWebComponentPresenter: Architecture.Presenter {
        fun retryUpdatePrivacyPolicyUrl()
        fun retryUpdateTermsUrl()
    }

    interface BpWebComponentScreen: Architecture.Screen<BpWebComponentPresenter>, BaseView {
        fun render(state: BpWebComponentViewState)
    }

    interface BpHelpComponentViewModel: Architecture.ViewModel<BpHelpViewState> {
        fun queryArticles(query: String)
        fun refreshNoQueryData()
    }

    interface BpHelpComponentPresenter: Architecture.Presenter {
        fun sendAnalytics()
        fun onHelpItemClicked(helpItem: BpHelpComponentItem)
    }

    /**
     * Search text and contact taps are exposed as streams for the presenter to subscribe to,
     * instead of callbacks pushed into it.
     */
    interface BpHelpComponentScreen: Architecture.Screen<BpHelpComponentPresenter>, BaseView {
        fun render(state: BpHelpViewState)
        fun observeSearchTextChanges(): Observable<String>
        fun observeContactClicks(): Observable<Any>
    }

    /**
     * These two interfaces add no members and only bind the article feature to its state type and
     * the architecture base types.
     */
    interface BpHelpArticleViewModel: Architecture.ViewModel<BpHelpArticleViewState>

    interface BpHelpArticlePresenter: Architecture.Presenter

    interface BpHelpArticleScreen: Architecture.Screen<BpHelpArticlePresenter>, BaseView {
        fun displayHtml(content: String)
    }

    /**
     * Implements ApplicationViewState, so the network and sync status strings travel in the same
     * state object as the content and URLs.
     */
    data class BpWebComponentViewState(
        val b2cTermsContent: BpWebComponentDataContract.BpWebComponent? = null,
        val b2bTermsContent: BpWebComponentDataContract.BpWebComponent? = null,
        val termsAndConditionsUrl: String = "",
        val privacyPolicyUrl: String = "",
        val qaUrl: String = "",
        val partnersUrl: String = "",
        val showProgress: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * helpItems is nullable, so a state with no list loaded yet is distinct from one holding an
     * empty list.
     */
    data class BpHelpViewState(
        val title: String = "",
        val helpItems: List<BpHelpComponentItem>? = null
    )

    enum class BpHelpComponentItemType {
        CATEGORY, ARTICLE
    }

    /**
     * Because the class is sealed, a when over a route covers all three cases exhaustively, and
     * Serializable lets a route be written with Java serialization.
     */
    sealed class BpHelpComponentRoute: Serializable {

        class BpHelpCategoryRoute(val category: String): BpHelpComponentRoute()

        class BpHelpArticleRoute(val articleId: String): BpHelpComponentRoute()

        /**
         * Declared as an object because the contact route carries no data, so one shared instance
         * serves every use.
         */
        object BpHelpContactRoute: BpHelpComponentRoute()

    }

    data class BpHelpArticleViewState (
        val article: BpWebComponentDataContract.BpWebComponentAttributes? = null
    )

    /**
     * Only title must be supplied; a bare BpHelpComponentItem(title = "X") is a CATEGORY whose id
     * is the default value.
     */
    data class BpHelpComponentItem(
        val id: String = "",
        val type: BpHelpComponentItemType = BpHelpComponentItemType.CATEGORY,
        val title: String, val description: String? = null
    )

    /**
     * Selects which content the web screen shows, with separate terms entries for the B2C and B2B
     * audiences.
     */
    enum class WebComponentRoutes {
        TERMS, POLICY, TERMS_B2C, TERMS_B2B
    }

}
