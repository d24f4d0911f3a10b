/*
 * Declares the contracts of the app's layers as interfaces nested inside Architecture: view
 * models, screens and presenters, navigation and routing, UI event handling and list views, RxJava
 * scheduling and error transformers, and local, remote and token repositories. Concrete behaviour
 * here is limited to default methods. Navigator can re-navigate to its current screen,
 * SchedulerApplier returns identity transformers, and Router's methods do nothing. CustomView.init
 * logs a view name to ClmAnalytics, which it resolves through the Kodein injector. Screen supplies
 * that name from its class, so a Screen's init reaches the analytics call unless viewName is
 * overridden to return null.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.core.presentation.ProgressResult
import com.talronor.clm.mobileapp.core.presentation.ResultEventData
import com.talronor.clm.mobileapp.core.presentation.RootState
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.presentation.ViewStateEvent
import com.talronor.clm.mobileapp.core.presentation.error.UiEventAction
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function
import io.realm.RealmQuery
import io.realm.RealmResults
import okhttp3.Interceptor
import java.io.Serializable

/**
 * Acts only as a namespace: it declares no members of its own, just the nested contracts below.
 */
interface Architecture {

    /**
     * Connectivity is modelled as an Observable of two states, separate from ApplicationContract's
     * network state used by UseCase.
     */
    interface NetworkState {
        val state: Observable<State>

        enum class State {
            DISCONNECTED,
            CONNECTED
        }
    }

    /**
     * Exposes application-wide network and sync states as streams, typed by ApplicationContract
     * rather than by NetworkState.State above.
     */
    interface UseCase {
        val networkState: Observable<ApplicationContract.ApplicationState.NetworkState>
        val syncState: Observable<ApplicationContract.ApplicationState.SyncState>
    }

    /**
     * Generic over the view state type. State and one-off result events are observed separately,
     * and both observe calls take a LifecycleOwner so implementations can scope delivery to it.
     */
    interface ViewModel<VIEW_STATE> {
        fun callErrorAction(errorCause: Throwable)
        val state: VIEW_STATE
        fun observe(lifecycleOwner: LifecycleOwner, observer: BaseViewModel.ClmObserver<VIEW_STATE>)
        fun observeEvents(lifecycleOwner: LifecycleOwner, observer: Observer<ViewStateEvent<ResultEventData>>)
        fun stopObserving(observer: Observer<VIEW_STATE>)
    }

    interface RootViewModel : ViewModel<RootState>

    /**
     * Receives Activity-level callbacks with nullable arguments and keeps CLMCallback
     * registrations; CLMCallback's counterparts take non-null arguments, so nulls cannot be passed
     * to them as they are.
     */
    interface CLMCallbacksHandler {
        fun activityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun onNewIntent(intent: Intent?): Boolean
        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?)
        fun addCallback(callback: CLMCallback)
        fun removeCallback(callback: CLMCallback?)
    }

    /**
     * Every method has a default, so an implementer overrides only the callbacks it needs;
     * onNewIntent returns false unless overridden.
     */
    interface CLMCallback {
        fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
        fun onNewIntent(intent: Intent): Boolean { return false }
        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}
    }

    /**
     * T is bounded by NavigationScreen, so each navigator works with its own screen type while
     * sharing the backstack and transition options.
     */
    interface Navigator<T : Navigator.NavigationScreen> {
        fun navigate(to: T, argument: Serializable? = null)
        fun currentScreen(): T
        /**
         * Re-issues navigate with whatever currentScreen() returns, passing the new argument
         * through.
         */
        fun navigateToCurrentScreen(argument: Serializable? = null) {
            navigate(currentScreen(), argument)
        }

        fun startActivity(clazz: Class<*>, flags: Int? = null)
        /**
         * Returns 0 unless an implementation reports a real backstack count.
         */
        fun backstackEntries(): Int { return 0 }
        fun moveTaskToBack()
        fun popBackstack()
        /**
         * The tag defaults to an empty string and the dialog is not full screen unless requested.
         */
        fun showCLMDialog(dialog: DialogFragment, tag: String = "", isFullScreen: Boolean = false)
        fun restart()

        /**
         * Pairs a layout id with optional Serializable arguments for the destination.
         */
        open class NavigationPoint(val layoutId: Int, val args: Serializable? = null)
        /**
         * backstackOption and transistionOption are var, so a screen's options can be changed
         * after it is constructed; the transition defaults to DEFAULT.
         */
        open class NavigationScreen(
            val navigationPoint: NavigationPoint,
            var backstackOption: BackstackOption,
            var transistionOption: TransistionOption = TransistionOption.DEFAULT
        )

        enum class BackstackOption {
            WITH,
            WITHOUT,
            CLEAR
        }

        enum class TransistionOption {
            DEFAULT,
            DIALOG
        }
    }

    /**
     * Every method has a no-op or constant default, so routers implement only the transitions they
     * support.
     */
    interface Router {
        fun previousScreen() {}
        fun nextScreen(args: Serializable? = null) {}
        fun wasScreenRecreated(): Boolean { return false }
        fun uiDestroyed(isConfigChange: Boolean = false) {}
        fun routeToHomeScreen() {}
        /**
         * The default menu is built from four empty arrays, e.g. ClmMenu(arrayOf(), arrayOf(),
         * arrayOf(), arrayOf()).
         */
        fun getBottomMenu(): MenuContract.ClmMenu = MenuContract.ClmMenu(arrayOf(), arrayOf(), arrayOf(), arrayOf())
    }

    /**
     * Covers Observable, Completable and Single; unlike ErrorHandler it has no Flowable variant.
     */
    interface SchedulerApplier {
        // Default implementations pass the stream through unchanged
        fun <T> startOnBackground(): ObservableTransformer<T, T> = ObservableTransformer { it }
        fun startOnBackgroundCompletable(): CompletableTransformer = CompletableTransformer { it }
        fun <T> startOnBackgroundSingle(): SingleTransformer<T, T> = SingleTransformer { it }

        fun <T> changeToBackgroundSingle(): SingleTransformer<T, T> = SingleTransformer { it }
        fun changeToForeground(): CompletableTransformer = CompletableTransformer { it }

        fun <T> changeToForegroundObservable(): ObservableTransformer<T, T> = ObservableTransformer { it }
        fun <T> changeToForegroundSingle(): SingleTransformer<T, T> = SingleTransformer { it }

    }

    /**
     * One transformer per RxJava type, with no defaults, so an implementation must supply all
     * four.
     */
    interface ErrorHandler {
        fun <T> handleError(): SingleTransformer<T, T>
        fun <T> handleObservableError(): ObservableTransformer<T, T>
        fun handleErrorOnCompletable(): CompletableTransformer
        fun <T> handleFlowableError(): FlowableTransformer<T, T>
    }

    /**
     * Tells deleteNotExistingIn whether the id field is compared as a Long or a String.
     */
    enum class IdFieldType {
        LONG,
        STRING
    }

    /**
     * Signatures use Realm types (RealmQuery, RealmResults), so implementations sit on a Realm
     * store; init and deInit bracket its use.
     */
    interface LocalRepository {
        fun init()
        fun deInit()
        fun executeTransaction(transaction:() -> Unit)
        fun <T> save(obj: T)
        fun <T> delete(obj: T)
        fun <T> delete(type: Class<T>, fieldName: String, fieldValue: String)
        fun <T> delete(type: Class<T>, fieldName: String, fieldValue: Long)
        fun <T> deleteAll(type: Class<T>)
        /**
         * No-op unless an implementation overrides it.
         */
        fun removeAllData() {}
        fun removeAllDataExcept(vararg classes: Class<*>)
        fun <T> getList(type: Class<T>, predicate: Predicate? = null): List<T>
        /**
         * A parallel overload takes the CLM filter and sort predicates instead of a raw Predicate;
         * every predicate parameter defaults to null.
         */
        fun <T> getList(type: Class<T>, predicate: CLMFilterPredicate? = null, clmSort: CLMSortPredicate? = null): List<T>
        fun <T> getListCopy(type: Class<T>, predicate: Predicate? = null): List<T>
        fun <T> getListCopy(type: Class<T>, predicate: CLMFilterPredicate? = null, clmSort: CLMSortPredicate? = null): List<T>
        /**
         * get and getById return non-null T, while the code and field lookups return T?, so
         * callers of the latter must handle absence.
         */
        fun <T> get(type: Class<T>): T
        fun <T> getById(type: Class<T>, id: Long): T
        fun <T> getById(type: Class<T>, id: String): T
        fun <T> getByCode(type: Class<T>, code: String): T?
        fun <T> getByField(type: Class<T>, code: Long, field: String): T?
        fun <T> getByField(type: Class<T>, code: String, field: String): T?
        fun <T, T2> getObservable(type: Class<T>, fieldName: String? = null, fieldValue: T2? = null): Observable<ClmOptional<T>>
        /**
         * No-op by default; ids are matched on the field "code" as strings unless the caller
         * passes another field and IdFieldType, plus an optional shared field name and value.
         */
        fun <T, T2> deleteNotExistingIn(list: List<T>, type: Class<T>, idFieldName: String = "code", idFieldType: IdFieldType = IdFieldType.STRING, sharedFieldName: String? = null, sharedFieldValue: T2? = null) {}
        fun <T> getObservable(type: Class<T>): Observable<ClmOptional<T>>
        fun <T> getObservableList(type: Class<T>, predicate: Predicate? = null): Observable<List<T>>
        /**
         * The optional filter function lets the caller turn the built RealmQuery into RealmResults
         * itself; clmCount is a further optional predicate.
         */
        fun <T> getObservableList(type: Class<T>, predicate: CLMFilterPredicate? = null, clmSort: CLMSortPredicate? = null, filter: Function<RealmQuery<T>, RealmResults<T>>? = null, clmCount: CLMCountPredicate? = null): Observable<List<T>>
        fun <T> getUniqueObjectForFilter(type: Class<T>, columnName: String): List<T>
        fun <T> getCopyByField(type: Class<T>, value: String, field: String): T?
        fun <T> getCopyByField(type: Class<T>, value: Boolean, field: String): ClmOptional<T>
        fun <T> getCopyByField(type: Class<T>, value: Long, field: String): T?
        fun <T> getCopyByCode(type: Class<T>, code: String): T?
        fun registerType(fromType: Class<*>, toType: Class<*>) {}
    }

    /**
     * Marker interfaces with no members, used as common supertypes.
     */
    interface RemoteRepository

    interface Repository

    /**
     * Token access is asynchronous via Single, while isLoggedIn is read synchronously.
     */
    interface TokenRepository: RemoteRepository {
        fun getToken(): Single<TokenModel>
        fun getTokenOrGuest(): Single<TokenModel>
        fun updateToken(): Observable<Boolean>
        fun revokeToken(channel: String = "O"): Completable
        fun requestUpdate()
        val isLoggedIn: Boolean
        fun updateTokenState(state: TokenState)
        fun refreshTokenWithOtp(otpToken: String): Completable

        /**
         * Set through updateTokenState; there are three values, including one for a validation
         * still running.
         */
        enum class TokenState {
            INVALID,
            VALID,
            VALIDATION_IN_PROGRESS
        }
    }

    /**
     * An OkHttp Interceptor that also accepts extra headers as name-value pairs.
     */
    interface HeaderInterceptor: Interceptor {
        fun addHeader(header: Pair<String, String>)
    }

    /**
     * Each fetch is a Single; getParameters takes its codes as one String rather than a list.
     */
    interface SynchronizationRepository: RemoteRepository {
        fun getAttributes(): Single<List<Attribute>>
        fun getDictionary(code: String): Single<List<Dictionary>>
        fun getParameter(code: String): Single<Parameter>
        fun getParameters(parameterCodes: String): Single<List<Parameter>>
        fun getPasswordPolicies(): Single<List<PasswordPolicy>>
        fun getPublicDictionary(code: String): Single<List<Dictionary>>
        fun resetUpdateTimes(): Completable
    }

    /**
     * viewName is taken from the Kotlin simple class name; for an anonymous implementation
     * simpleName is null, so init logs nothing.
     */
    interface Screen<P: Presenter> : CustomView {
        val presenter: P
        /**
         * Empty default, so only screens that need injection from the hosting fragment override
         * it.
         */
        fun inject(fragment: BaseFragment) { }

        override fun viewName(): String? = this::class.simpleName
    }

    interface Presenter

    interface CustomView {
        fun getContext(): Context

        /**
         * Requires getContext().injector() to return a KodeinAwareBase. The anonymous
         * TypeReference keeps the generic type for the lookup, and the null tag asks for the
         * untagged binding. Nothing is resolved or logged when viewName() is null.
         */
        fun init() {
            viewName()?.let { viewName ->
                (getContext().injector() as KodeinAwareBase).kodein
                    .Instance(object : TypeReference<ClmAnalytics>() {}, null)
                    .logView(viewName, null)
            }
        }

        /**
         * A null default means plain custom views skip analytics logging in init.
         */
        fun viewName(): String? = null

        fun showToast(message: String)
        fun showSnackbar(message: String, view: View)
        fun showSnackbar(messageRes: Int, view: View)
    }

    /**
     * Receives route actions and back navigation, including the case where the backstack is empty.
     */
    interface RootPresenter {
        fun onRouteIntent(action: BaseRouter.RouteAction)
        fun onEmptyBackstack()
        fun onBackPressed()
    }

    interface UiEventResolver {
        enum class Style {
            DEFAULT,
            SUCCESS,
            WARNING,
            ERROR
        }

        enum class Duration {
            SHORT,
            LONG,
            PERMANENT
        }

        /**
         * Resource ids default to 0, which is not a valid Android resource id; the String overload
         * below takes text directly.
         */
        fun showPopup(titleRes: Int = 0, messageRes: Int = 0, style: Style = Style.DEFAULT, eventAction: UiEventAction? = null)
        fun showPopup(title: String, message: String = "", style: Style = Style.DEFAULT, eventAction: UiEventAction? = null)

        fun showSnackbar(messageRes: Int, style: Style = Style.DEFAULT, duration: Duration = Duration.SHORT, eventAction: UiEventAction? = null)
        fun showSnackbar(message: String, style: Style = Style.DEFAULT, duration: Duration = Duration.SHORT, eventAction: UiEventAction? = null)

        fun showProgress()
        fun hideProgress()
    }

    /**
     * Groups the error, success and progress handlers into one type.
     */
    interface UiEventHandler: UiErrorHandler, UiSuccessHandler, UiProgressHandler

    interface UiErrorHandler {
        fun handleErrorEvent(errorResult: ErrorResult)
    }

    interface UiSuccessHandler {
        fun handleSuccessEvent(successResult: SuccessResult)
    }

    interface UiProgressHandler {
        fun handleProgressEvent(progressResult: ProgressResult)
        fun handleHideProgressEvent(hideProgressResult: HideProgressResult)
    }

    interface CLMListView {
        /**
         * Both layout ids default to -1, the same default that ViewType uses.
         */
        fun setLayout(@LayoutRes layoutId: Int = -1, @LayoutRes gridLayoutId: Int = -1)
        fun setViewTypes(viewTypes: List<ViewType>)
        fun setGridColumns(columns: Int)
        fun render(renderable: Renderable)
        fun notifyDataSetChanged()
        fun setHasStableIds(stableIds: Boolean)
        fun toggleListMode()
        fun toggleOrientantionMode()
        fun addItemDecorator(decorator: RecyclerView.ItemDecoration)
        fun getListMode(): CLMListMode

        /**
         * Only bindView and size must be implemented. getItemId defaults to -1L, matching
         * RecyclerView.NO_ID, and every position maps to ITEM_TYPE unless overridden.
         */
        interface Renderable {
            fun bindView(view: View, position: Int)
            val size: Int
            fun onCreateView(view: View, viewType: Int) {}
            fun onItemClick(item: View, position: Int) {}
            fun onSwipeLayoutButtonClick(item: View, itemPos: Int, childPos: Int) {}
            fun getItemId(position: Int): Long = -1L
            fun getViewTypeForPos(position: Int): Int = ViewType.ITEM_TYPE
        }

        enum class CLMListMode {
            LINEAR, GRID
        }

        /**
         * Being a data class, two ViewTypes are equal when their type and both layout ids match.
         */
        data class ViewType(
            val type: Int,
            @LayoutRes val layoutId: Int = -1,
            @LayoutRes val gridLayoutId: Int = -1
        ) {
            /**
             * Header and footer use -2 and -3, distinct from ITEM_TYPE 0.
             */
            companion object {
                val HEADER_TYPE: Int = -2
                val FOOTER_TYPE: Int = -3
                val ITEM_TYPE: Int = 0
            }
        }
    }
}
