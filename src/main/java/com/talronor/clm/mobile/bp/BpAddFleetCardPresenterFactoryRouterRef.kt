/*
 * Captures Architecture.Router as a runtime generic type token for Kodein.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpAddFleetCardPresenterFactoryRouterRef: TypeReference<Architecture.Router>()
