/*
 * An empty Kodein TypeReference that captures Architecture.Router as a lookup key.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMorePresenterRouterRef: TypeReference<Architecture.Router>()
