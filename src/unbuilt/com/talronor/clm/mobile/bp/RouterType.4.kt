/*
 * Kodein TypeReference that keeps the Architecture.Router type for binding lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class RouterType : TypeReference<Architecture.Router>()
