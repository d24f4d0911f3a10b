/*
 * Gives Kodein a runtime type token for Architecture.Router.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpTransferPointsPresenterRouterType
		: TypeReference<Architecture.Router>()
