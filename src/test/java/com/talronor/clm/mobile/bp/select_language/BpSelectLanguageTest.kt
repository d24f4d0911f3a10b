/*
 * Runs the language screens through the app. A language button is tapped, and the test waits until
 * the navigator has left the screen and the choice is stored in the local preferences. It then
 * checks which screen came next and what was stored. Preferences are read through the
 * synchronization use case taken from the app's container.
 */
package com.talronor.clm.mobile.bp.select_language

import android.view.View
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.SELECT_LANGUAGE
import com.talronor.clm.mobile.bp.SELECT_LANGUAGE_UNSUPPORTED
import com.talronor.clm.mobile.bp.SIGN_UP
import com.talronor.clm.mobile.bp.WALKTHROUGHT
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.instance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** Job 2: choosing the app language on the language screens. */
@RunWith(RobolectricTestRunner::class)
class BpSelectLanguageTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    /**
     * Captured when the test instance is built, before any choice changes the locale, and put back
     * after each test so later tests start from the same default.
     */
    private val defaultLocale = Locale.getDefault()
    /**
     * A getter, so every read asks the container again instead of keeping one instance.
     */
    private val sync get() = BpHost.app.kodein.instance<SynchronizationContract.SynchronizationUseCase>()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun choosingDutchStoresItSwitchesTheLocaleAndOpensTheWalkthrough() {
        val activity = BpHost.launchPastSplash().get()
        BpHost.navigator.navigate(SELECT_LANGUAGE)
        BpHost.awaitMain { activity.findViewById<View>(R.id.view_select_language_q8_button_nederlands) != null }

        activity.findViewById<View>(R.id.view_select_language_q8_button_nederlands).performClick()
        // Waits for both the navigation and the stored preference, since either may come first.
        BpHost.awaitMain { BpHost.navigator.currentScreen() !is SELECT_LANGUAGE && sync.getLocalPreference("LANGUAGE") != null }

        assertTrue(BpHost.navigator.currentScreen() is WALKTHROUGHT)
        assertEquals("nl", sync.getLocalPreference("LANGUAGE"))
        // The activity's configuration must carry the new language as well, not only the stored
        // preference.
        assertEquals("nl", activity.resources.configuration.locales[0].language)
    }

    @Test
    fun afterTheWalkthroughTheUnsupportedLanguageScreenGoesToSignUp() {
        val activity = BpHost.launchPastSplash().get()
        var seen = false
        // The walkthrough is marked as seen first, so the choice below leads to sign-up. The write
        // is asynchronous, so the flag set in subscribe is awaited before navigating.
        sync.setLocalPreference("WALKTHROUGH_SEEN", "true").subscribe { seen = true }
        BpHost.awaitMain { seen }
        BpHost.navigator.navigate(SELECT_LANGUAGE_UNSUPPORTED)
        BpHost.awaitMain { activity.findViewById<View>(R.id.view_unsupported_select_language_q8_button_francais) != null }

        activity.findViewById<View>(R.id.view_unsupported_select_language_q8_button_francais).performClick()
        BpHost.awaitMain { BpHost.navigator.currentScreen() !is SELECT_LANGUAGE_UNSUPPORTED && sync.getLocalPreference("LANGUAGE") != null }

        assertTrue(BpHost.navigator.currentScreen() is SIGN_UP)
        assertEquals("fr", sync.getLocalPreference("LANGUAGE"))
    }
}
