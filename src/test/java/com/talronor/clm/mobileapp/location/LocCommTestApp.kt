package com.talronor.clm.mobileapp.location

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.talronor.clm.mobile.analytics.google.googleAnalyticsDependency
import com.talronor.clm.mobileapp.communication.communicationDependency
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.stubserver.StubServer
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import contact.contactDependency
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import kotlin.concurrent.thread

/**
 * The program's graph for location, communication, contact and analytics: core and their Kodein
 * modules as BpApplication imports them, with the REST endpoint pointed at the stand-in server.
 */
class LocCommTestApp : BaseApplication() {
    companion object {
        /**
         * The server is lazy, so it starts once, when the Kodein binding first reads it; port 0
         * lets the OS pick a free port.
         */
        val server: StubServer by lazy { StubServer.start(0) }

        /** Opens an activity and the local store; main-thread work runs where it is delivered. */
        fun start(): LocCommTestApp {
            // Trampoline runs main-thread work at once, on the thread that delivered it.
            RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
            val app = RuntimeEnvironment.getApplication() as LocCommTestApp
            // Components that read ActivityWrapper need a live activity.
            app.kodein.instance<ActivityWrapper>().activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // The local store is opened before any test reads or writes it.
            app.kodein.instance<Architecture.LocalRepository>().init()
            return app
        }

        /**
         * The reset keeps the trampoline handler from carrying over into other test classes.
         */
        fun stop() = RxAndroidPlugins.reset()

        /** The local store refuses writes on the thread named "main", as the app does on its UI thread. */
        fun offMain(block: () -> Unit) {
            var failure: Throwable? = null
            // join waits for the writer thread. Its failure is rethrown on the test thread, so an
            // assertion error fails the test.
            thread(name = "test-writer") { try { block() } catch (e: Throwable) { failure = e } }.join()
            failure?.let { throw it }
        }

        /** Runs the main looper until [done] holds. */
        fun awaitMain(done: () -> Boolean) {
            // The wait gives up after 10 s without throwing; the caller's asserts then report the
            // failure.
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle()
                // The sleep gives background threads time to post to the looper.
                Thread.sleep(10)
            }
        }
    }

    override var kodein: Kodein = Kodein {
        import(coreDependency)
        import(locationDependency)
        import(communicationDependency)
        import(googleAnalyticsDependency)
        import(contactDependency)
        // This replaces the RestConfiguration bound by an imported module, so all REST calls go to
        // the test server.
        bind<RestConfiguration>(overrides = true) with instance(RestConfiguration(server.baseUrl()))
    }
}
