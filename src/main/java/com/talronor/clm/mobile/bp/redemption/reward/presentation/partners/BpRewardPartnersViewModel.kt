/*
 * Builds the state for a partner rewards screen and keeps it updated. Construction asks the reward
 * use case to refresh categories, then combines the stored categories with a system parameter so
 * only one parent's subcategories are kept. It also rebuilds the reward filters from the shared
 * filter store and subscribes to the rewards stream. Every change goes through setState on a copy
 * of the current view state. Filter entries are triples of a field name, an active flag, and a
 * predicate paired with its raw values; selectCategory toggles one category code and hands the new
 * list to setFilterPredicates.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.partners

import android.app.Application
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo

class BpRewardPartnersViewModel(val app: Application): BaseViewModel<BpRewardContract.BpRewardPartnersViewState>(app), BpRewardContract.BpRewardPartnersViewModel {

    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = injector(app).instance()
    private val rewardUseCase: BpRewardContract.BpRewardUseCase = injector(app).instance()
    private val predicateFactory: PredicateFactory = injector(app).instance()
    /**
     * Holds the current rewards subscription so refreshObserverAndGetRewards can dispose it before
     * subscribing again.
     */
    private var rewardDisposable: Disposable? = null

    /**
     * initFilterValues fills filterList here, and selectCategory later reads it.
     */
    init {
        setState(state)
        updateCategory()
        getCategory()
        initFilterValues()
        refreshObserverAndGetRewards()
    }

    override fun getDefaultViewState(): BpRewardContract.BpRewardPartnersViewState = BpRewardContract.BpRewardPartnersViewState()

    /**
     * Errors from the refresh go to the observer with showError = false.
     */
    override fun updateCategory() {
        rewardUseCase.updateRewardsCategory()
                .subscribeWith(ViewModelCompletableObserver(this, showError = false))
                .addTo(disposables)
    }

    private fun getCategory() {
        // combineLatest emits only after both sources have emitted, then again whenever either
        // emits, so rewardCategories is recomputed on any category or parameter change. For
        // example, a parameter value of "X" keeps only categories whose parentCategory is "X". An
        // empty optional or a null value uses "PAR".
        Observable.combineLatest(
                rewardUseCase.getRewardsCategory(),
                synchronizationUseCase.getParameter("SYS_PARTNERS_CATEGORY_CWA"),
                BiFunction { categories: List<BpRewardDataContract.BpRewardCategory>, partnerCategory: ClmOptional<Parameter> ->
                    // Fall back to the "PAR" parent category when the parameter is not set
                    val partnerParent = partnerCategory.value?.value ?: "PAR"
                    setState(state.copy(
                            rewardCategories = categories.filter {
                                it.parentCategory == partnerParent
                            })
                    )
                })
                .subscribeWith(ViewModelObserver(this))
                .addTo(disposables)
    }

    /**
     * A position outside rewardCategories makes getOrNull return null, so nothing changes.
     */
    override fun selectCategory(position: Int) {
        val category = state.rewardCategories.getOrNull(position)
        if (category != null) {
            val oldList = getState().filterList
            val newList: MutableList<Triple<String, Boolean, Pair<Predicate, List<String>>>> = ArrayList(oldList.size)
            oldList.forEach {
                // Only the category entry is rebuilt, and every other entry is copied as is.
                // Selecting a code already present removes it. For instance, values ["A"] with
                // code "A" become [], the flag becomes false, and the in-predicate is rebuilt over
                // the empty list.
                if (it.first == BpRewardDataContract.BpReward.REWARD_CATEGORY_FIELD) {
                    val values = it.third.second.toMutableList()
                    if (values.contains(category.code)) {
                        values.remove(category.code)
                    } else {
                        values.add(category.code)
                    }
                    newList.add(
                            Triple(
                                    it.first,
                                    values.isNotEmpty(),
                                    predicateFactory.`in`(BpRewardDataContract.BpReward.REWARD_CATEGORY_FIELD, values) to values
                            )
                    )
                } else {
                    newList.add(it)
                }
            }
            // The second argument is always an empty list here.
            setFilterPredicates(FilterType.REWARDS, emptyList(), newList)
        }
    }

    private fun initFilterValues() {
        val defaultList = initPredicateList()

        // Saved filters for the REWARDS type, if any, are merged with the defaults field by field.
        val predicateList = filterSingleton.filters[FilterType.REWARDS]?.data

        val tempPredicateList: MutableList<Triple<String, Boolean, Pair<Predicate, List<String>>>> = ArrayList()

        if (predicateList != null && predicateList.isNotEmpty()) {
            // Once saved filters exist, the result holds only defaults that have a saved entry
            // with the same name. Saved entries whose names are not among the defaults are
            // dropped, and a name saved twice is added twice.
            defaultList.forEach { defaultPredicate ->
                predicateList.forEach { existingPredicate ->
                    if (existingPredicate.first == defaultPredicate.first) {
                        if (existingPredicate.first == BpRewardDataContract.BpReward.REWARD_PRICE_PLAN_POINTS_FIELD) {
                            // A saved price entry is kept only if its first value parses as a
                            // Long. "500" is kept; an empty list, "" or "abc" falls back to the
                            // default.
                            val price = existingPredicate.third.second.firstOrNull()?.toLongOrNull()
                            if (price != null) { // show filter with value
                                tempPredicateList.add(existingPredicate)
                            } else { // show filter WITHOUT value
                                tempPredicateList.add(defaultPredicate)
                            }
                        } else {
                            // The defaults' flag is false, so a saved entry that is still inactive
                            // is replaced by the empty default, while an active one keeps its
                            // values.
                            if (existingPredicate.second == defaultPredicate.second) { // show filter WITHOUT value
                                tempPredicateList.add(defaultPredicate)
                            } else { // show filter with value
                                tempPredicateList.add(existingPredicate)
                            }
                        }
                    }
                }
            }

        } else { // show filter list WITHOUT values
            tempPredicateList.addAll(defaultList)
        }

        // The defaults are kept as initFilter so the untouched state stays available next to
        // the current filterList.
        setState(state.copy(
                initFilter = defaultList,
                filterList = tempPredicateList
        ))
    }

    /**
     * Four entries, all inactive with no values: a category in-filter, a "partner" in-filter, a
     * price less-than-or-equal with a null bound, and a descending sort on ranking.
     */
    private fun initPredicateList(): List<Triple<String, Boolean, Pair<Predicate, List<String>>>> {
        return listOf(
                Triple(BpRewardDataContract.BpReward.REWARD_CATEGORY_FIELD, false, Pair(predicateFactory.`in`(BpRewardDataContract.BpReward.REWARD_CATEGORY_FIELD, emptyList<String>()) , emptyList())),
                Triple("partner",   false, Pair(predicateFactory.`in`("partner", emptyList<String>()), emptyList())),
                Triple(BpRewardDataContract.BpReward.REWARD_PRICE_PLAN_POINTS_FIELD, false, Pair(predicateFactory.lessThanOrEqual<Long?>(BpRewardDataContract.BpReward.REWARD_PRICE_PLAN_POINTS_FIELD, null), emptyList())),
                Triple(BpRewardDataContract.BpReward.REWARD_RANKING_FIELD, false, Pair(predicateFactory.sort(null, BpRewardDataContract.BpReward.REWARD_RANKING_FIELD, Order.DESCENDING), emptyList()))
        )
    }

    private fun refreshObserverAndGetRewards() {
        // Any earlier rewards subscription is disposed first so only one stream updates the reward
        // state; this disposable is also added to the shared disposables so it ends with the view model.
        rewardDisposable?.dispose()
        // The empty string is passed to the use case as is.
        rewardDisposable = rewardUseCase.observeRewardsWithPrice("")
                .subscribeWith(ViewModelObserver(this) {
                    // Each emission replaces rewardsList as a whole.
                    setState(state.copy(rewardsList = it))
                })
                .addTo(disposables)
    }
}
