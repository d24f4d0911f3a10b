/*
 * Kodein type token capturing BpLoginContract.BpLoginViewModel through its superclass type
 * argument, for lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.github.salomonbrys.kodein.TypeReference

internal class LoginViewModelTypeReference : TypeReference<BpLoginContract.BpLoginViewModel>()
