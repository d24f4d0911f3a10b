/*
 * View model for the more screen. On creation it subscribes to streams for the customer, point
 * balances, basket item count and the privileges portal URL parameter. Each emission folds into an
 * immutable view state through copy. The update methods only trigger refreshes in the use cases
 * and do not write state themselves; new data is expected to reach the state through the streams
 * subscribed in init. Logout sets a logged-out flag that the presenter turns into navigation.
 */
package com.talronor.clm.mobile.bp.more.presentation

import android.app.Application

import com.talronor.clm.mobile.bp.balance.BpBalanceContract
import com.talronor.clm.mobile.bp.balance.data.model.BpBalanceDataContract
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobile.bp.more.BpMoreContract
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.addTo

class BpMoreViewModel(app: Application) :
    BaseViewModel<BpMoreContract.BpMoreViewState>(app),
    BpMoreContract.BpMoreViewModel {

    /**
     * Holds only the current logout subscription, so a repeated logout can be cancelled and
     * replaced.
     */
    private var disposable: Disposable? = null

    companion object {
        const val UNAUTHORIZED = "UNAUTHORIZED"
    }

    /**
     * Each use case is resolved from the Kodein container exposed by the application's injector,
     * which must be a KodeinAwareBase or the cast fails at construction.
     */
    private val memberUseCase: MemberContract.MemberUseCase = (app.injector() as KodeinAwareBase).kodein.instance()
    private val userUseCase: UserContract.UserUseCase = (app.injector() as KodeinAwareBase).kodein.instance()
    private val balanceUseCase: BpBalanceContract.BpBalanceUseCase = (app.injector() as KodeinAwareBase).kodein.instance()
    private val basketUseCase: BpBasketContract.BpBasketUseCase = (app.injector() as KodeinAwareBase).kodein.instance()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = (app.injector() as KodeinAwareBase).kodein.instance()

    /**
     * These subscriptions run from construction, so the state starts filling before any presenter
     * call.
     */
    init {
        getCustomer()
        getBalance()
        getBasketItemsCount()
        getParameters()
    }

    private fun getCustomer() {
        memberUseCase.getCustomer()
            .subscribeWith(ViewModelObserver<ClmOptional<CustomerDetails>>(this) { t ->
                t.value?.let {
                    // The cast assumes the member use case yields the bp-specific customer
                    // subtype; any other subtype throws here.
                    state = state.copy(customer = it as BpMemberDataContract.BpCustomerDetails)
                }
            }).addTo(disposables)
    }

    override fun updateCustomer(forced: Boolean) {
        memberUseCase.updateCustomer(forced)
            .subscribeWith(ViewModelCompletableObserver(this, "updateCustomer", showError = false)).addTo(disposables)
    }

    private fun getBalance() {
        balanceUseCase.getBalances()
            .subscribeWith(ViewModelObserver<ClmOptional<BpBalanceDataContract.BpBalanceWrapper>>(this) { t ->
                t.value?.let {
                    // Balances hidden from the right menu or with status "I" are dropped, and the
                    // rest are grouped by ptgId. For example, two visible entries with ptgId 1 and
                    // 10 and 5 points become one group with 15 points. The group's name, decimal
                    // flag and display order come from its first entry.
                    val groups = it.pointBalances.filter { it.visibleOnMobileRightMenu }.filterNot { it.pointTypeStatus.equals("I") }.groupBy { it.ptgId }
                        .map { item ->
                            BpMoreContract.BalanceGroup(
                                item.value.firstOrNull()?.longNameMobile ?: "",
                                item.value.sumByDouble { it.points },
                                decimal = item.value.firstOrNull()?.decimal ?: false,
                                displayOrder = item.value.firstOrNull()?.displayOrder
                            )
                        }
                    // If several balances are flagged main, the last one wins; if none is, the
                    // main balance stays 0.0.
                    var mainBalance = 0.0
                    for (b in it.pointBalances) {
                        if (b.mainBalance)
                            mainBalance = b.points
                    }
                    // Groups with a total of zero or less are removed. sortedBy places groups with
                    // a null display order first.
                    state = state.copy(balanceGroups = groups.filter { it.balanceGroupValue > 0 }.sortedBy { it.displayOrder }, mainPointsBalance = mainBalance)
                }
            }).addTo(disposables)
    }

    override fun updateBalance() {
        balanceUseCase.updateBalances()
            .subscribeWith(ViewModelCompletableObserver(this, "updateBalances", showError = false)).addTo(disposables)
    }

    private fun getBasketItemsCount() {
        basketUseCase.observeBasketItemsCount()
            .subscribeWith(ViewModelObserver<Int>(this) { count ->
                state = state.copy(basketItemsCount = count)
            }).addTo(disposables)
    }


    private fun getParameters() {
        // Errors from this lookup are not shown; a missing parameter leaves privilegeUrl
        // unchanged.
        synchronizationUseCase.getParameter("PRIVILEGES_PORTAL_URL")
            .subscribeWith(ViewModelObserver<ClmOptional<Parameter>>(this, showError = false) { t ->
                t.value?.let {
                    state = state.copy(privilegeUrl = it.value)
                }
            }).addTo(disposables)
    }


    override fun logout() {
        // Removing from the composite also disposes the earlier logout call, so only the latest
        // one can change state.
        disposable?.let {
            disposables.remove(it)
        }
        disposable = userUseCase.logout()
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    state = state.copy(logouted = true)
                }

                override fun onError(e: Throwable) {
                    if (e is ApiError) {
                        when (e.error) {
                            // An unauthorized API error means the session is already invalid, so
                            // it is treated as a successful logout. Every other error is posted as
                            // an event.
                            UNAUTHORIZED -> {
                                state = state.copy(logouted = true)
                            }
                            else -> postEvent(ErrorResult(e))
                        }
                    } else
                        postEvent(ErrorResult(e))
                }
            })
        // Adding it to the composite ties the logout call to the view model's disposal.
        disposables.add(disposable as DisposableCompletableObserver)
    }


    override fun getDefaultViewState(): BpMoreContract.BpMoreViewState {
        return BpMoreContract.BpMoreViewState()
    }
}
