/*
 * Keeps the generic argument of Architecture.ViewModel<Any> at runtime by subclassing
 * TypeReference for Kodein.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpConfirmationResendVerificationPresenterViewModelType
		: TypeReference<Architecture.ViewModel<Any>>()
