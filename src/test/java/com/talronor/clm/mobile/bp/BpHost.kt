package com.talronor.clm.mobile.bp

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.talronor.clm.mobileapp.bpes.BpEsActivity
import com.talronor.clm.mobileapp.bpes.BpEsApplication
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMDialogViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.FilterSingleton
import com.talronor.clm.stubserver.StubServer
import com.github.salomonbrys.kodein.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The host's part for tests through the whole app: the stand-in server on localhost with the
 * endpoint settings pointing at it (read when the runner creates BpEsApplication), the device's
 * Android ID, and BpEsActivity launched as a launcher does.
 */
object BpHost {
    /**
     * Created once on first use and shared by every test class in the JVM.
     */
    val server: StubServer by lazy { StubServer.start(0) }

    /**
     * This is read anew on each access, because the runner makes a new application for every test.
     */
    val app: BpEsApplication get() = RuntimeEnvironment.getApplication() as BpEsApplication

    val navigator: Architecture.Navigator<BpScreen> get() = app.kodein.instance()

    /**
     * Call from @BeforeClass: the server must run, and the settings point at it (other test classes
     * set them too), before the runner builds the application.
     */
    fun startServer(): StubServer = server.also {
        // Both settings point at the same server, and they must be set before the runner builds
        // the application.
        System.setProperty("clm.api.url", it.baseUrl())
        System.setProperty("clm.maps.url", it.baseUrl())
    }

    fun launch(): ActivityController<BpEsActivity> {
        // One process holds one application; the runner makes a new one per test, while androidx
        // and Glide keep the first one in their statics.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // Glide's singleton is let go, not torn down: an earlier test's views may still load with it.
        Glide::class.java.getDeclaredField("glide").apply { isAccessible = true }.set(null, null)
        // The app's own process-wide filter state starts empty in a new process too.
        CLMDialogViewModel.filterPredicate = CLMFilterPredicate()
        // These collections outlive the application, so entries from an earlier test would
        // otherwise still be observed.
        CLMDialogViewModel.observers.clear()
        CLMDialogViewModel.observersSearch.clear()
        FilterSingleton.filters.clear()
        // A fixed Android ID keeps the device's identity the same on every run.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // setup() takes the activity through create, start, resume and visible, as a launcher
        // start would.
        return Robolectric.buildActivity(BpEsActivity::class.java).setup()
    }

    /** Runs the main looper until [done], for work that comes back from the server's threads. */
    fun awaitMain(timeoutMs: Long = 30_000, done: () -> Boolean) {
        // This uses wall-clock time, because the server answers on its own threads, outside the
        // looper's clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            // A wait that runs out throws IllegalStateException with "timed out".
            check(System.currentTimeMillis() < end) { "timed out" }
            // The sleep gives the server's threads time to post before the looper runs.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The splash done: the screen it routes to is showing. */
    fun launchPastSplash(): ActivityController<BpEsActivity> =
        launch().also { awaitMain { navigator.currentScreen() !is SPLASH_SCREEN } }

    /** The view's rectangle in its window, scrolled into sight first as a person would. */
    fun rectOnScreen(view: View): Rect {
        // immediate = true scrolls without animation, so the position read below is final.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        // Idling lets the scroll and the layout it causes finish.
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** A finger's tap at the middle of [view], dispatched to its window as the screen delivers it. */
    fun tap(view: View) {
        val r = rectOnScreen(view)
        // An empty rectangle means the view has no size yet or is off screen. The message names
        // the view by its id.
        check(!r.isEmpty) { "nothing to tap: ${view.resources.getResourceEntryName(view.id)} is $r" }
        val time = SystemClock.uptimeMillis()
        // Down and up share one timestamp, as in a tap with no hold.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            MotionEvent.obtain(time, time, action, r.exactCenterX(), r.exactCenterY(), 0).also {
                // Dispatching from the root lets normal hit testing choose the target, so an
                // overlapping view receives the tap as it would on a device.
                view.rootView.dispatchTouchEvent(it)
                it.recycle()
            }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
