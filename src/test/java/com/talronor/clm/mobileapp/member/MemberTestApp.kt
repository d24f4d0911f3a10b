package com.talronor.clm.mobileapp.member

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.TokenRepositoryProvider
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.data.model.realm.TokenModel
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.stubserver.StubServer
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import kotlin.concurrent.thread

/**
 * The program's graph for the member module: core and member, as BpApplication imports them, with
 * the REST endpoint pointed at the stand-in server. The token repository is shared, as the app's
 * root view model shares the one it refreshes.
 */
class MemberTestApp : BaseApplication() {
    companion object {
        /**
         * Started on first use and shared by every test in the JVM; nothing here stops it, so each
         * test enrols its own email.
         */
        val server: StubServer by lazy { StubServer.start(0) }

        fun start(): MemberTestApp {
            // observeOn(main) then runs at once on the emitting thread. stop() undoes this so it
            // does not carry into other test classes.
            RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
            val app = RuntimeEnvironment.getApplication() as MemberTestApp
            // Use cases that need the current activity read it from this wrapper.
            app.kodein.instance<ActivityWrapper>().activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // The store must be opened before any save or read.
            app.kodein.instance<Architecture.LocalRepository>().init()
            return app
        }

        fun stop() = RxAndroidPlugins.reset()

        /**
         * Enrols and activates [email] on the server, signs in and keeps the token where the app
         * keeps it; returns the Authorization header value.
         */
        fun signIn(app: MemberTestApp, email: String, password: String = "secret123"): String {
            // Enrolment and activation answers are not checked; a failure shows up below as a
            // missing access_token, and !! then throws.
            call("b2c/enrollment", json("""{"login":"$email","password":"$password","address":{"email":"$email"}}"""))
            // Activation needs the verification code the server issued for this email.
            call("b2c/enrollment/customer-activation", json("{\"token\":\"${server.lastVerificationCode(email)}\"}"))
            val body = login(email, password).second
            // The regex allows spaces after the colon.
            val access = Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(body)!!.groupValues[1]
            val refresh = Regex("\"refresh_token\"\\s*:\\s*\"([^\"]+)\"").find(body)!!.groupValues[1]
            // The token is saved where the app reads it, off main because the store refuses writes
            // there.
            offMain { app.kodein.instance<Architecture.LocalRepository>().save(TokenModel(token = "Bearer $access", refreshToken = refresh)) }
            // The state is set after the save, so it never reads VALID while no token is stored.
            app.kodein.instance<Architecture.TokenRepository>().updateTokenState(Architecture.TokenRepository.TokenState.VALID)
            return "Bearer $access"
        }

        /** The server's answer (code, body) to a password sign-in. */
        fun login(email: String, password: String): Pair<Int, String> =
            call("b2c/login", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                "grant_type=password&username=$email&password=$password"))

        fun json(text: String): RequestBody = RequestBody.create(MediaType.parse("application/json"), text)

        fun call(path: String, body: RequestBody?, method: String = "POST", authorization: String? = null): Pair<Int, String> {
            // Paths carry no leading slash, so baseUrl() must end with one. OkHttp requires a body
            // for POST and PATCH and rejects one for GET.
            val request = Request.Builder().url(server.baseUrl() + path).method(method, body)
            authorization?.let { request.header("Authorization", it) }
            // use closes the response; a missing body reads as "".
            return OkHttpClient().newCall(request.build()).execute().use { it.code() to (it.body()?.string() ?: "") }
        }

        /** The local store refuses writes on the thread named "main", as the app does on the UI thread. */
        fun offMain(block: () -> Unit) {
            var failure: Throwable? = null
            // join waits for the write; a throwable from the block is kept and rethrown on the
            // test thread so it fails the test.
            thread(name = "test-writer") { try { block() } catch (e: Throwable) { failure = e } }.join()
            failure?.let { throw it }
        }

        /** Runs the main looper until [done] holds (view-model states posted from io arrive there). */
        fun awaitMain(done: () -> Boolean) {
            // Waits at most 10 s, then returns without failing; the caller's assertions report it.
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                // Runs tasks already posted to the main looper; the sleep gives io threads time to
                // post more.
                Shadows.shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }

    override var kodein: Kodein = Kodein {
        import(coreDependency)
        import(memberDependency)
        // Both types are already bound by the imported modules; Kodein refuses a second binding
        // unless overrides is set.
        bind<RestConfiguration>(overrides = true) with instance(RestConfiguration(server.baseUrl()))
        // A singleton, so the repository signIn updates is the one the app's code reads.
        bind<Architecture.TokenRepository>(overrides = true) with singleton(TokenRepositoryProvider)
    }
}
