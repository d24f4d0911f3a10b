package com.talronor.clm.mobileapp.core

import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.instance
import org.robolectric.Robolectric
import kotlin.concurrent.thread

/**
 * The app's own Kodein graph (BaseApplication with coreDependency), with an activity attached the
 * way BaseApplication's lifecycle callbacks attach one, and the local repository opened.
 */
internal object CoreTestGraph {
    fun app(): BaseApplication {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // The activity is built but not set up, so it is never created. It is only attached.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        app.kodein.instance<ActivityWrapper>().activity = activity
        // The local repository is opened here, and tests that save or read rely on that.
        app.kodein.instance<Architecture.LocalRepository>().init()
        return app
    }

    fun localRepository(app: BaseApplication): Architecture.LocalRepository = app.kodein.instance()

    /**
     * Realm writes are refused on the thread named "main", as the app refuses them on the UI
     * thread, so tests write from another thread.
     */
    fun offMain(block: () -> Unit) {
        var failure: Throwable? = null
        // join waits for the block. Any Throwable is caught and rethrown on the caller's thread,
        // so a failed assertion inside still fails the test.
        thread(name = "test-writer") { try { block() } catch (e: Throwable) { failure = e } }.join()
        failure?.let { throw it }
    }
}
