/*
 * Wires a BpEnrollUseCase from seven container bindings: error handling, the enroll repository,
 * scheduling, a thread executor, the user repository, application state and the Android
 * Application. Each is resolved by its declared type, with no tag or argument.
 */
package com.talronor.clm.mobile.bp

import android.app.Application
import com.talronor.clm.mobile.bp.enroll.BpEnrollContract
import com.talronor.clm.mobile.bp.enroll.domain.BpEnrollUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpEnrollUseCaseProvider : ProviderWithNoArgs<BpEnrollUseCase> {
    override fun invoke(kodein: NoArgBindingKodein): BpEnrollUseCase {
        with(kodein) {
            val errorHandler: Architecture.ErrorHandler = instance()
            val repository: BpEnrollContract.BpEnrollRepository = instance()
            val schedulerApplier: Architecture.SchedulerApplier = instance()
            val threadExecutor: ThreadExecutor = instance()
            val userRepository: UserContract.UserRepository = instance()
            val applicationState: ApplicationContract.ApplicationState = instance()
            val application: Application = instance()
            // Arguments are positional, so their order must match the BpEnrollUseCase constructor;
            // all lookups above go through the same kodein receiver opened by with.
            return BpEnrollUseCase(errorHandler, repository, schedulerApplier, threadExecutor, userRepository, applicationState, application)
        }
    }
}
