/*
 * Type token requesting the contract-level BpMemberGetMemberRepository, the use case's second
 * argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.member_get_member.BpMemberGetMemberContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpMemberGetMemberUseCaseRepositoryType :
    TypeReference<BpMemberGetMemberContract.BpMemberGetMemberRepository>()
