package com.talronor.clm

import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.robolectric.RuntimeEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.util.concurrent.TimeUnit

/**
 * Each Robolectric test starts as a new process would, though all run in one JVM: the earlier
 * test's Rx schedulers (its polls and requests) stop, its stored data and change listeners are
 * forgotten, and what its threads still post to the main thread through Rx is dropped.
 * Registered in META-INF/services; Robolectric calls it before each test's application is made.
 */
class TestProcessIsolation : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        // Shutting down stops the earlier test's scheduler threads. start() then makes fresh ones
        // for this test.
        Schedulers.shutdown()
        Schedulers.start()
        // Every main-thread scheduler Rx asks for from now on is wrapped.
        RxAndroidPlugins.setMainThreadSchedulerHandler { ThisAppOnly(it) }
        // This is looked up by name and made accessible, because it is called without a
        // compile-time dependency.
        Class.forName("io.realm.RealmStore").getDeclaredMethod("resetAll").apply { isAccessible = true }.invoke(null)
        // bp's notifications keep the NotificationManager of the first context they were shown with.
        Class.forName("com.talronor.clm.mobile.bp.util.notification.BpNotificationUtils").getDeclaredField("manager")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Main-thread work stays with the application (the test) that asked for it. */
    private class ThisAppOnly(private val main: Scheduler) : Scheduler() {
        override fun createWorker(): Worker {
            // The owner is captured when the worker is made. A task runs only if the same
            // application is current when it fires.
            val owner = RuntimeEnvironment.getApplication()
            val worker = main.createWorker()
            return object : Worker() {
                override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable =
                    worker.schedule({ if (RuntimeEnvironment.getApplication() === owner) run.run() }, delay, unit)
                override fun dispose() = worker.dispose()
                override fun isDisposed() = worker.isDisposed
            }
        }
    }
}
