/*
 * Kodein type token that holds Architecture.Router through TypeReference's generic superclass.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotSendPresenterFactoryRouterType: TypeReference<Architecture.Router>()
