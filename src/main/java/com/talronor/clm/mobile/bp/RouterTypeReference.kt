package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Keeps the Router type argument at runtime so Kodein can key a binding by it.
 */
class RouterTypeReference : TypeReference<Architecture.Router>()
