/*
 * Kodein type token for the BpBiometricPermissionViewModel contract interface in
 * BpProfileContract, not the concrete class.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpBiometricPermissionViewModelType : TypeReference<BpProfileContract.BpBiometricPermissionViewModel>()
