/*
 * Captures the router type as a Kodein key for binding and lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class RouterTypeReference : TypeReference<Architecture.Router>()
