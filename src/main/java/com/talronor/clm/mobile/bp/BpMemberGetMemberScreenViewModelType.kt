/*
 * Type token for the BpMemberGetMemberViewModel type nested in BpMemberGetMemberContract;
 * subclassing keeps it at runtime.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.member_get_member.BpMemberGetMemberContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpMemberGetMemberScreenViewModelType :
    TypeReference<BpMemberGetMemberContract.BpMemberGetMemberViewModel>()
