/*
 * A view model for a rewards list screen. Its init block starts refreshes of reward categories,
 * the customer and partners, and subscribes to streams of rewards with prices, customer balance,
 * point types and partners; each emission is merged into the view state with
 * setState(state.copy(...)). The rewards subscription is kept apart from the shared disposables so
 * it can be replaced whenever the REWARDS filter changes, through a listener registered in init
 * and removed in onCleared. filterRewards narrows the shown list by text without touching that
 * subscription.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation

import android.app.Application
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.partner.BpPartnerContract
import com.talronor.clm.mobile.bp.partner.data.model.BpPartnerDataContract
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobile.bp.util.extension.removeAccents
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.github.salomonbrys.kodein.instance
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

class BpRewardViewModel(val app: Application) :
        BaseViewModel<BpRewardContract.BpRewardListViewState>(app), BpRewardContract.BpRewardViewModel {


    /**
     * These properties are declared above init, so Kotlin initializes them before the init block
     * calls into the use cases.
     */
    private val useCase: BpRewardContract.BpRewardUseCase = injector(app).instance()
    private val memberUseCase: MemberContract.MemberUseCase = injector(app).instance()
    private val partnerUseCase: BpPartnerContract.BpPartnerUseCase = injector(app).instance()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = injector(app).instance()
    /**
     * This is not added to disposables, so it is disposed by hand on each refresh and in
     * onCleared.
     */
    private var rewardDisposable: Disposable? = null
    /**
     * The instance is kept so onCleared can unregister the same listener it registered.
     */
    private var listener: FilterListener? = null

    init {
        updateRewardCategory()
        refreshObserverAndGetRewards()
        updateCustomer()
        getCustomerBalance()
        getParameters()
        updatePartners()
        getPartners()
        listener = FilterListener()
        addFilterListener(FilterType.REWARDS, listener!!)
    }

    /**
     * An inner class so it can call the enclosing view model; each filter change builds a new
     * rewards subscription.
     */
    inner class FilterListener : BaseViewModel.FilterChangeListener {
        override fun onFilterChanged() {
            refreshObserverAndGetRewards()
        }
    }

    override fun getDefaultViewState(): BpRewardContract.BpRewardListViewState = BpRewardContract.BpRewardListViewState()

    private fun getParameters() {
        // Each emission replaces pointTypes as a whole.
        synchronizationUseCase.getDictionary("POINT_TYPES")
                .subscribeWith(ViewModelObserver<List<Dictionary>>(this, showError = false) {
                    setState(state.copy(
                            pointTypes = it
                    ))
                })
                .addTo(disposables)
    }

    private fun updateRewardCategory() {
        useCase.updateRewardsCategory()
                .subscribeWith(ViewModelCompletableObserver(this, showError = false))
                .addTo(disposables)
    }

    private fun refreshObserverAndGetRewards() {
        // This falls back to 0 when no REWARDS filter is registered.
        val filterCount = filterSingleton.filters[FilterType.REWARDS]?.activeFilterCount ?: 0

        // The old stream is disposed first so two subscriptions never both write rewardsList.
        if (rewardDisposable != null) {
            rewardDisposable?.dispose()
        }
        // The predicate is null when no REWARDS filter exists.
        rewardDisposable = useCase.observeRewardsWithPrice("", filterSingleton.filters[FilterType.REWARDS]?.predicate)
                .subscribeWith(ViewModelObserver<List<BpRewardContract.BpRewardWithPrice>>(this) {
                    // Sorts by catalogOrder, then name: (2,"A"), (1,"B"), (1,"A") becomes (1,"A"),
                    // (1,"B"), (2,"A").
                    val sortedData = it.sortedWith(
                            compareBy(
                                    { it.reward.catalogOrder },
                                    { it.reward.name }
                            )
                    )

                    // An active price-plan points filter keeps only rewards with a channel "O" price below the filter value
                    val data1 = filterSingleton.filters[FilterType.REWARDS]?.data?.any { it.first == BpRewardDataContract.BpReward.REWARD_PRICE_PLAN_POINTS_FIELD && it.second }
                    // data1 is null when the filter or its data is missing, and false when the
                    // points entry is not switched on.
                    if (data1 != null && data1) {
                        // The first element of this list is the threshold; it must exist and parse
                        // as a Long. With "500", a reward with an "O" price of 300 stays, one of
                        // 500 is dropped, and one priced only in other channels is dropped.
                        val param = filterSingleton.filters[FilterType.REWARDS]!!.data!!.first { it.first == BpRewardDataContract.BpReward.REWARD_PRICE_PLAN_POINTS_FIELD }.third.second
                        val pointsToCompare: String = param[0]
                        val filteredData = sortedData.filter {
                            (it.reward.pricePlans.any {it.channel == "O" && it.points!! < pointsToCompare.toLong()})
                        }
                        // rewardsList and allRewards both get the filtered list, so the text search in
                        // filterRewards works only within rewards that passed the points filter.
                        setState(state.copy(
                                rewardsList = filteredData,
                                allRewards = filteredData,
                                activeFilter = filterCount
                        ))
                        // Returning here skips the unfiltered setState below.
                        return@ViewModelObserver
                    }

                    // With no active points filter, both lists get the full sorted data.
                    setState(state.copy(
                            rewardsList = sortedData,
                            allRewards = sortedData,
                            activeFilter = filterCount
                    ))
                })
    }

    private fun updateCustomer() {
        // The outcome is not written to state; only errors reach the observer, with showError off.
        memberUseCase.updateCustomer(true)
                .subscribeWith(ViewModelCompletableObserver(this, showError = false))
                .addTo(disposables)
    }

    private fun getCustomerBalance() {
        memberUseCase.getCustomer()
                .subscribeWith(ViewModelObserver<ClmOptional<CustomerDetails>>(this) {
                    // An empty customer optional leaves balance unchanged.
                    it.value?.let {
                        // mainPointsBalance is paired with the points sign string to form the
                        // displayed price.
                        val balance = it.mainPointsBalance
                        setState(state.copy(balance = BpRewardContract.BpPrice(balance, app.getString(R.string.labels_core_common_pointsSign))))
                    }
                })
                .addTo(disposables)
    }

    private fun updatePartners() {
        // The "updatePartners" tag is passed along with showError = false.
        partnerUseCase.updatePartners()
                .subscribeWith(ViewModelCompletableObserver(this, "updatePartners", showError = false))
                .addTo(disposables)
    }

    private fun getPartners() {
        partnerUseCase.getPartners()
                .subscribeWith(ViewModelObserver<List<BpPartnerDataContract.BpPartner>>(this, "getPartners") {
                    // Each emission replaces partners as a whole.
                    setState(state.copy(
                            partners = it
                    ))
                })
                .addTo(disposables)
    }

    /**
     * The search runs over allRewards, not rewardsList, so a shorter query can widen the result
     * again. An empty query matches every reward, because contains("") is true.
     */
    override fun filterRewards(query: String) {
        val filteredRewards = state.allRewards.filter {
            // Accents are removed from both the query and the reward fields, and matching ignores
            // case.
            val cleanCategoryName = removeAccents(query)

            removeAccents(it.reward.name).contains(cleanCategoryName, true) ||
                    removeAccents(it.reward.statusName).contains(cleanCategoryName, true) ||
                    removeAccents(it.reward.typeName).contains(cleanCategoryName, true) ||
                    removeAccents(it.reward.description).contains(cleanCategoryName, true)

        }
        // allRewards is left unchanged. A later emission from the rewards stream overwrites
        // rewardsList with the unsearched list.
        setState(state.copy(
                rewardsList = filteredRewards
        ))
    }

    override fun onAddToWishlistClicked(rewardCode: String, addToWishlist: Boolean) {
        // This observer uses the default error handling, unlike the background refreshes.
        useCase.setRewardInWishlist(rewardCode, addToWishlist)
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
    }

    override fun onCleared() {
        // Disposed here because it is not in disposables. The listener is removed before
        // super.onCleared so no filter change can start a new subscription afterwards.
        rewardDisposable?.dispose()
        listener?.let { removeFilterListener(FilterType.REWARDS, it) }
        super.onCleared()
    }

}
