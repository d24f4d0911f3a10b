/*
 * Subclassing Kodein's TypeReference keeps Architecture.Router available as a runtime type token.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class RouterTypeReference : TypeReference<Architecture.Router>()
