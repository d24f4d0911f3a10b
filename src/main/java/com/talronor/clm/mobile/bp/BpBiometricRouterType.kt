/*
 * Kodein type token that captures Architecture.Router for bindings and lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpBiometricRouterType : TypeReference<Architecture.Router>()
