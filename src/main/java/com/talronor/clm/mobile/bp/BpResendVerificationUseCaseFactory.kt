/*
 * Kodein factory that builds a BpResendVerificationUseCase each time it is invoked. It pulls its
 * error handler, scheduler applier, repository and application state from the container.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.login.domain.BpResendVerificationUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpResendVerificationUseCaseFactory : (NoArgBindingKodein) -> BpResendVerificationUseCase {
    override fun invoke(kodein: NoArgBindingKodein): BpResendVerificationUseCase {
        // Each dependency is looked up by its inferred type with no tag. A missing binding
        // therefore fails when this runs, not at compile time.
        return BpResendVerificationUseCase(
            errorHandler = kodein.instance(),
            schedulerApplier = kodein.instance(),
            repository = kodein.instance(),
            applicationState = kodein.instance()
        )
    }
}
