package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.ErrorHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ErrorHandlerTest {

    /**
     * Starts at zero in each test, because JUnit creates a new instance of the class for every
     * test method.
     */
    private var updatesRequested = 0

    private val tokenRepository = object : Architecture.TokenRepository {
        override fun requestUpdate() { updatesRequested++ }
        override fun getToken(): Single<TokenModel> = TODO()
        override fun getTokenOrGuest(): Single<TokenModel> = TODO()
        override fun updateToken(): Observable<Boolean> = TODO()
        override fun revokeToken(channel: String): Completable = TODO()
        override val isLoggedIn = true
        override fun updateTokenState(state: Architecture.TokenRepository.TokenState) {}
        override fun refreshTokenWithOtp(otpToken: String): Completable = TODO()
    }

    /**
     * Builds the HttpException that a Retrofit call throws for a response outside the 2xx range,
     * carrying the given JSON body.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, ResponseBody.create(MediaType.parse("application/json"), body)))

    /** Every call answers with a new error response, as the server would. */
    private fun failing(error: () -> Throwable, subscriptions: IntArray) =
        Single.defer { subscriptions[0]++; Single.error<String>(error()) }

    @Test
    fun wrongLoginBecomesInvalidGrantWithoutRetry() {
        val subscriptions = intArrayOf(0)
        // test() subscribes at once, and errors().single() requires exactly one terminal error.
        val error = failing({ httpError(400, """{"error":"CUSTOMER_WRONG_LOGIN_OR_PASSWORD","message":"wrong"}""") }, subscriptions)
            .compose(ErrorHandler(tokenRepository).handleError()).test().errors().single()

        assertTrue(error is ApiError.InvalidGrant)
        assertEquals("wrong", error.message)
        // A single subscription means the handler did not retry.
        assertEquals(1, subscriptions[0])
        assertEquals(0, updatesRequested)
    }

    @Test
    fun invalidTokenRequestsOneUpdateAndRetriesOnce() {
        val subscriptions = intArrayOf(0)
        val error = failing({ httpError(401, """{"error":"UNAUTHORIZED"}""") }, subscriptions)
            .compose(ErrorHandler(tokenRepository).handleError()).test().errors().single()

        assertTrue(error is ApiError.InvalidToken)
        assertEquals(1, updatesRequested)
        // Two subscriptions are the first call and the one retry after the update request; the
        // second 401 is not retried again.
        assertEquals(2, subscriptions[0])
    }

    @Test
    fun unreadableErrorBodyKeepsTheHttpError() {
        val error = failing({ httpError(500, "<html>down</html>") }, intArrayOf(0))
            .compose(ErrorHandler(tokenRepository).handleError()).test().errors().single()

        // With a 500 and a body that cannot be read, the original exception passes through instead
        // of being mapped to an ApiError.
        assertTrue(error is HttpException)
        assertEquals(500, (error as HttpException).code())
    }
}
