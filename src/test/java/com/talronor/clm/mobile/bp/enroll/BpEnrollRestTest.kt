/*
 * Builds a Retrofit client for BpEnrollRemoteRepository against a new StubServer for each test,
 * with Moshi and RxJava2 adapters, and checks the enrolment, taken-email and weak-password
 * answers. The last test serializes request bodies with the same Moshi instance to pin the JSON
 * field names the server reads. setUp must run before any call because server and api are
 * lateinit. tearDown stops the server after each test, so every test starts against a fresh
 * server.
 */
package com.talronor.clm.mobile.bp.enroll

import com.squareup.moshi.Moshi
import com.talronor.clm.mobile.bp.enroll.data.BpEnrollRemoteRepository
import com.talronor.clm.mobile.bp.enroll.data.model.BpEnrollDataContract.Request.BpEnrollData
import com.talronor.clm.mobile.bp.enroll.data.model.BpEnrollDataContract.Request.BpEnrollVerifyEmailData
import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract
import com.talronor.clm.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Job 5 (enrolment) through the app's Retrofit interface against the stand-in server, and the request
 * bodies' field names that the server reads.
 */
class BpEnrollRestTest {
    private lateinit var server: StubServer
    private lateinit var api: BpEnrollRemoteRepository
    private val moshi = Moshi.Builder().build()

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, and baseUrl() then reports the address in
        // use.
        server = StubServer.start(0)
        api = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(BpEnrollRemoteRepository::class.java)
    }

    @After
    fun tearDown() = server.stop()

    private fun enrollData(email: String, password: String) = BpEnrollData().apply {
        login = email
        this.password = password
        firstName = "Ana"
        address.email = email
        permissions.email = true
    }

    @Test
    fun enrolThenTheEmailIsTaken() {
        // blockingGet waits for the single HTTP answer. Enrolment yields a response object
        // carrying its status code.
        val response = api.enrollBp(enrollData("ana@example.com", "secret123")).blockingGet()
        assertEquals(201, response.code())
        // Here blockingGet returns the HttpException as a value, so a taken address shows up as a
        // 409 instead of a thrown error.
        val error = api.verifyEmailBp(BpEnrollVerifyEmailData("ana@example.com")).blockingGet()
        assertTrue(error is HttpException && error.code() == 409)
        // a free address passes the check
        assertEquals(null, api.verifyEmailBp(BpEnrollVerifyEmailData("other@example.com")).blockingGet())
    }

    @Test
    fun weakPasswordIsRejected() {
        val response = api.enrollBp(enrollData("bob@example.com", "short")).blockingGet()
        assertEquals(400, response.code())
    }

    @Test
    fun requestBodiesUseTheServersFieldNames() {
        val enroll = moshi.adapter(BpEnrollData::class.java).toJson(enrollData("c@example.com", "pw"))
        // The nested address is written as an inline object holding the email.
        assertTrue(enroll, enroll.contains("\"address\":{\"email\":\"c@example.com\"}"))
        val address = moshi.adapter(BpOtpDataContract.Request.BpSendAddress::class.java)
            .toJson(BpOtpDataContract.Request.BpSendAddress(province = "Madrid"))
        // province is written under the JSON name region, and the fields left unset do not appear
        // in the output.
        assertEquals("{\"region\":\"Madrid\"}", address)
    }
}
