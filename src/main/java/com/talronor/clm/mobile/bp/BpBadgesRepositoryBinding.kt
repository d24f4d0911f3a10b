package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.badges.data.BpBadgesRepository
import com.talronor.clm.mobile.bp.badges.data.BpRestBadgesRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

// BP REPOSITORY
internal val BpBadgesRepositoryBinding: NoArgBindingKodein.() -> BpBadgesRepository = {
    BpBadgesRepository(
            instance<Architecture.LocalRepository>(),
            instance<BpRestBadgesRepository>(),
            instance<Architecture.TokenRepository>(),
            instance<ThreadExecutor>()
    )
}
