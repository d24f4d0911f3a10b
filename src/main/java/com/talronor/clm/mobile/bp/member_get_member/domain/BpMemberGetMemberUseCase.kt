/*
 * Exposes the repository's message-and-invitation-code request as a use case, passing the
 * resulting Single through scheduler and error-handling transformers supplied at construction.
 */
package com.talronor.clm.mobile.bp.member_get_member.domain

import com.talronor.clm.mobile.bp.member_get_member.BpMemberGetMemberContract
import com.talronor.clm.mobile.bp.member_get_member.data.model.BpMemberGetMemberDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase

import io.reactivex.Single

/**
 * The scheduler applier is handed to the UseCase base and also kept as a field so this class can
 * apply its transformers directly, while applicationState goes only to the base.
 */
class BpMemberGetMemberUseCase(private val errorHandler: Architecture.ErrorHandler,
                               private val repository: BpMemberGetMemberContract.BpMemberGetMemberRepository,
                               private val schedulerApplier: Architecture.SchedulerApplier,
                               applicationState: ApplicationContract.ApplicationState): UseCase(schedulerApplier, applicationState),
    BpMemberGetMemberContract.BpMemberGetMemberUseCase{

    override fun generateMessageAndInvitationCode(): Single<BpMemberGetMemberDataContract.Response.BpMemberGetMemberResponse> {

        // Each call builds a new chain from the repository, and the transformers apply in the
        // order written, so the error handler's transformer wraps the output of both scheduler
        // transformers.
        return repository
            .generateMessageAndInvitationCode()
            .compose(schedulerApplier.changeToForegroundSingle<BpMemberGetMemberDataContract.Response.BpMemberGetMemberResponse>())
            .compose(schedulerApplier.startOnBackgroundSingle<BpMemberGetMemberDataContract.Response.BpMemberGetMemberResponse>())
            .compose(errorHandler.handleError<BpMemberGetMemberDataContract.Response.BpMemberGetMemberResponse>())

    }
}
