/*
 * Assembles BpSurveyRepository from a local repository, the Retrofit-backed remote repository, the
 * token repository and a thread executor. Each one is resolved by its untagged binding, so all
 * four must be bound before this factory is first invoked.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.survey.data.BpSurveyRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpSurveyRepositoryBinding : (NoArgBindingKodein) -> BpSurveyRepository {
    override fun invoke(binding: NoArgBindingKodein): BpSurveyRepository = with(binding) {
        BpSurveyRepository(
                localRepository = kodein.Instance(LocalRepositoryType(), null),
                remoteRepository = kodein.Instance(BpRestSurveyRepositoryType(), null),
                tokenRepository = kodein.Instance(TokenRepositoryType(), null),
                threadExecutor = kodein.Instance(ThreadExecutorType(), null)
        )
    }
}
