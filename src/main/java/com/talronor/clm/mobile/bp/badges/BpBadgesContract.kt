/*
 * Defines the badge feature's contract: the navigation routes, tab models, view state and the
 * view, presenter and view-model interfaces for the main, details, list and filter screens, plus
 * the use case and repository. Data moves up through these layers. The repository exposes
 * Completable refreshes and Observable reads that take sort, filter and count predicates. The use
 * case has the same operations and gives those predicates null defaults. View models publish one
 * shared BpBadgesViewState type, and every screen's render method consumes it.
 */
package com.talronor.clm.mobile.bp.badges

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.badges.data.model.BpBadgeDataContract
import com.talronor.clm.mobile.bp.transactions.presentation.BpTransactionDialog
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable

import java.io.Serializable

interface BpBadgesContract {

    companion object {
        const val CODE = "code"
    }

    /**
     * Routes implement Serializable, so every subclass field must be serializable as well; the
     * details route's String badgeCode meets this.
     */
    sealed class BpBadgesRoutes : Serializable {
        class BpBadgeDetailsRoutes(val badgeCode: String) : BpBadgesRoutes()
        /**
         * A singleton route, because opening the filter screen needs no arguments.
         */
        object BpBadgeFilterRoutes : BpBadgesRoutes()
    }

    data class BpBadgesTabs(val fragmentsWithTitles: List<BpBadgesTab>)

    /**
     * Each tab pairs the Fragment to display with an Int title id.
     */
    data class BpBadgesTab(
        val titleRes: Int,
        val view: Fragment
    )

    interface BpBadgesView : Architecture.Screen<BpBadgesPresenter>, BaseView {
        fun render(state: BpBadgesViewState)

        /**
         * Emits Any because only the press event matters, not its payload.
         */
        fun filterPressed(): Observable<Any>
    }

    interface BpBadgesPresenter : Architecture.Presenter {
        fun removeFilter(label: String)
        fun goToFilter()
        fun sendAnalytics(position: Int)
    }

    interface BpBadgesViewModel : Architecture.ViewModel<BpBadgesViewState> {
        fun removeFilter(label: String)
    }

    /**
     * All four screens' render methods and view models share this one state type. Every field has
     * a default, so BpBadgesViewState() is a valid empty state with no badges, no progress shown
     * and activeFilter 0.
     */
    data class BpBadgesViewState(
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val badgesAll: List<BpBadgeDataContract.BpBadge> = emptyList(),
        val badgesAchieved: List<BpBadgeDataContract.BpBadge> = emptyList(),
        val badgesAvailable: List<BpBadgeDataContract.BpBadge> = emptyList(),
        val showProgress: Boolean = false,
        val badge: BpBadgeDataContract.BpBadge? = null,
        val filters: List<Pair<Int, String>> = emptyList(),
        val activeFilter: Int = 0,
        val badgesCategories: List<BpBadgeDataContract.BpBadgeCategory> = emptyList(),
        val badgesCategory: String = ""
    ) : BaseViewModel.ApplicationViewState

    interface BpBadgesUseCase : Architecture.UseCase {
        fun updateBadges(): Completable

        fun updateBadge(
            badgeCode: String
        ): Completable

        fun updateBadgesCategories(): Completable

        /**
         * A missing badge is wrapped in ClmOptional instead of being emitted as null, because
         * RxJava 2 Observables cannot emit null.
         */
        fun getBadge(
            badgeCode: String
        ): Observable<ClmOptional<BpBadgeDataContract.BpBadge>>

        /**
         * The null defaults let callers omit any predicate. A call such as getBadgesCategories()
         * then passes three nulls to the repository, whose matching methods have no defaults.
         */
        fun getBadgesCategories(
            sort: CLMSortPredicate? = null,
            filterPredicate: CLMFilterPredicate? = null,
            clmCountPredicate: CLMCountPredicate? = null
        ): Observable<List<BpBadgeDataContract.BpBadgeCategory>>

        fun getBadges(
            sort: CLMSortPredicate? = null,
            filterPredicate: CLMFilterPredicate? = null,
            clmCountPredicate: CLMCountPredicate? = null
        ): Observable<List<BpBadgeDataContract.BpBadge>>
    }

    interface BpBadgesRepository : Architecture.Repository, Architecture.LocalRepository {
        fun updateBadges(): Completable
        fun updateBadgeDetails(badgeCode: String): Completable
        fun getBadges(
            sort: CLMSortPredicate?,
            filterPredicate: CLMFilterPredicate?,
            clmCountPredicate: CLMCountPredicate?
        ): Observable<List<BpBadgeDataContract.BpBadge>>

        fun getBadgesCategories(
            sort: CLMSortPredicate?,
            filterPredicate: CLMFilterPredicate?,
            clmCountPredicate: CLMCountPredicate?
        ): Observable<List<BpBadgeDataContract.BpBadgeCategory>>

        fun getBadgeDetails(badgeCode: String): Observable<ClmOptional<BpBadgeDataContract.BpBadge>>
        fun updateBadgesCategories(): Completable
    }

    interface BpBadgesDetailsView : Architecture.Screen<BpBadgesDetailsPresenter>, BaseView {
        fun render(state: BpBadgesViewState)
    }

    interface BpBadgesDetailsPresenter : Architecture.Presenter {

    }

    interface BpBadgesDetailsViewModel : Architecture.ViewModel<BpBadgesViewState>

    interface BpBadgesListView : Architecture.Screen<BpBadgesListPresenter>, BaseView {
        fun render(state: BpBadgesViewState)
    }

    interface BpBadgesListPresenter : Architecture.Presenter {
        fun toDetails(code: String)
    }

    interface BpBadgesFilterView : Architecture.Screen<BpBadgesFilterPresenter>, BaseView {
        fun render(state: BpBadgesViewState)
        fun onUpdatePressed(): Observable<Any>
    }

    interface BpBadgesFilterPresenter : Architecture.Presenter {
        fun clearAllFilter()
        fun clearFilter(type: TypeFilter)
        /**
         * positionChecked is the currently checked index within array, and type picks which filter
         * the choice applies to.
         */
        fun showFilterCategory(title: String, positionChecked: Int, array: Array<String>, type: TypeFilter)
    }

    /**
     * Also acts as the transaction dialog's CheckListener, so checks made in that dialog reach
     * this view model. typeFilter is the only mutable property declared in the contract.
     */
    interface BpBadgesFilterViewModel : Architecture.ViewModel<BpBadgesViewState>, BpTransactionDialog.CheckListener {
        fun setPredicate()
        var typeFilter: TypeFilter
        fun clearAllFilter()
        fun clearFilter()
    }

    data class BpBadgeCategory(
        val name: String,
        val code: String
    )

    /**
     * CATEGORY is the only value, so clearFilter(type) currently has a single case.
     */
    enum class TypeFilter {
        CATEGORY
    }
}
