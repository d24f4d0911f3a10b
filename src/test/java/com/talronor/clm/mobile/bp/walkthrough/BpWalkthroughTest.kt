package com.talronor.clm.mobile.bp.walkthrough

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.SIGN_UP
import com.talronor.clm.mobile.bp.WALKTHROUGHT
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: the first-run walkthrough (the tutorials: BpMoreMenuTest). */
@RunWith(RobolectricTestRunner::class)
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

        activity.findViewById<View>(R.id.screen_walkthrough_button_next).performClick()
        BpHost.awaitMain { BpHost.navigator.currentScreen() !is WALKTHROUGHT }

        assertTrue(BpHost.navigator.currentScreen() is SIGN_UP)
        assertEquals("true", BpHost.app.kodein.instance<SynchronizationContract.SynchronizationUseCase>()
            .getLocalPreference("WALKTHROUGH_SEEN"))
    }
}
