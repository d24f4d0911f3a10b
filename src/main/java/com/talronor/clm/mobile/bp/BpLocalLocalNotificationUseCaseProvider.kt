/*
 * Builds the same use case as the context-aware provider but from a no-argument binding. All five
 * dependencies come from receiver.kodein with untagged keys. No Context is passed, so each one
 * comes from the global binding for its type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.realm.notification.BpLocalLocalNotificationUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal class BpLocalLocalNotificationUseCaseProvider : (NoArgBindingKodein) -> BpLocalLocalNotificationUseCase {
    override fun invoke(receiver: NoArgBindingKodein): BpLocalLocalNotificationUseCase {
        val bpLocalNotificationRepository = receiver.kodein.Instance(BpLocalNotificationRepositoryType(), null)
        val nativeSchedulerApplier = receiver.kodein.Instance(SchedulerApplierType(), null)
        val granularSynchronizationRepository = receiver.kodein.Instance(SynchronizationRepositoryType(), null)
        val applicationState = receiver.kodein.Instance(ApplicationStateType(), null)
        val errorHandler = receiver.kodein.Instance(ErrorHandlerType(), null)
        // Constructor arguments keep the contextual provider's order: repository, scheduler, error
        // handler, application state, synchronization.
        return BpLocalLocalNotificationUseCase(
            bpLocalNotificationRepository,
            nativeSchedulerApplier,
            errorHandler,
            applicationState,
            granularSynchronizationRepository,
        )
    }
}
