/*
 * Declares the contracts for the member-get-member invitation feature. The screen emits send and
 * copy button clicks and renders a view state, and the presenter offers a retry of the data load.
 * The view model holds that state and also exposes the invitation message on its own. The
 * repository and the use case both return the invitation response as a Single. Two constant codes
 * name the invitation title and subtitle.
 */
package com.talronor.clm.mobile.bp.member_get_member

import com.talronor.clm.mobile.bp.member_get_member.data.model.BpMemberGetMemberDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable
import io.reactivex.Single

interface BpMemberGetMemberContract {
    /**
     * Every field has a default, so an empty state can be built: text fields start null,
     * showProgress starts false, and the network and sync fields start as empty strings rather
     * than null.
     */
    data class BpMemberGetMemberViewState(
        val messageWithCardNumber: String? = null,
        val invitationMessage: String? = null,
        val customerVirtualCardNo: String? = null,
        val invitationCode: String? = null,
        val invitationTitle: String? = null,
        val invitationSubtitle: String? = null,
        val showProgress: Boolean = false,
        override val stateNetwork: String? = "",
        override val stateSync: String? = ""
    ) : BaseViewModel.ApplicationViewState

    interface BpMemberGetMemberScreen : Architecture.Screen<BpMemberGetMemberPresenter>, BaseView {
        fun buttonSendInvitationPressed(): Observable<Any>
        fun buttonCopyPressed(): Observable<Any>
        fun render(state: BpMemberGetMemberViewState)
    }

    interface BpMemberGetMemberPresenter : Architecture.Presenter {
        fun retryGetData()
    }

    interface BpMemberGetMemberRepository : Architecture.LocalRepository {
        fun generateMessageAndInvitationCode(): Single<BpMemberGetMemberDataContract.Response.BpMemberGetMemberResponse>
    }

    /**
     * invitationMessage is kept apart from the state, and the presenter reads it when it shares an
     * invitation.
     */
    interface BpMemberGetMemberViewModel : Architecture.ViewModel<BpMemberGetMemberViewState> {
        val invitationMessage: String?

        fun generateMessageAndInvitationCode()
        fun getParameters()
    }

    interface BpMemberGetMemberUseCase {
        fun generateMessageAndInvitationCode(): Single<BpMemberGetMemberDataContract.Response.BpMemberGetMemberResponse>
    }

    companion object {
        const val InvitationTitleCode = "MGM_CODE_INVITATION_TITLE"
        const val InvitationSubtitleCode = "MGM_CODE_INVITATION_SUBTITLE"
    }
}
