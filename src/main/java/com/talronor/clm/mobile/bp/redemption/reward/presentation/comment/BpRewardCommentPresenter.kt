/*
 * Connects the reward comment view to its view model. Send-review clicks from the view go to the
 * view model, and each new view state is rendered by the view. A successful comment add shows a
 * success snackbar and returns to the previous screen. The click subscription made in init is held
 * in the base presenter's disposables.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.comment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import io.reactivex.rxkotlin.addTo

class BpRewardCommentPresenter(
    val view: BpRewardContract.BpRewardCommentView,
    viewModel: BpRewardContract.BpRewardCommentViewModel,
    val router: Architecture.Router,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val analytics: ClmAnalytics, uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver
) : BasePresenter<BpRewardContract.BpRewardCommentViewState, BpRewardContract.BpRewardCommentViewModel>(
    viewModel,
    uiEventHandler
), BpRewardContract.BpRewardCommentPresenter {

    init {
        // Each click emission carries the review request built by the view. Adding the
        // subscription to disposables lets the base presenter release it.
        view.onSendReview().subscribe { viewModel.onSendReview(it) }.addTo(disposables)
        // The send button is enabled as soon as the presenter is created.
        view.enableSendButton()
    }

    override fun onViewStateChanged(state: BpRewardContract.BpRewardCommentViewState) {
        view.render(state)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        when (successResult) {
            is BpRewardContract.BpCommentAddResult -> {
                uiEventResolver.showSnackbar(
                    R.string.labels_redemption_rewardComment_success,
                    Architecture.UiEventResolver.Style.SUCCESS,
                    Architecture.UiEventResolver.Duration.LONG
                )
                router.previousScreen()
            }
            else -> {
                // Any other success result falls back to the base presenter's handling.
                super.handleSuccessEvent(successResult)
            }
        }
    }
}
