package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Router Architecture interface instance from dependency.
 */
internal class BpDependency89RouterTypeReference : TypeReference<Architecture.Router>()
