/*
 * Builds the OTP member use case from a scheduler applier, an error handler, the application state
 * and the OTP repository. The repository is resolved through its BpOtpContract interface rather
 * than the concrete data class.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.domain.BpOtpMemberUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpOtpMemberUseCaseFactory : (NoArgBindingKodein) -> BpOtpMemberUseCase {

    override fun invoke(kodein: NoArgBindingKodein): BpOtpMemberUseCase {
        var schedulerApplier: Architecture.SchedulerApplier = kodein.instance()
        var repository: BpOtpContract.BpOtpLocalRepository = kodein.instance()
        var errorHandler: Architecture.ErrorHandler = kodein.instance()
        var applicationState: ApplicationContract.ApplicationState = kodein.instance()

        // The constructor takes the error handler first, which differs from the order the
        // dependencies are resolved in. The arguments therefore follow the constructor's order.
        return BpOtpMemberUseCase(
                errorHandler,
                schedulerApplier,
                repository,
                applicationState
        )
    }
}
