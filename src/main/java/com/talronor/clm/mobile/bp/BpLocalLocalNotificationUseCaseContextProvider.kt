/*
 * Builds a BpLocalLocalNotificationUseCase for a binding that receives an Android Context
 * argument. The notification repository, synchronization repository, application state and error
 * handler are each resolved by passing that context under its own TypeReference<Context> key. The
 * scheduler applier is the only dependency looked up without the context. All five are then passed
 * to the use case constructor.
 */
package com.talronor.clm.mobile.bp

import android.content.Context

import com.talronor.clm.mobile.bp.util.realm.notification.BpLocalLocalNotificationUseCase
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal class BpLocalLocalNotificationUseCaseContextProvider :
    (BindingKodein, Context) -> BpLocalLocalNotificationUseCase {
    override fun invoke(receiver: BindingKodein, arg: Context): BpLocalLocalNotificationUseCase {
        // A null tag selects the untagged binding for the contextual repository type.
        val bpLocalNotificationRepository = receiver.With(ContextTypeForRepository(), arg)
            .Instance(ContextualBpLocalNotificationRepositoryType(), null)
        // This goes through receiver.kodein with no context, so every context shares one
        // scheduler-applier binding.
        val nativeSchedulerApplier = receiver.kodein.Instance(ContextualSchedulerApplierType(), null)
        val granularSynchronizationRepository =
            receiver.With(ContextTypeForSynchronization(), arg).Instance(ContextualSynchronizationRepositoryType(), null)
        val applicationState = receiver.With(ContextTypeForApplicationState(), arg)
            .Instance(ContextualApplicationStateType(), null)
        val errorHandler = receiver.With(ContextTypeForErrorHandler(), arg).Instance(ContextualErrorHandlerType(), null)
        // Arguments are positional, and the error handler comes before the application state,
        // unlike the lookup order above.
        return BpLocalLocalNotificationUseCase(
            bpLocalNotificationRepository,
            nativeSchedulerApplier,
            errorHandler,
            applicationState,
            granularSynchronizationRepository,
        )
    }
}
