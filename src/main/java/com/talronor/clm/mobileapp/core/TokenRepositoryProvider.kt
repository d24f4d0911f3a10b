/*
 * Kodein provider that assembles a TokenRepository from six bound dependencies, all resolved
 * without a context argument.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.token.TokenRepository
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

object TokenRepositoryProvider : Function1<NoArgBindingKodein, TokenRepository> {
    override fun invoke(binding: NoArgBindingKodein): TokenRepository {
        // Same argument order as the context factory, but every dependency here, including the
        // local and user repositories, must be registered as a no-argument binding, or Kodein
        // fails the lookup.
        return TokenRepository(binding.instance<Architecture.LocalRepository>(), binding.instance<TokenRestRepository>(), binding.instance<ThreadExecutor>(), binding.instance<UserContract.UserRepository>(), binding.instance<ProgramConfiguration>(), binding.instance<Application>())
    }
}
