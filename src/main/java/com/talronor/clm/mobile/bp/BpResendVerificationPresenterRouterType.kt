package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for resolving the presenter's Architecture.Router dependency.
 */
class BpResendVerificationPresenterRouterType
		: TypeReference<Architecture.Router>()
