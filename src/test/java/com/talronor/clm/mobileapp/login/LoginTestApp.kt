package com.talronor.clm.mobileapp.login

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.enroll.EnrollContract
import com.talronor.clm.mobileapp.enroll.data.Address
import com.talronor.clm.mobileapp.enroll.data.EnrollmentData
import com.talronor.clm.mobileapp.enroll.enrollDependency
import com.talronor.clm.mobileapp.social.socialDependency
import com.talronor.clm.mobileapp.social_facebook.facebookSocialDependency
import com.talronor.clm.mobileapp.social_google.googleSocialDependency
import com.talronor.clm.stubserver.StubServer
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/**
 * The app's graph for the login, enrol and social modules: core and the five modules, with the REST
 * endpoint pointed at the stand-in server.
 */
class LoginTestApp : BaseApplication() {
    companion object {
        /**
         * The server is lazy, so it starts once, on first use; port 0 picks a free port.
         */
        val server: StubServer by lazy { StubServer.start(0) }

        /**
         * Opens an activity and the local store. Work meant for the main thread runs where it is
         * delivered (the local store refuses writes on the main thread, so io work stays on io).
         */
        fun start(): LoginTestApp {
            // Trampoline runs main-thread work at once on the delivering thread, so results posted
            // from io stay on io.
            RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
            val app = RuntimeEnvironment.getApplication() as LoginTestApp
            app.kodein.instance<ActivityWrapper>().activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            app.kodein.instance<Architecture.LocalRepository>().init()
            return app
        }

        /**
         * The reset keeps the handler from leaking into other test classes.
         */
        fun stop() = RxAndroidPlugins.reset()

        /** Runs the main looper until [done] holds (view-model states posted from io arrive there). */
        fun awaitMain(done: () -> Boolean) {
            // The wait gives up silently after 10 s; the caller's asserts then report the failure.
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        /** Enrols a member through the enrol use case and activates it with the code the server mailed. */
        fun enrolActive(app: LoginTestApp, email: String, password: String) {
            // The e-mail serves both as the login and as address.email, the address the server
            // mails the verification code to.
            val data = EnrollmentData(login = email, password = password, address = Address().apply { this.email = email })
            app.kodein.instance<EnrollContract.EnrollUseCase>().enroll(data).blockingAwait()
            // blockingAwait above makes sure the code for this e-mail is recorded before it is
            // read into the activation body.
            post("b2c/enrollment/customer-activation", "{\"token\":\"${server.lastVerificationCode(email)}\"}")
        }

        /**
         * Returns the HTTP status; use closes the response. enrolActive ignores the status.
         */
        fun post(path: String, json: String): Int =
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().use { it.code() }
    }

    override var kodein: Kodein = Kodein {
        import(coreDependency)
        import(enrollDependency)
        import(loginDependency)
        import(socialDependency)
        import(facebookSocialDependency)
        import(googleSocialDependency)
        // This replaces the imported RestConfiguration so that enrolment, login and activation all
        // reach the same server.
        bind<RestConfiguration>(overrides = true) with instance(RestConfiguration(server.baseUrl()))
    }
}
