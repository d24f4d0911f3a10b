/*
 * Kodein type token for the contract's BpMemberGetMemberViewModel, which the presenter binding
 * requests with a fragment argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.member_get_member.BpMemberGetMemberContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpMemberGetMemberViewModelType : TypeReference<BpMemberGetMemberContract.BpMemberGetMemberViewModel>()
