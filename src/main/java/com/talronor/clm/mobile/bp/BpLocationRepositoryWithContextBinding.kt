/*
 * Builds the same BpLocationRepository as the no-argument binding, but as a function that also
 * takes an Android Context. The local and token repositories are resolved with that context, while
 * the REST repository and the thread executor come from plain bindings that ignore it.
 */
package com.talronor.clm.mobile.bp

import android.content.Context
import com.talronor.clm.mobile.bp.location.data.BpLocationRepository
import com.talronor.clm.mobile.bp.location.data.BpRestLocationRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpLocationRepositoryWithContextBinding : (BindingKodein, Context) -> BpLocationRepository {
    override fun invoke(kodein: BindingKodein, context: Context): BpLocationRepository {
        val remoteRepository = kodein.instance<BpRestLocationRepository>()
        // with(context) matches only a factory binding whose argument is a Context, so a plain
        // binding of LocalRepository would not satisfy this lookup.
        val localRepository = kodein.with(context).instance<Architecture.LocalRepository>()
        val tokenRepository = kodein.with(context).instance<Architecture.TokenRepository>()
        val threadExecutor = kodein.instance<ThreadExecutor>()

        return BpLocationRepository(remoteRepository, localRepository, tokenRepository, threadExecutor)
    }
}
