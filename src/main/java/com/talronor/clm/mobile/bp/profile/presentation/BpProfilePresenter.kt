/*
 * Drives the profile screen by turning button clicks into router.nextScreen calls with
 * BpProfileRoutes objects. It either renders view states from the view model or, once logouted is
 * set, navigates to the logout route instead. Account deletion first goes through a confirmation
 * dialog, and only its positive button reaches the view model. The view model's delete flow ends
 * by setting logouted, which brings control back to onViewStateChanged.
 */
package com.talronor.clm.mobile.bp.profile.presentation

import android.app.AlertDialog
import android.content.DialogInterface

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.profile.BpProfileChangePasswordRoute
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobile.bp.profile.BpProfileEditRoute
import com.talronor.clm.mobile.bp.profile.BpProfileLogoutRoute
import com.talronor.clm.mobile.bp.profile.BpProfilePermissionRoute
import com.talronor.clm.mobile.bp.profile.BpProfilePrivacyPermissionRoute
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

/**
 * viewModel and uiEventHandler are passed to BasePresenter rather than stored here, so
 * showDeleteAccountDialog reaches the view model through the inherited viewModel.
 */
class BpProfilePresenter(
    private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val view: BpProfileContract.BpProfileView,
    viewModel: BpProfileContract.BpProfileViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    val callbacksHandler: Architecture.CLMCallbacksHandler,
    uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver
) : BasePresenter<BpProfileContract.BpProfileViewState, BpProfileContract.BpProfileViewModel>(
    viewModel, uiEventHandler
),
    BpProfileContract.BpProfilePresenter {

    override fun onViewStateChanged(state: BpProfileContract.BpProfileViewState) {
        // A logged-out state is never rendered. The router moves on to BpProfileLogoutRoute
        // instead, so the screen is not redrawn after the user data has been cleared.
        if (state.logouted)
            router.nextScreen(BpProfileLogoutRoute)
        else {
            view.render(state)
        }
    }

    override fun onChangePasswordClicked() {
        router.nextScreen(BpProfileChangePasswordRoute)
    }

    override fun onDeleteAccountClicked() {
        // Deletion is never started directly; the user must confirm it in the dialog first.
        showDeleteAccountDialog()
    }

    override fun onEditProfileClick() {
        router.nextScreen(BpProfileEditRoute)
    }

    override fun onPermissionClick() {
        router.nextScreen(BpProfilePermissionRoute)
    }

    override fun onPrivacyPermissionClick() {
        router.nextScreen(BpProfilePrivacyPermissionRoute)
    }

    /**
     * The dialog is built on the view's context with BpDialogStyle. The negative listener is
     * empty, so that button only closes the dialog. The positive button calls
     * viewModel.onDeleteAccountClicked, and the resulting progress and logouted state changes come
     * back through onViewStateChanged.
     */
    private fun showDeleteAccountDialog() {
        AlertDialog.Builder(view.getContext(), R.style.BpDialogStyle)
            .setTitle(R.string.profile_delete_dialog_title)
            .setMessage(R.string.profile_delete_dialog_description)
            .setNegativeButton(
                R.string.profile_delete_dialog_nagative_label,
                DialogInterface.OnClickListener { dialog, which ->
                })
            .setPositiveButton(
                R.string.profile_delete_dialog_positive_label,
                DialogInterface.OnClickListener { dialog, which ->
                    viewModel.onDeleteAccountClicked()
                })
            .show()
    }
}
