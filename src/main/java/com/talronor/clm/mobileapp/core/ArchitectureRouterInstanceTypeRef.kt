/*
 * Captures the nested Architecture.Router type as a Kodein TypeReference key.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class ArchitectureRouterInstanceTypeRef : TypeReference<Architecture.Router>()
