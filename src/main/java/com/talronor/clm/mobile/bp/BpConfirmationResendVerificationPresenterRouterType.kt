/*
 * Gives Kodein a runtime type token for Architecture.Router by subclassing TypeReference.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpConfirmationResendVerificationPresenterRouterType
		: TypeReference<Architecture.Router>()
