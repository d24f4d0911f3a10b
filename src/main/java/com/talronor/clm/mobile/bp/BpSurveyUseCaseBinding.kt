/*
 * Builds BpSurveyUseCase from its collaborators: error handler, scheduler applier, application
 * state, the content survey repository, the synchronization use case and the survey
 * synchronization interval. Each one is resolved through an untagged container binding when this
 * factory runs.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.survey.domain.BpSurveyUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpSurveyUseCaseBinding : (NoArgBindingKodein) -> BpSurveyUseCase {
    override fun invoke(binding: NoArgBindingKodein): BpSurveyUseCase = with(binding) {
        BpSurveyUseCase(errorHandler = kodein.Instance(ErrorHandlerType(), null),
                schedulerApplier = kodein.Instance(SchedulerApplierType(), null),
                applicationState = kodein.Instance(ApplicationStateType(), null),
                repository = kodein.Instance(BpContentSurveyRepositoryType(), null),
                synchronizationUseCase = kodein.Instance(SynchronizationUseCaseType(), null),
                internetNetworkState = kodein.Instance(ApplicationStateType(), null),
                synchronizationSurveyInterval = kodein.Instance(BpSurveySynchronizationIntervalType(), null)
        )
    }
}
