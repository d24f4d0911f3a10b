/*
 * Replaces only the token REST endpoint in the real graph, using a reflection proxy that answers
 * refreshToken alone. The proxy returns a new pair when it receives the accepted refresh token and
 * a 401 for any other. graph seeds the local repository with a token pair and returns the graph's
 * TokenRepository. Each test subscribes to updateToken and getToken, pumps the main looper until a
 * result arrives, and then checks what was sent, what was handed out and what was stored.
 */
package com.talronor.clm.mobileapp.core

import android.os.Looper
import com.talronor.clm.mobileapp.core.data.model.realm.AuthorizationData
import com.talronor.clm.mobileapp.core.data.model.realm.TokenModel
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import java.lang.reflect.Proxy

/**
 * The token repository of the app's graph, with only the token endpoint replaced: a refresh sends
 * the stored refresh token and stores the new pair.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TokenRepositoryTest {

    /**
     * Every refresh token the proxy received, in order, so a test can check that exactly one was
     * sent.
     */
    private val sentRefreshTokens = mutableListOf<String?>()

    private fun tokenEndpoint(accepts: String): TokenRestRepository =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TokenRestRepository::class.java)) { _, method, args ->
            check(method.name == "refreshToken") { "unexpected call ${method.name}" }
            // The proxy reads the refresh token from the second argument of refreshToken and
            // depends on that position.
            val refreshToken = args[1] as String?
            sentRefreshTokens += refreshToken
            // Both outcomes are a successful Single holding a Response, so a rejection arrives as
            // an error status, not as an error signal.
            Single.just(
                if (refreshToken == accepts) Response.success(AuthorizationData(access_token = "a2", token_type = "Bearer", refresh_token = "r2"))
                else Response.error(401, ResponseBody.create(MediaType.parse("application/json"), """{"error":"UNAUTHORIZED"}"""))
            )
        } as TokenRestRepository

    private fun graph(accepts: String): Architecture.TokenRepository {
        val app = CoreTestGraph.app()
        val endpoint = tokenEndpoint(accepts)
        // Replaces the graph that CoreTestGraph.app() just used, and imports core with overrides
        // allowed so that this endpoint binding wins over core's own.
        app.kodein = Kodein {
            import(coreDependency, allowOverride = true)
            bind<TokenRestRepository>(overrides = true) with instance(endpoint)
        }
        // Called again so the new graph also gets the activity and an opened local repository.
        CoreTestGraph.app()
        // Seeded through offMain because Realm refuses writes on the main thread.
        CoreTestGraph.offMain { CoreTestGraph.localRepository(app).save(TokenModel(token = "Bearer a1", refreshToken = "r1")) }
        return app.kodein.instance()
    }

    private fun idleUntil(done: () -> Boolean) {
        // Polls for at most 200 rounds of about 10 ms each, and returns without error on time-out,
        // leaving the assertions to fail.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun refreshSendsTheStoredRefreshTokenAndStoresTheNewPair() {
        val tokens = graph(accepts = "r1")
        val updates = tokens.updateToken().test()
        val token = tokens.getToken().test()
        // The assertions below expect the refreshed pair, not the seeded one, so the wait lasts
        // until getToken has emitted.
        idleUntil { token.valueCount() == 1 }

        assertEquals(listOf<String?>("r1"), sentRefreshTokens)
        assertEquals("Bearer a2", token.values().single().token)
        assertEquals("r2", token.values().single().refreshToken)
        assertEquals(listOf(true), updates.values())
        // Reads the model back from the local repository to show that the new pair was stored and
        // not only emitted.
        val stored = CoreTestGraph.localRepository(CoreTestGraph.app()).get(TokenModel::class.java)
        assertEquals("Bearer a2", stored.token)
    }

    @Test
    fun rejectedRefreshReportsFalseAndHandsOutNoToken() {
        val tokens = graph(accepts = "other")
        val updates = tokens.updateToken().test()
        val token = tokens.getToken().test()
        idleUntil { updates.valueCount() == 1 }

        assertEquals(listOf(false), updates.values())
        // No value and no error: after a rejected refresh, getToken stays pending instead of
        // failing.
        assertEquals(0, token.valueCount())
        assertNull(token.errors().firstOrNull())
    }
}
