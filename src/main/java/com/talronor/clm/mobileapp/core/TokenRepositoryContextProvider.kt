/*
 * Kodein factory that assembles a TokenRepository from six bound dependencies, forwarding the
 * lookup Context to the local and user repositories and taking the rest from plain bindings.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application
import android.content.Context
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.token.TokenRepository
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

object TokenRepositoryContextProvider : Function2<BindingKodein, Context, TokenRepository> {
    override fun invoke(binding: BindingKodein, context: Context): TokenRepository {
        // Argument order must match the TokenRepository constructor; only LocalRepository and
        // UserRepository receive the context, so they need context-keyed bindings, while the other
        // four must exist as no-argument bindings.
        return TokenRepository(binding.with(context).instance<Architecture.LocalRepository>(), binding.instance<TokenRestRepository>(), binding.instance<ThreadExecutor>(), binding.with(context).instance<UserContract.UserRepository>(), binding.instance<ProgramConfiguration>(), binding.instance<Application>())
    }
}
