/*
 * Kodein TypeReference that captures Architecture.Router for the presenter's untagged router
 * lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMessageDetailsPresenterRouterRef : TypeReference<Architecture.Router>()
