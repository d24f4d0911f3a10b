/*
 * Backs the rewards filter screen, holding one list of filter entries, each a field key, an active
 * flag and a predicate paired with its selected values. Construction first merges the stored
 * REWARDS filters with built-in defaults, then starts loading categories, partners and the
 * customer balance into state. Toggle and change methods rebuild single entries in that list by
 * key. applyFilter and clearAllFilter pass the list to setFilterPredicates under
 * FilterType.REWARDS, and stored filters are read back from filterSingleton on the next
 * construction.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.filter

import android.app.Application
import com.talronor.clm.mobile.bp.partner.BpPartnerContract
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardFilterViewState
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpReward
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpRewardFilterViewModel(val app: Application):
        BaseViewModel<BpRewardFilterViewState>(app),
        BpRewardContract.BpRewardFilterViewModel {

    /**
     * Each dependency is resolved from the application's Kodein injector when the view model is
     * created.
     */
    private val predicateFactory: PredicateFactory = app.injector().instance()
    private val rewardUseCase: BpRewardContract.BpRewardUseCase = app.injector().instance()
    private val partnerUseCase: BpPartnerContract.BpPartnerUseCase = app.injector().instance()
    private val memberUseCase: MemberContract.MemberUseCase = app.injector().instance()

    init {
        // Runs before any load is started, so filterList and initFilter are set before the async
        // callbacks copy the state.
        initFilterValues()
        // Each update call starts a refresh whose errors are not shown, and the matching get call
        // subscribes to read the data into state.
        updateCategory()
        getCategory()
        updatePartners()
        getPartners()
        getCustomerBalance()
    }

    // Merges the stored reward filters into the default list, keeping stored items that differ from the defaults
    private fun initFilterValues() {
        val defaultState = initPredicateList()
        // The stored entry for the rewards screen; its data, when present, is a list in the same
        // triple shape as the defaults.
        val filterSingleton = filterSingleton.filters[FilterType.REWARDS]
        val predicateList = filterSingleton?.data
        var updateList = mutableListOf<Triple<String, Boolean, Pair<Predicate,List<String>>>>()

        if(!predicateList.isNullOrEmpty()) {
            // Only default keys that also appear in the stored list are added, so a default key
            // missing from a non-empty stored list is left out, and stored keys with no default
            // are dropped.
            defaultState.forEach { defaultItem ->
                predicateList.forEach { predicateItem ->
                    if(predicateItem.first == defaultItem.first) {
                        if (predicateItem.first == BpReward.REWARD_PRICE_PLAN_POINTS_FIELD) {
                            // The points entry keeps its stored form only if its first value
                            // parses as a Long: a stored "1200" keeps the stored triple, while an
                            // empty list or a non-numeric value falls back to the inactive
                            // default.
                            val balance = predicateItem.third.second.firstOrNull()?.toLongOrNull()

                            if (balance != null) {
                                updateList.add(predicateItem)
                            } else {
                                updateList.add(defaultItem)
                            }
                        } else if (predicateItem.second != defaultItem.second) {
                            updateList.add(predicateItem)
                        } else {
                            updateList.add(defaultItem)
                        }
                    }
                }
            }
        } else {
            updateList = defaultState.toMutableList()
        }

        // The merged list is saved as both the working list and initFilter, which clearAllFilter
        // restores later.
        setState(
                getState().copy(
                        filterList = updateList,
                        initFilter = updateList
                )
        )
    }

    /**
     * Four inactive defaults with empty value lists: category and partner "in" predicates, a
     * points "less than or equal" with a null bound, and a descending ranking sort.
     */
    private fun initPredicateList(): List<Triple<String, Boolean, Pair<Predicate, List<String>>>> {
        return listOf<Triple<String, Boolean, Pair<Predicate, List<String>>>>(
                Triple(
                        BpReward.REWARD_CATEGORY_FIELD,
                        false,
                        Pair<Predicate, List<String>>(predicateFactory.`in`(BpReward.REWARD_CATEGORY_FIELD,listOf<String>()), listOf())
                ),
                Triple(
                        "partner",
                        false,
                        Pair<Predicate, List<String>>(predicateFactory.`in`("partner", listOf<String>()), listOf())
                ),
                Triple(
                        BpReward.REWARD_PRICE_PLAN_POINTS_FIELD,
                        false,
                        Pair<Predicate, List<String>>(
                                predicateFactory.lessThanOrEqual<Long?>(BpReward.REWARD_PRICE_PLAN_POINTS_FIELD, null),
                                listOf()
                        )
                ),
                Triple(
                        BpReward.REWARD_RANKING_FIELD,
                        false,
                        Pair<Predicate, List<String>>(
                                predicateFactory.sort(null, BpReward.REWARD_RANKING_FIELD, Order.DESCENDING),
                                listOf()
                        )
                )
        )
    }

    override fun getDefaultViewState(): BpRewardFilterViewState = BpRewardFilterViewState()

    override fun clearAllFilter() {
        setState(getState().copy(showProgress = true))

        // Restores the list built at construction, not the plain defaults, and stores it as the
        // rewards filter before the working list is replaced.
        getState().initFilter.let { initFilter ->
            setFilterPredicates(FilterType.REWARDS, listOf(), initFilter)
            setState(getState().copy(
                    showProgress = false,
                    filterList = initFilter
            ))
        }
    }

    override fun applyFilter() {
        // Stores the working list as it stands, with inactive entries included.
        setFilterPredicates(FilterType.REWARDS, listOf(), getState().filterList)
    }

    override fun updatePredicatesList(predicateFilterItem: Triple<String, Boolean, Pair<Predicate, List<String>>>,
                                      isActive: Boolean) {

        // Only the active flag of the entry whose key matches is changed; the predicate and values
        // stay as they were.
        getState().filterList.toMutableList().map {
            if (it.first == predicateFilterItem.first) {
                it.copy(second = isActive)
            } else {
                it
            }
        }.let {
            // The new list is assigned onto the current state object directly, without a setState
            // call.
            getState().filterList = it
        }

    }

    override fun toggleCategoryItem(position: Int) {
        // A position outside the loaded categories gives null, and then nothing changes.
        val item = getState().rewardCategories.getOrNull(position)

        item?.let { rewardCategory ->
            getState().filterList.toMutableList().map { item ->
                if (item.first == BpReward.REWARD_CATEGORY_FIELD) {
                    val list = item.third.second.toMutableList()

                    // Tapping toggles the code: a list of ["A"] with A tapped becomes [] and the
                    // entry turns inactive; tapping B instead gives ["A", "B"] and an "in"
                    // predicate over both.
                    if (list.contains(rewardCategory.code)) {
                        list.remove(rewardCategory.code)
                    } else {
                        list.add(rewardCategory.code)
                    }

                    item.copy(
                            item.first,
                            list.isNotEmpty(),
                            Pair(predicateFactory.`in`(item.first, list), list))
                } else {
                    item
                }
            }.let {
                setState(
                        getState().copy(
                                filterList = it
                        )
                )
            }

        }
    }

    override fun togglePartnerItem(position: Int) {
        // Same toggle as categories, applied to the "partner" entry with partner codes.
        val partner = getState().partners.getOrNull(position)

        partner?.let { partner ->
            getState().filterList.toMutableList().map { item ->
                if (item.first == "partner") {
                    val list = item.third.second.toMutableList()

                    if (list.contains(partner.code)) {
                        list.remove(partner.code)
                    } else {
                        list.add(partner.code)
                    }

                    item.copy(
                            item.first,
                            list.isNotEmpty(),
                            Pair(predicateFactory.`in`(item.first, list), list)
                    )
                } else {
                    item
                }
            }.let {
                setState(
                        getState().copy(
                                filterList = it
                        )
                )
            }

        }
    }

    override fun balanceFilterChanged(activeFilter: Boolean) {
        getState().filterList.toMutableList().map {
            if (it.first == BpReward.REWARD_PRICE_PLAN_POINTS_FIELD) {
                if (activeFilter) {
                    // When active, the bound is the customer's balance, also stored as text in the
                    // value list, e.g. a balance of 500 gives ["500"], which initFilterValues
                    // later parses back as a Long.
                    Triple(it.first, true, Pair(
                            predicateFactory.lessThanOrEqual(BpReward.REWARD_PRICE_PLAN_POINTS_FIELD, getState().customerBalance),
                            listOf(getState().customerBalance.toString())))
                } else {
                    // Turning it off restores the null-bound predicate and empty values of the
                    // default entry.
                    Triple(it.first, false, Pair(
                            predicateFactory.lessThanOrEqual<Long?>(BpReward.REWARD_PRICE_PLAN_POINTS_FIELD, null),
                            listOf()))
                }

            } else it
        }.let {
            // As in updatePredicatesList, the list is assigned straight onto the current state
            // object.
            getState().filterList = it
        }
    }

    override fun rankingFilterChanged(activeFilter: Boolean) {
        getState().filterList.toMutableList().map {
            if (it.first == BpReward.REWARD_RANKING_FIELD) {
                if (activeFilter) {
                    // The sort predicate is the same in both branches; only the active flag and
                    // the value list, holding the field key when active, tell them apart.
                    Triple(it.first, true, Pair(
                            predicateFactory.sort(null, BpReward.REWARD_RANKING_FIELD, Order.DESCENDING),
                            listOf(BpReward.REWARD_RANKING_FIELD)))

                } else {
                    Triple(it.first, false, Pair(
                            predicateFactory.sort(null, BpReward.REWARD_RANKING_FIELD, Order.DESCENDING),
                            listOf()))

                }

            } else it
        }.let {
            getState().filterList = it
        }
    }

    private fun updateCategory() {
        rewardUseCase.updateRewardsCategory()
                .subscribeWith(ViewModelCompletableObserver(this, showError = false))
                .addTo(disposables)
    }

    /**
     * showProgress is cleared on success and on error, so the spinner never sticks after a failure.
     */
    private fun getCategory() {
        rewardUseCase.getRewardsCategory()
                .doOnSubscribe {
                    // The spinner is raised when the subscription starts, before any result
                    // arrives.
                    setState(getState().copy(showProgress = true))
                }
                .doOnError {
                    setState(getState().copy(showProgress = false))
                }
                .subscribeWith(ViewModelObserver(this) {
                    setState(getState().copy(showProgress = false, rewardCategories = it))
                })
                .addTo(disposables)
    }

    private fun updatePartners() {
        partnerUseCase.updatePartners()
                .subscribeWith(ViewModelCompletableObserver(this, TAG = "updatePartners", showError = false))
                .addTo(disposables)
    }

    private fun getPartners() {
        partnerUseCase.getPartners()
                .subscribeWith(ViewModelObserver(this, TAG = "getPartners") {
                    setState(getState().copy(partners = it))
                })
                .addTo(disposables)
    }

    private fun getCustomerBalance() {
        memberUseCase.getCustomer()
                .subscribeWith(ViewModelObserver(this) {
                    // A customer wrapper with a null value leaves customerBalance as it was, so
                    // the balance filter keeps using the earlier value.
                    it.value?.let { customer ->
                        setState(getState().copy(
                                customerBalance = customer.mainPointsBalance
                        ))
                    }

                })
                .addTo(disposables)
    }

}
