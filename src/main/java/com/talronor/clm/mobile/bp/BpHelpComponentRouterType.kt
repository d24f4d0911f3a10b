/*
 * Kodein type token that keeps Architecture.Router readable at runtime through its superclass.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpHelpComponentRouterType : TypeReference<Architecture.Router>()
