package com.talronor.clm.mobile.bp.member

import com.talronor.clm.mobile.bp.member.data.BpMemberRemoteRepository
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

/** Jobs 6 and 18 (change password, view and edit customer details) against the stand-in server. */
class BpMemberRemoteRepositoryTest {
    private val api = BpServerSession.retrofit.create(BpMemberRemoteRepository::class.java)

    @Test
    fun changePasswordReplacesTheOldOne() {
        val token = BpServerSession.signIn("bp-pass@example.com")
        api.changePassword(token, null, ChangePassword("secret123", "Newsecret456")).blockingAwait()
        assertEquals(200, BpServerSession.login("bp-pass@example.com", "Newsecret456").first)
        assertNotEquals(200, BpServerSession.login("bp-pass@example.com", "secret123").first)
    }

    @Test
    fun changePasswordWithAWrongOldPasswordFails() {
        val token = BpServerSession.signIn("bp-wrong@example.com")
        val error = api.changePassword(token, null, ChangePassword("not-it", "Newsecret456")).blockingGet()
        assertTrue(error is HttpException && error.code() == 400)
        assertEquals(200, BpServerSession.login("bp-wrong@example.com", "secret123").first)
    }

    @Test
    fun customerDetailsAreReadAndEdited() {
        val token = BpServerSession.signIn("bp-edit@example.com")
        val before = api.getCustomerDetails(token).blockingGet().body()!!
        assertEquals("bp-edit@example.com", before.login)

        api.editCustomer(token, null, BpMemberDataContract.Request.BpSendCustomer(
            before.login, "Ana", "Lopez", before.birthDate.ifEmpty { null }, before.gender, before.title,
            before.documentNo, before.documentType
        )).blockingAwait()

        val after = api.getCustomerDetails(token).blockingGet().body()!!
        assertEquals("Ana", after.firstName)
        assertEquals("Lopez", after.lastName)
    }
}
