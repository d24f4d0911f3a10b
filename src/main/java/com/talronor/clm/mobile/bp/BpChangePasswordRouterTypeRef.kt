/*
 * A Kodein type token for Architecture.Router, used in change password router bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpChangePasswordRouterTypeRef : TypeReference<Architecture.Router>()
