/*
 * Kodein type token for the Router given to the search list presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpLocationSearchListRouterType: TypeReference<Architecture.Router>()
