/*
 * Holds the member header's view state and fills it with customer data from the injected member
 * use case. On creation it starts the use case's updateCustomer call, only logging its completion
 * or error, and subscribes to the customer stream. Each emission replaces only customerDetails in
 * the current state. Both subscriptions are registered with the base view model's disposables.
 */
package com.talronor.clm.mobileapp.member.memberheader.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.subscribeBy

class MemberHeaderViewModel(app: Application): BaseViewModel<MemberContract.MemberHeaderViewState>(app),
                                                MemberContract.MemberHeaderViewModel{

    private val useCase : MemberContract.MemberUseCase = (injector(app) as KodeinAwareBase).kodein.instance()
    init {
        addToDisposables(
                useCase.updateCustomer().subscribeBy(onComplete = {
                    ClmLogger.log("fgdgfg")
                }, onError = {
                    ClmLogger.log("ABCDEF" + it.message)
                }))
        val customer = useCase.getCustomer()
        addToDisposables(customer.subscribeBy(onNext = {
            setState(state.copy(customerDetails = it.value))
        }, onError = {
                            ClmLogger.log(it.message ?: "")
        }))

    }

    /**
     * The starting state, used before any customer emission arrives.
     */
    override fun getDefaultViewState() = MemberContract.MemberHeaderViewState()
}
