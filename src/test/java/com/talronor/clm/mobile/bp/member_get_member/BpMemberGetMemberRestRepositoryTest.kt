package com.talronor.clm.mobile.bp.member_get_member

import com.talronor.clm.mobile.bp.member.BpServerSession
import com.talronor.clm.mobile.bp.member_get_member.data.BpMemberGetMemberRestRepository
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 19: the member's invitation code and message come from the server. */
class BpMemberGetMemberRestRepositoryTest {
    @Test
    fun invitationCodeIsGenerated() {
        val token = BpServerSession.signIn("bp-mgm@example.com")
        val api = BpServerSession.retrofit.create(BpMemberGetMemberRestRepository::class.java)
        val response = api.generateMessageAndInvitationCode(token).blockingGet()
        assertTrue(response.invitationCode.isNotEmpty())
        assertTrue(response.invitationMessage.isNotEmpty())
    }
}
