/*
 * A Kodein type token for the BpMemberContract change password view model interface.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.member.BpMemberContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpChangePasswordViewModelTypeRef : TypeReference<BpMemberContract.BpChangePasswordViewModel>()
