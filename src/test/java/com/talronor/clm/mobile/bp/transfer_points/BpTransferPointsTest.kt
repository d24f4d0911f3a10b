package com.talronor.clm.mobile.bp.transfer_points

import com.talronor.clm.mobile.bp.member.BpServerSession
import com.talronor.clm.mobile.bp.transfer_points.data.BpTransferPointsRestRepository
import com.talronor.clm.mobile.bp.transfer_points.data.model.BpTransferPointsDataContract.Request.BpTransferPointsRequest
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

/** Job 20 (transfer points to another member) against the stand-in server. */
class BpTransferPointsTest {
    private val api = BpServerSession.retrofit.create(BpTransferPointsRestRepository::class.java)

    private fun cardOf(token: String): String {
        val body = OkHttpClient().newCall(Request.Builder().url(BpServerSession.server.baseUrl() + "b2c/me/identifiers")
            .header("Authorization", token).build()).execute().use { it.body()!!.string() }
        return Regex("\"identifierNo\"\\s*:\\s*\"?([0-9A-Za-z-]+)").find(body)!!.groupValues[1]
    }

    private fun errorOf(token: String, request: BpTransferPointsRequest): Throwable =
        api.transferPoints(token, request).map<Throwable> { IllegalStateException() }.onErrorReturn { it }.blockingGet()

    @Test
    fun memberSendsPointsToAnotherMembersCard() {
        val sender = BpServerSession.signIn("bp-transfer-from@example.com")
        val receiver = BpServerSession.signIn("bp-transfer-to@example.com")
        val response = api.transferPoints(sender, BpTransferPointsRequest("100", cardOf(receiver))).blockingGet()
        assertTrue(response.transactionId > 0)
    }

    @Test
    fun anUnknownCardAndTooManyPointsAreRefused() {
        val sender = BpServerSession.signIn("bp-transfer-errors@example.com")
        val receiver = BpServerSession.signIn("bp-transfer-errors-to@example.com")
        val unknown = errorOf(sender, BpTransferPointsRequest("10", "0000000000"))
        assertTrue(unknown is HttpException && unknown.response()!!.errorBody()!!.string().contains("IDENTIFIER_NOT_FOUND"))
        val tooMany = errorOf(sender, BpTransferPointsRequest("999999", cardOf(receiver)))
        assertTrue(tooMany is HttpException && tooMany.response()!!.errorBody()!!.string().contains("TRN_NOT_ENOUGH_POINTS"))
    }
}
