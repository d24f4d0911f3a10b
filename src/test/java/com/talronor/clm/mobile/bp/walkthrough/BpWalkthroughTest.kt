/*
 * Checks the first-run walkthrough in the launched app against a server started once for the
 * class. The first test leaves the walkthrough with its next button. It then waits on the main
 * looper until both the navigation and the WALKTHROUGH_SEEN preference write have happened, since
 * the two finish independently. The second test reaches sign-up the same way and checks that the
 * three sign-up choices are shown, labelled, sized and not overlapping on screen. It then goes on
 * as a guest to the home screen.
 */
package com.talronor.clm.mobile.bp.walkthrough

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.HOME_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.SIGN_UP
import com.talronor.clm.mobile.bp.WALKTHROUGHT
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Job 3: the first-run walkthrough (the tutorials: BpMoreMenuTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BpWalkthroughTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun skippingTheWalkthroughMarksItSeenAndOpensSignUp() {
        val activity = BpHost.launchPastSplash().get()
        assertTrue(BpHost.navigator.currentScreen() is WALKTHROUGHT)
        assertEquals(4, activity.findViewById<ViewPager>(R.id.screen_walkthrough_view_pager).adapter!!.count)

        // Clicking next on the first page already leaves the walkthrough, and the test relies on
        // this to skip it.
        activity.findViewById<View>(R.id.screen_walkthrough_button_next).performClick()
        val sync = BpHost.app.kodein.instance<SynchronizationContract.SynchronizationUseCase>()
        // The flag is saved on a background thread while the screen moves on: wait for both.
        BpHost.awaitMain { BpHost.navigator.currentScreen() !is WALKTHROUGHT && sync.getLocalPreference("WALKTHROUGH_SEEN") != null }

        assertTrue(BpHost.navigator.currentScreen() is SIGN_UP)
        // The preference is stored as the string true, not as a boolean.
        assertEquals("true", sync.getLocalPreference("WALKTHROUGH_SEEN"))
    }

    @Test
    fun aNewUserSeesTheSignUpChoicesAndGoesOnAsGuest() {
        val activity = BpHost.launchPastSplash().get()
        BpHost.tap(activity.findViewById(R.id.screen_walkthrough_button_next))
        BpHost.awaitMain { BpHost.navigator.currentScreen() is SIGN_UP }

        val choices = intArrayOf(R.id.screen_sign_up_login_view, R.id.screen_sign_up_enroll_view,
            R.id.screen_sign_up_omv_anonymous_view).map { activity.findViewById<TextView>(it) }
        // Each choice's rectangle comes from BpHost.rectOnScreen. An empty rectangle fails the
        // check below, because the choice would take no space.
        val rects = choices.map { BpHost.rectOnScreen(it) }
        for ((i, choice) in choices.withIndex()) {
            assertTrue(choice.isShown && choice.text.isNotBlank() && !rects[i].isEmpty)
            // Each choice is compared only with the earlier ones, so every pair is checked once,
            // and three choices give three comparisons. The failure message names the two
            // overlapping labels.
            for (j in 0 until i) assertFalse("${choices[j].text} / ${choice.text}", Rect.intersects(rects[i], rects[j]))
        }

        // The third choice is the anonymous view, which leads to the home screen without signing
        // in.
        BpHost.tap(choices[2])
        BpHost.awaitMain { BpHost.navigator.currentScreen() is HOME_SCREEN }
    }
}
