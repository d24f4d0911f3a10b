/*
 * Backs the screen for writing a review of one reward. On construction it subscribes to the
 * reward's details and to the current customer, and copies the reward and the customer's email
 * into the view state. Sending a review posts it, then reloads the reward's details, with
 * showProgress shown around that chain. Once both steps finish it posts a BpCommentAddResult
 * event. Every subscription is added to disposables.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.comment

import android.app.Application

import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

class BpRewardCommentViewModel(val app: Application, val rewardId: String) :
    BaseViewModel<BpRewardContract.BpRewardCommentViewState>(app), BpRewardContract.BpRewardCommentViewModel {

    /**
     * Both use cases are resolved from the injector tied to the Application passed in, not from
     * the view model itself.
     */
    private val useCase: BpRewardContract.BpRewardUseCase = injector(app).instance()
    private val memberUseCase: MemberContract.MemberUseCase =
        injector(this.app).instance()

    init {
        // Each emission whose optional holds a value replaces the reward in state. An empty
        // optional leaves the previous reward, or the default, in place.
        useCase.getRewardDetails(rewardId)
            .subscribeWith(ViewModelObserver(this, onNext = { optional: ClmOptional<BpRewardDataContract.BpReward> ->
                val reward = optional.value
                reward?.let {
                    // copy changes only the reward field, so an author already set by getAuthor is
                    // kept whichever stream emits first.
                    setState(state.copy(reward = it))
                }
            }))
            .addTo(disposables)
        // Runs after the reward subscription is made, but the two streams are independent. Either
        // may update state first.
        getAuthor()
    }

    private fun getAuthor() {
        memberUseCase.getCustomer()
            .subscribeWith(ViewModelObserver(this, onNext = { optional: ClmOptional<CustomerDetails> ->
                val customer = optional.value
                if (customer != null) {
                    // The email is set only when both the customer and its address email are
                    // present; otherwise author keeps its default.
                    val email = customer.address?.email
                    if (email != null) {
                        setState(state.copy(author = email))
                    }
                }
            }))
            .addTo(disposables)
    }

    /**
     * Fresh default state, used before any reward or author has arrived.
     */
    override fun getDefaultViewState(): BpRewardContract.BpRewardCommentViewState {
        return BpRewardContract.BpRewardCommentViewState()
    }

    /**
     * updateRewardDetails is only subscribed after sendReview completes. If sending fails, the
     * reload is skipped, no event is posted, and the error goes to ViewModelCompletableObserver.
     */
    override fun onSendReview(rewardReview: BpRewardDataContract.Request.BpRewardReview) {
        useCase.sendReview(rewardId, rewardReview)
            .andThen(useCase.updateRewardDetails(rewardId))
            .doOnSubscribe {
                // showProgress is cleared on both error and completion so the spinner never stays on
                // after the chain ends.
                setState(state.copy(showProgress = true))
            }
            .doOnError {
                setState(state.copy(showProgress = false))
            }
            .doOnComplete {
                setState(state.copy(showProgress = false))
            }
            .subscribeWith(ViewModelCompletableObserver(this, onComplete = {
                postEvent(BpRewardContract.BpCommentAddResult())
            }))
            .addTo(disposables)
    }
}
