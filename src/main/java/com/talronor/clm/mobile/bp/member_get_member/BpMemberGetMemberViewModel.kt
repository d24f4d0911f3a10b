/*
 * Holds the member-get-member view state and fills it from two sources as soon as the view model
 * is created. One source is the use case that returns an invitation message and code; the other is
 * two synchronization parameters for the title and subtitle. Each result is applied by copying the
 * current state, so a later update keeps the fields set by earlier ones. The invitationMessage
 * property joins the stored message and code into the text to share.
 */
package com.talronor.clm.mobile.bp.member_get_member

import android.app.Application
import com.talronor.clm.mobile.bp.member_get_member.data.model.BpMemberGetMemberDataContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

internal class BpMemberGetMemberViewModel(app: Application)
    : BaseViewModel<BpMemberGetMemberContract.BpMemberGetMemberViewState>(app), BpMemberGetMemberContract.BpMemberGetMemberViewModel {

    /**
     * Both use cases come from the application injector in property initializers. These run before
     * the init block below, so the use cases are ready when loading starts.
     */
    private val memberGetMemberUseCase : BpMemberGetMemberContract.BpMemberGetMemberUseCase = app.injector().instance()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = app.injector().instance()
    /**
     * Matched exactly and case-sensitively, and replace swaps every occurrence.
     */
    private val codePlaceholder: String= "{CODE}"

    override fun getDefaultViewState(): BpMemberGetMemberContract.BpMemberGetMemberViewState = BpMemberGetMemberContract.BpMemberGetMemberViewState()

    init {
        generateMessageAndInvitationCode()
        getParameters()
    }
    override fun generateMessageAndInvitationCode() {
        memberGetMemberUseCase.generateMessageAndInvitationCode()
                .doOnSubscribe {
                    // The progress flag is raised when the request is subscribed and cleared on
                    // error or on a non-null response.
                    state = state.copy(showProgress = true)
                }
                .doOnError {
                    state = state.copy(showProgress = false)
                }
                .subscribeWith(ViewModelSingleObserver<BpMemberGetMemberDataContract.Response.BpMemberGetMemberResponse?>(this) { response ->
                    response?.run {
                        // Message and code are stored as received, and invitationMessage joins
                        // them each time it is read.
                        state = state.copy(invitationMessage = invitationMessage,
                                invitationCode = invitationCode,
                                showProgress = false)
                    }
                }).addTo(disposables)
    }

    // Puts the invitation code in place of the placeholder, or appends it after the message.
    override val invitationMessage: String
        get() {
        val message = state.invitationMessage
        // For example, message "Use {CODE} now" with code "AB12" gives "Use AB12 now". Message
        // "Join us" gives "Join us AB12", and a null message gives " AB12" with a leading space.
        return if (message != null && message.contains(codePlaceholder))
            message.replace(codePlaceholder, state.invitationCode.toString())
        else StringBuilder()
                .append(message ?: "")
                .append(" ")
                .append(state.invitationCode ?: "")
                .toString()
    }


    override fun getParameters() {
        // Each parameter updates the state only when it is present. The title lookup passes
        // showError = false, while the subtitle lookup keeps the observer's default.
        synchronizationUseCase.getParameter("MGM_CODE_INVITATION_TITLE")
                .subscribeWith(ViewModelObserver<ClmOptional<Parameter>>(this, showError = false) { value ->
                    value.value?.run {
                        state = state.copy(
                                invitationTitle = this.value)
                    }
                }).addTo(disposables)
        synchronizationUseCase.getParameter("MGM_CODE_INVITATION_SUBTITLE")
                .subscribeWith(ViewModelObserver<ClmOptional<Parameter>>(this) { value ->
                    value.value?.run {
                        state = state.copy(
                                invitationSubtitle = this.value)
                    }
                }).addTo(disposables)
    }
}
