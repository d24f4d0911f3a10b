package com.talronor.clm.mobile.bp

import com.github.salomonbrys.kodein.TypeReference

/**
 * Keeps the generic type for Kodein lookups that would otherwise lose it to erasure.
 */
class BpRouterType : TypeReference<BpRouter>()
