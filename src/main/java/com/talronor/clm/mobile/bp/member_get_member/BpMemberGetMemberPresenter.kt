/*
 * Drives the member-get-member screen. On construction it subscribes to the screen's send and copy
 * clicks and keeps both subscriptions in the base presenter's disposables. Each new view state is
 * passed straight to render. Sending opens a share chooser with the view model's invitation
 * message as plain text, while copying puts the current state's invitation code on the clipboard
 * and shows a toast. ON_START logs a screen view, and retryGetData reloads both the invitation
 * data and the parameters.
 */
package com.talronor.clm.mobile.bp.member_get_member

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class BpMemberGetMemberPresenter(
    private val view: BpMemberGetMemberContract.BpMemberGetMemberScreen,
    viewModel: BpMemberGetMemberContract.BpMemberGetMemberViewModel,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpMemberGetMemberContract.BpMemberGetMemberViewState, BpMemberGetMemberContract.BpMemberGetMemberViewModel>(
    viewModel, uiEventHandler
), BpMemberGetMemberContract.BpMemberGetMemberPresenter {

    /**
     * Subscribing here means the view's button observables must already be available when the
     * presenter is constructed.
     */
    init {
        view.buttonSendInvitationPressed()
            .subscribe { sendInvitationMessage() }
            .addTo(disposables)

        view.buttonCopyPressed()
            .subscribe { copyToClipboard() }
            .addTo(disposables)
    }

    /**
     * Runs each time the observed lifecycle reaches ON_START, so a view is logged whenever the
     * screen starts again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
            BpGoogleAnalyticsClassName.MEMBER_GET_MEMBER.first,
            BpGoogleAnalyticsClassName.MEMBER_GET_MEMBER.second
        )
    }

    override fun onViewStateChanged(state: BpMemberGetMemberContract.BpMemberGetMemberViewState) {
        view.render(state)
    }

    private fun sendInvitationMessage() {
        // Wraps the send intent in a system chooser so the user picks the sharing app, which is
        // started from the view's context.
        view.getContext().startActivity(Intent.createChooser(Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, viewModel.invitationMessage)
            type = "text/plain"
        }, ""))
    }

    private fun copyToClipboard() {
        // Nothing is copied and no toast appears while the code is null or empty, for example in
        // the default state.
        viewModel.state.invitationCode.let {
            if (!it.isNullOrEmpty()) {
                val clipboard: ClipboardManager? = ContextCompat.getSystemService(view.getContext(), ClipboardManager::class.java)
                val clip: ClipData = ClipData.newPlainText("textToCopy", viewModel.state.invitationCode)
                // If the service lookup returned null, no clip is set, yet the toast below still
                // shows.
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(view.getContext(), view.getContext().getString(R.string.member_get_member_text_copied), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun retryGetData() {
        // Starts both loads one after the other. Neither call returns a value, so nothing here
        // waits for either to finish.
        viewModel.generateMessageAndInvitationCode()
        viewModel.getParameters()
    }
}
