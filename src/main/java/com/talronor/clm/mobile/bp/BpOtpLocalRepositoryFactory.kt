/*
 * Assembles the concrete OTP local repository from five dependencies pulled from the container:
 * generic local storage, the remote OTP repository, the token and user repositories, and a thread
 * executor.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.onetimepassword.data.BpOtpLocalRepository
import com.talronor.clm.mobile.bp.onetimepassword.data.BpOtpRemoteRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpOtpLocalRepositoryFactory : (NoArgBindingKodein) -> BpOtpLocalRepository {

    override fun invoke(kodein: NoArgBindingKodein): BpOtpLocalRepository {
        var localRepository: Architecture.LocalRepository = kodein.instance()
        // This is the concrete remote repository type, which BpOtpRemoteRepositoryFactory produces
        // through Retrofit.
        var remoteRepository: BpOtpRemoteRepository = kodein.instance()
        var tokenRepository: Architecture.TokenRepository = kodein.instance()
        var userRepository: UserContract.UserRepository = kodein.instance()
        var threadExecutor: ThreadExecutor = kodein.instance()

        // Arguments are positional, so their order must match the BpOtpLocalRepository
        // constructor's parameter order.
        return BpOtpLocalRepository(
                localRepository,
                remoteRepository,
                tokenRepository,
                userRepository,
                threadExecutor
        )
    }
}
