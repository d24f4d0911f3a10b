/*
 * Builds the discount screen's view state from the user's point balances: on creation it asks for
 * a group parameter, subscribes to the stored balances and starts a balance refresh. Balances are
 * filtered, grouped by ptgId and summed into BpMoreContract.BalanceGroup entries. A group is
 * flagged default when its pointTypeGroup matches the parameter held in state. Every subscription
 * goes to disposables, and results reach the screen only through setState on copies of the current
 * state.
 */
package com.talronor.clm.mobile.bp.discounts

import android.app.Application
import com.talronor.clm.mobile.bp.balance.BpBalanceContract
import com.talronor.clm.mobile.bp.more.BpMoreContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpDiscountsViewModel(val app: Application) : BaseViewModel<BpDiscountsContract.BpDiscountsViewState>(app),
    BpDiscountsContract.BpDiscountsViewModel {

    /**
     * Both use cases come from the app's injector while properties initialize, which happens
     * before the init block uses them.
     */
    private val balanceUseCase: BpBalanceContract.BpBalanceUseCase = injector(app).instance()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = injector(app).instance()

    init {
        // The three calls only subscribe, and nothing here orders their emissions. isDefault in
        // getBalance reads whatever parameter is in state when balances emit, and it is not
        // recomputed if the parameter arrives later.
        getParameter()
        getBalance()
        updateBalance()
    }

    private fun getBalance() {
        balanceUseCase.getBalances()
            .doOnSubscribe {
                // Progress shows on subscribe and clears on error or after a non-null balance
                // emission; an emission whose value is null leaves it showing.
                setState(getState().copy(showProgress = true))
            }
            .doOnError{
                setState(getState().copy(showProgress = false))
            }
            .subscribeWith(ViewModelObserver(this, onNext = {
                it.value?.let { balance ->
                    val balance = balance.pointBalances
                        .filter { balance -> balance.visibleOnMobileDiscountScreen }
                        .filter { balance -> balance.pointTypeStatus != "I" }
                        .groupBy { balance -> balance.ptgId }
                        .map { balance ->
                            BpMoreContract.BalanceGroup(
                                balanceGroupName = balance.value.first().longNameMobile.orEmpty(),
                                balanceGroupValue = balance.value.sumOf { balance -> balance.points },
                                isDefault = balance.value.first().pointTypeGroup == state.defaultBalanceGroupParameter,
                                // Points expiring on the earliest expiry date of the group
                                pointsExpiryAmount = balance.value
                                    .filter { balance -> balance.pointsExpiryDate.isNotEmpty() }
                                    .minByOrNull { balance -> balance.pointsExpiryDate }
                                    ?.pointsExpiryDate.orEmpty()
                                    .let { date ->
                                        balance.value.sumOf { cashbackBalance ->
                                            if (cashbackBalance.pointsExpiryDate == date)
                                                // Only entries on the group's earliest non-empty
                                                // expiry date count, with dates compared as strings.
                                                // Example: amounts 5 and 3 on the earliest date and
                                                // 2 on a later one give 8.
                                                cashbackBalance.pointsExpiryAmount
                                            else 0.0
                                        }
                                    },
                                pointsExpiryDate = balance.value
                                    .filter { balance -> balance.pointsExpiryDate.isNotEmpty() }
                                    .minByOrNull { balance -> balance.pointsExpiryDate }
                                    ?.pointsExpiryDate.orEmpty(),
                                decimal = balance.value.firstOrNull()?.decimal ?: false,
                                displayOrder = balance.value.firstOrNull()?.displayOrder
                            )
                        }
                    // Groups with totals of zero or less are dropped. Because sortedBy is stable,
                    // the result is ordered by displayOrder with nulls first, and within equal
                    // displayOrder non-default groups precede the default one.
                    setState(getState().copy(
                        balanceGroups = balance.filter { it.balanceGroupValue > 0 }
                            .sortedBy { it.isDefault }
                            .sortedBy { it.displayOrder },
                        showProgress = false
                    ))
                }
            }) )
            .addTo(disposables)
    }

    private fun updateBalance(){
        balanceUseCase.updateBalances()
            .doOnError{
                // Errors only clear the progress flag and are not shown. Refreshed balances reach
                // state only through getBalance's subscription.
                setState(getState().copy(showProgress = false))
            }
            .subscribeWith(ViewModelCompletableObserver(this, "updateBalances", showError = false))
            .addTo(disposables)
    }

    private fun getParameter() {
        // A null value leaves defaultBalanceGroupParameter unchanged, and errors are not shown.
        synchronizationUseCase.getParameter("SYS_BP_POINT_TYPE_GROUP")
            .subscribeWith(ViewModelObserver(this, showError = false, onNext = {
                it.value?.let{ parameter ->
                    setState(getState().copy(
                        defaultBalanceGroupParameter = parameter.value
                    ))
                }
            }))
            .addTo(disposables)
    }

    override fun getDefaultViewState(): BpDiscountsContract.BpDiscountsViewState =
        BpDiscountsContract.BpDiscountsViewState()

}
