package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.dictionary.data.BpSynchronizationRepository
import com.github.salomonbrys.kodein.*

@Suppress("NOTHING_TO_INLINE")
internal inline fun Kodein.Builder.bpSynchronizationRepository() =
        bind<BpSynchronizationRepository>() with singleton {
            // Three arguments are resolved by type; their bindings must exist before first use.
            BpSynchronizationRepository(instance(), instance(), instance())
        }
