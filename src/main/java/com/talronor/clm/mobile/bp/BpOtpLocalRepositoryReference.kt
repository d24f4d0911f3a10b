/*
 * A Kodein type token for the BpOtpContract.BpOtpLocalRepository interface, not the concrete data
 * class.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpOtpLocalRepositoryReference : TypeReference<BpOtpContract.BpOtpLocalRepository>()
