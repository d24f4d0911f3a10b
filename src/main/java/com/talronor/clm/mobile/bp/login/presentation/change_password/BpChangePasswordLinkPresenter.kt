/*
 * Connects the change-password view to its view model. In init it forwards each new-password and
 * confirm-password text change to the view model, and on a button press it asks the view model to
 * change the password. State changes come back through onViewStateChanged. A
 * ChangePasswordSuccessResult shows a success snackbar and sends the router to the next screen.
 * The subscriptions go into the base class's disposables, so they live only as long as
 * BasePresenter keeps that container.
 */
package com.talronor.clm.mobile.bp.login.presentation.change_password

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import io.reactivex.rxkotlin.addTo

class BpChangePasswordLinkPresenter(val view: BpLoginContract.BpChangePasswordLinkView,
                                   viewModel: BpLoginContract.BpChangePasswordLinkViewModel,
                                   private val router: Architecture.Router,
                                   private val analytics: ClmAnalytics,
                                   uiEventHandler: Architecture.UiEventHandler,
                                   val uiEventResolver: Architecture.UiEventResolver):
        BasePresenter<BpLoginContract.BpChangePasswordLinkViewState, BpLoginContract.BpChangePasswordLinkViewModel>(viewModel, uiEventHandler = uiEventHandler),
        BpLoginContract.BpChangePasswordLinkPresenter {

    /**
     * These subscriptions start as soon as the presenter is built, so the view's observables must
     * already be usable at that point.
     */
    init {
        view.newPasswordChanged()
                .subscribe {
                    viewModel.newPasswordChanged(it)
                }
                .addTo(disposables)

        view.newConfirmPasswordChanged()
                .subscribe {
                    viewModel.newConfirmPasswordChanged(it)
                }
                .addTo(disposables)

        view.onChangePasswordPressed()
                .subscribe {
                    // Focus moves to the toolbar before the view model is called, so the change
                    // starts with the toolbar holding focus.
                    view.requestToolbarFocus()
                    viewModel.onChangePassword()
                }
                .addTo(disposables)
    }

    /**
     * Runs when the observed lifecycle reaches ON_START. It logs a screen view, passing the two
     * parts of the URI_CHANGE_PASSWORD pair as separate arguments.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        analytics.logView(BpGoogleAnalyticsClassName.URI_CHANGE_PASSWORD.first, BpGoogleAnalyticsClassName.URI_CHANGE_PASSWORD.second)
    }

    override fun getState(): BpLoginContract.BpChangePasswordLinkViewState = viewModel.state

    /**
     * Once the password change succeeds, only the keyboard is hidden and render is skipped. The
     * fields keep their last rendered colours and errors.
     */
    override fun onViewStateChanged(state: BpLoginContract.BpChangePasswordLinkViewState) {
        if (state.isSuccessChangePassword) {
            view.hideKeyboard()
        } else {
            view.render(state)
        }
    }

    /**
     * The snackbar is shown before nextScreen is called. Any other result type falls through to
     * the default handling in BasePresenter.
     */
    override fun handleSuccessEvent(successResult: SuccessResult) {
        when(successResult) {
            is BpLoginContract.ChangePasswordSuccessResult -> {
                uiEventResolver.showSnackbar(R.string.change_password_link_success, Architecture.UiEventResolver.Style.SUCCESS,
                        Architecture.UiEventResolver.Duration.LONG)
                router.nextScreen()
            }
            else -> super.handleSuccessEvent(successResult)
        }
    }
}
