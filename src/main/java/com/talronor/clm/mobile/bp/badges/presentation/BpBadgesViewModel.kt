/*
 * Drives a badges screen: it asks the injected use case to refresh badges, then fetches them with
 * a shared sort and filter predicate and splits the result into all, achieved and available lists
 * in the view state. The predicates live on the shared singleton. removeFilter and the inner
 * FilterListener change them, then trigger a recount, a refetch and a rebuild of the filter chips.
 * Each subscription is added to disposables.
 */
package com.talronor.clm.mobile.bp.badges.presentation

import android.app.Application
import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobile.bp.badges.data.model.BpBadgeDataContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpBadgesViewModel(app: Application) : BaseViewModel<BpBadgesContract.BpBadgesViewState>(app),
        BpBadgesContract.BpBadgesViewModel {

    override fun getDefaultViewState(): BpBadgesContract.BpBadgesViewState
            = BpBadgesContract.BpBadgesViewState()

    /**
     * Resolved through the Kodein injector from the application, so a binding for BpBadgesUseCase
     * must exist before this view model is built.
     */
    private val badgeUseCase: BpBadgesContract.BpBadgesUseCase = injector(app).instance()

    private val listener: FilterListener

    init {
        // Progress goes on first, and only the getBadges success handler or its error handler
        // turns it off again.
        setState(state.copy(showProgress = true))
        singleton.sortPredicate = CLMSortPredicate()
        singleton.filterPredicate = CLMFilterPredicate()
        updateBadges()
        listener = FilterListener()
        addListener(listener)

        // Entries whose position is 0 are removed from the shared types filter before the first
        // fetch.
        val label = singleton.filterPredicate.typesFilter.filter{
            it.position == 0
        }

        if(label.isNotEmpty()){
            singleton.filterPredicate.typesFilter.removeAll(label)
        }

        // Replaces the predicate set above with one ordered descending on the displayPriority
        // field.
        val sortPredicate = CLMSortPredicate()
        sortPredicate.order = CLMSortPredicate.Order.DESCENDING
        sortPredicate.sortFieldName = "displayPriority"
        singleton.sortPredicate = sortPredicate

        fetchBadges(singleton.sortPredicate, singleton.filterPredicate)
        filterShow()
    }

    private fun updateBadges(){
        badgeUseCase
                .updateBadges()
                .subscribeWith(ViewModelCompletableObserver(this, "updateBadges"))
                .addTo(disposables)
    }

    private fun fetchBadges(sortPredicate: CLMSortPredicate = CLMSortPredicate(),
                    filterPredicate: CLMFilterPredicate = CLMFilterPredicate()) {
        getBadges(sortPredicate, filterPredicate)
    }

    /**
     * Each list is ordered by displayPriority descending, with ties by name ascending: priorities
     * 5 "B", 5 "A", 2 "C" give A, B, C. Achieved and available split the same list by the achieved
     * flag.
     */
    private fun getBadges(sortPredicate: CLMSortPredicate, filterPredicate: CLMFilterPredicate) {
        badgeUseCase
                .getBadges(sortPredicate, filterPredicate)
                .doOnError({
                    setState(state.copy(showProgress = false))
                })
                .subscribeWith(ViewModelObserver<List<BpBadgeDataContract.BpBadge>>(this, "getBadges") { list ->
                    setState(state.copy(badgesAll = list.sortedWith(
                            compareByDescending<BpBadgeDataContract.BpBadge> { it.displayPriority }
                                    .thenBy { it.name }),
                            badgesAchieved = list.filter { it.achieved }.
                                            sortedWith( compareByDescending<BpBadgeDataContract.BpBadge> { it.displayPriority }
                                                    .thenBy { it.name }),
                            badgesAvailable = list.filter { it.achieved.not() }.
                                            sortedWith(compareByDescending<BpBadgeDataContract.BpBadge> { it.displayPriority }
                                                    .thenBy { it.name }), showProgress = false))
                })
                .addTo(disposables)
    }

    private fun filterShow(){
        // Builds chips as position and label pairs. Only active entries at position 0 are kept,
        // and a null label becomes an empty string.
        val list = mutableListOf<Pair<Int,String>>()
        singleton.filterPredicate.typesFilter.filter {
            it.isActive
        }.forEach() {
            if(it.position < 0 || it.position > 0){
                return@forEach
            }
            list.add(Pair(it.position, it.labelText ?: ""))
        }
        // Placeholder entry shown when no filter applies
        if(list.isEmpty()){
            list.add(Pair(1337,""))
        }
        setState(state.copy(filters = list.toList()))
    }

    /**
     * Matches on labelText, so every entry with that label is deactivated and all of its
     * categories are unchecked.
     */
    override fun removeFilter(label: String) {
        singleton.filterPredicate.typesFilter.forEach {
            if(it.labelText == label){
                it.isActive = false
                it.typesFilter.forEach { filterCategory ->
                    filterCategory.isChecked = false
                }
            }
            listener.onFilterChanged()
        }
    }

    inner class FilterListener : FilterChangeListener {

        override fun onFilterChanged() {
            refreshObserverAndFetchBadges()
        }

    }

    /**
     * Counts active entries, so three entries with two active give activeFilter 2. It then
     * refetches with the current predicates and rebuilds the chips.
     */
    private fun refreshObserverAndFetchBadges() {
        var count = 0
        singleton.filterPredicate.typesFilter.filter {
            it.isActive
        }.forEach {
            count++
        }
        setState(state.copy(activeFilter = count))
        fetchBadges(singleton.sortPredicate, singleton.filterPredicate)
        filterShow()
    }

}
