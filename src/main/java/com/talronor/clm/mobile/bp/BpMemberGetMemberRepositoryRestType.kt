/*
 * Type token for the REST repository, the third BpMemberGetMemberRepository constructor argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.member_get_member.data.BpMemberGetMemberRestRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpMemberGetMemberRepositoryRestType :
    TypeReference<BpMemberGetMemberRestRepository>()
