/*
 * Holds the state for a rewards screen: category chips, a filter list and the rewards themselves.
 * On construction it refreshes categories and keeps only the children of one parent category. It
 * also builds the filters from defaults merged with any saved reward filters, and subscribes to
 * rewards so that each emission replaces rewardsList. Each filter entry is a Triple of field name,
 * active flag, and a Pair of predicate and its raw string values. selectCategory toggles one code
 * in the category entry and passes the whole list to setFilterPredicates.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.categories

import android.app.Application
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpReward.Companion.REWARD_CATEGORY_FIELD
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpReward.Companion.REWARD_PRICE_PLAN_POINTS_FIELD
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpReward.Companion.REWARD_RANKING_FIELD
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

class BpRewardCategoriesViewModel(
    app: Application
) : BaseViewModel<BpRewardContract.BpRewardCategoriesViewState>(app), BpRewardContract.BpRewardCategoriesViewModel {

    val app = app

    /**
     * All three collaborators are taken from the application's injector when the view model is
     * constructed.
     */
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = app.injector().instance()
    private val rewardUseCase: BpRewardContract.BpRewardUseCase = app.injector().instance()
    private val predicateFactory: PredicateFactory = app.injector().instance()

    /**
     * Holds the current rewards subscription; it stays null until refreshObserverAndGetRewards
     * first runs.
     */
    private var rewardDisposable: Disposable? = null

    /**
     * The state is set first because each later step builds its new state by copying getState().
     */
    init {
        setState(state)

        updateCategory()
        getCategory()
        initFilterValues()
        refreshObserverAndGetRewards()
    }

    override fun getDefaultViewState(): BpRewardContract.BpRewardCategoriesViewState = BpRewardContract.BpRewardCategoriesViewState()

    override fun updateCategory() {
        // The refresh completes without a value, and with showError = false its errors are not
        // shown; the subscription is tied to disposables.
        rewardUseCase.updateRewardsCategory()
                .subscribeWith(ViewModelCompletableObserver(this, showError = false))
                .addTo(disposables)
    }

    private fun getCategory() {
        // combineLatest emits once both streams have emitted, then again on each new value from
        // either. The parent code comes from the parameter's value, or "REW" when it has none, so
        // with no value only categories whose parentCategory is "REW" are kept.
        Observables.combineLatest(rewardUseCase.getRewardsCategory(), synchronizationUseCase.getParameter("SYS_REWARD_CATEGORY_CWA"))
        { categories, param ->
            val parentCategory = if (param.value != null) param.value!!.value else "REW"
            setState(getState().copy(rewardCategories = categories.filter { it.parentCategory == parentCategory }))
        }
                .subscribeWith(ViewModelObserver(this))
                .addTo(disposables)
    }

    /**
     * Toggles the category at position in the category filter: an absent code is added and a
     * present one removed. The active flag becomes whether any code remains, e.g. codes [A] with A
     * selected give [] and false. A position outside rewardCategories does nothing, and the other
     * filter entries pass through unchanged.
     */
    override fun selectCategory(position: Int) {
        state.rewardCategories.getOrNull(position)?.let {
            val filterList = state.filterList.toMutableList().map { predicate ->
                if (predicate.first == REWARD_CATEGORY_FIELD) {
                    val list = predicate.third.second.toMutableList()
                    if (list.contains(it.code)) {
                        list.remove(it.code)
                    } else {
                        list.add(it.code)
                    }

                    Triple(predicate.first, list.isNotEmpty(), Pair(predicateFactory.`in`(REWARD_CATEGORY_FIELD, list), list))
                } else {
                    predicate
                }
            }

            setFilterPredicates(FilterType.REWARDS, emptyList(), filterList)
        }
    }

    /**
     * With nothing saved for REWARDS, filterList is the four defaults. Otherwise a saved entry
     * that matches a default's field replaces the default only when usable. The points entry needs
     * a first value that parses as Long, so "500" is kept and "abc" falls back. Any other entry
     * needs an active flag that differs from the default's false.
     */
    private fun initFilterValues() {
        val predicateList = initPredicateList()
        val savedFilterList = filterSingleton.filters[FilterType.REWARDS]?.data
        val filterList = mutableListOf<Triple<String, Boolean, Pair<Predicate, List<String>>>>()

        if (savedFilterList.isNullOrEmpty()) {
            filterList.addAll(predicateList)
        } else {
            // Keep a saved filter only when it carries a usable value, otherwise fall back to the default one
            predicateList.forEach { mainPredicate ->
                savedFilterList.forEach { subPredicate ->
                    if (subPredicate.first == mainPredicate.first) {
                        when (subPredicate.first) {
                            REWARD_PRICE_PLAN_POINTS_FIELD -> if (subPredicate.third.second.firstOrNull()?.toLongOrNull() != null) {
                                filterList.add(subPredicate)
                            } else {
                                filterList.add(mainPredicate)
                            }
                            else -> {
                                if (subPredicate.second != mainPredicate.second) {
                                    filterList.add(subPredicate)
                                } else {
                                    filterList.add(mainPredicate)
                                }
                            }
                        }
                    }
                }
            }
        }

        // initFilter keeps the unmodified defaults alongside the merged filterList.
        setState(getState().copy(
                    initFilter = predicateList,
                    filterList = filterList
            ))
    }

    /**
     * Every default is inactive with no values. Category and partner are empty in-lists, points
     * has an upper bound of null, and ranking is a descending sort.
     */
    private fun initPredicateList(): List<Triple<String, Boolean, Pair<Predicate, List<String>>>> {
        return listOf(
                Triple(
                        REWARD_CATEGORY_FIELD,
                        false,
                        Pair(predicateFactory.`in`(REWARD_CATEGORY_FIELD, emptyList<String>()), emptyList())
                ),
                Triple(
                        "partner",
                        false,
                        Pair(predicateFactory.`in`("partner", emptyList<String>()), emptyList())
                ),
                Triple(
                        REWARD_PRICE_PLAN_POINTS_FIELD,
                        false,
                        Pair(predicateFactory.lessThanOrEqual<Long?>(REWARD_PRICE_PLAN_POINTS_FIELD, null), emptyList())
                ),
                Triple(
                        REWARD_RANKING_FIELD,
                        false,
                        Pair(predicateFactory.sort(null, REWARD_RANKING_FIELD, Order.DESCENDING), emptyList())
                )
        )
    }

    private fun refreshObserverAndGetRewards() {
        // Disposing the earlier rewards subscription first means repeated calls leave one live
        // observer writing rewardsList.
        rewardDisposable?.run { dispose() }

        // This subscription is also kept in its own field, besides the shared disposables, so it
        // can be replaced on its own.
        rewardDisposable = rewardUseCase.observeRewardsWithPrice("")
                .subscribeWith(ViewModelObserver(this) { setState(getState().copy(rewardsList = it)) })
                .addTo(disposables)
    }
}
