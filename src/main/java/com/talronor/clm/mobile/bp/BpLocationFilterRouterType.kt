/*
 * Kodein type token for resolving the Architecture.Router given to the filter presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpLocationFilterRouterType: TypeReference<Architecture.Router>()
