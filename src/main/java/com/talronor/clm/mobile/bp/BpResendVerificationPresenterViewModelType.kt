/*
 * Keeps BpLoginContract.BpResendVerificationViewModel as a runtime Kodein type token through a
 * TypeReference subclass.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpResendVerificationPresenterViewModelType
		: TypeReference<BpLoginContract.BpResendVerificationViewModel>()
