/*
 * Assembles a BpNotificationRepository for a Kodein binding that receives a Context, using the
 * same eleven dependencies and constructor call as the no-argument variant. Four of them come from
 * factory bindings given that Context: the notification, token, local and user repositories. The
 * other seven come from plain bindings that ignore the Context.
 */
package com.talronor.clm.mobile.bp

import android.app.Application
import android.content.Context
import com.talronor.clm.mobile.bp.communication.data.BpNotificationRepository
import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.with

internal object BpNotificationRepositoryContextBinding : (BindingKodein, Context) -> BpNotificationRepository {

    override fun invoke(receiver: BindingKodein, context: Context): BpNotificationRepository {

        // with(context) makes Kodein look for a factory binding that takes the Context as its
        // argument. The lookup asks for the concrete NotificationRepositoryImpl type, not the
        // interface.
        val notificationRepository: CommunicationContract.NotificationRepository = receiver.with(context).instance<NotificationRepositoryImpl>()
        val tokenRepository: Architecture.TokenRepository = receiver.with(context).instance()
        // This is resolved without the Context, so the result does not vary with the caller's
        // Context.
        val memberRepository: MemberContract.MemberRepository = receiver.instance()
        val localRepository: Architecture.LocalRepository = receiver.with(context).instance()
        val userRepository: UserContract.UserRepository = receiver.with(context).instance()
        val schedulerApplier: Architecture.SchedulerApplier = receiver.instance()
        val tokenRestRepository: TokenRestRepository = receiver.instance()
        val executor: ThreadExecutor = receiver.instance()
        val programConfiguration: ProgramConfiguration = receiver.instance()
        val application: Application = receiver.instance()
        val errorHandler: Architecture.ErrorHandler = receiver.instance()

        // The arguments follow the same positional order as in the no-argument binding, so both
        // variants build the same kind of repository and differ only in the Context-bound
        // dependencies.
        return BpNotificationRepository(
            notificationRepository,
            tokenRepository,
            memberRepository,
            localRepository,
            userRepository,
            schedulerApplier,
            tokenRestRepository,
            executor,
            programConfiguration,
            application,
            errorHandler
        )
    }

}
