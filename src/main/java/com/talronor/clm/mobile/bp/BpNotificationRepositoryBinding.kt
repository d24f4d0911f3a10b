/*
 * Assembles a BpNotificationRepository for a Kodein no-argument binding. It looks up each of the
 * eleven dependencies in the container by type, then passes them all to the constructor in a
 * single call. The binding adds no logic of its own, and a missing binding for any of these types
 * makes the whole resolution fail.
 */
package com.talronor.clm.mobile.bp

import android.app.Application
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
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpNotificationRepositoryBinding : (NoArgBindingKodein) -> BpNotificationRepository {

    override fun invoke(receiver: NoArgBindingKodein): BpNotificationRepository {

        // This looks up the concrete NotificationRepositoryImpl type rather than the interface, so
        // a binding registered only under CommunicationContract.NotificationRepository would not
        // satisfy it.
        val notificationRepository: CommunicationContract.NotificationRepository = receiver.instance<NotificationRepositoryImpl>()
        // This and the remaining lookups take their type from the declared type of the variable.
        val tokenRepository: Architecture.TokenRepository = receiver.instance()
        val memberRepository: MemberContract.MemberRepository = receiver.instance()
        val localRepository: Architecture.LocalRepository = receiver.instance()
        val userRepository: UserContract.UserRepository = receiver.instance()
        val schedulerApplier: Architecture.SchedulerApplier = receiver.instance()
        val tokenRestRepository: TokenRestRepository = receiver.instance()
        val executor: ThreadExecutor = receiver.instance()
        val programConfiguration: ProgramConfiguration = receiver.instance()
        val application: Application = receiver.instance()
        val errorHandler: Architecture.ErrorHandler = receiver.instance()

        // Arguments are positional, so their order must follow the order of the constructor's
        // parameters.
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
