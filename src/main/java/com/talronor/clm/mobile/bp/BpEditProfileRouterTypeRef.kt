/*
 * A Kodein type token for Architecture.Router, used in edit profile bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpEditProfileRouterTypeRef : TypeReference<Architecture.Router>()
