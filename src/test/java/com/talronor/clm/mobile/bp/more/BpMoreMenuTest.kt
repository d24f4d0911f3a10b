/*
 * Exercises the more menu as seen by a visitor who has not signed in. openMoreMenu launches past
 * the splash and navigates to the menu. clickRow finds a row by its label string and taps it,
 * retrying until the list has that row. The tests follow the terms entry to a web page and the
 * tutorials entry to a four-page pager. They follow the contact entry through help categories to
 * an article, and the under-construction screen's back arrow to the menu. Screens are checked
 * through the navigator and through views' Robolectric shadows, such as a web view's last loaded
 * URL or data.
 */
package com.talronor.clm.mobile.bp.more

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.CONTACT_SCREEN
import com.talronor.clm.mobile.bp.HELP_ARTICLE_SCREEN
import com.talronor.clm.mobile.bp.HELP_CATEGORY_SCREEN
import com.talronor.clm.mobile.bp.HELP_COMPONENT_SCREEN
import com.talronor.clm.mobile.bp.MORE_MENU_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.TUTORIALS
import com.talronor.clm.mobile.bp.UNDER_CONSTRUCTION
import com.talronor.clm.mobile.bp.WEB_COMPONENT_SCREEN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 26: the more menu of a visitor who has not signed in, the in-app terms page it opens, the help
 * pages reached from its contact entry and the under-construction screen; job 3's tutorials, opened
 * from this menu.
 */
@RunWith(RobolectricTestRunner::class)
class BpMoreMenuTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    private val navigator get() = BpHost.navigator

    private fun openMoreMenu(): Activity {
        val activity = BpHost.launchPastSplash().get()
        navigator.navigate(MORE_MENU_SCREEN)
        // Waits for the list view as well, because clickRow searches inside it.
        BpHost.awaitMain { navigator.currentScreen() is MORE_MENU_SCREEN && activity.findViewById<View>(R.id.menuMoreComponentsList) != null }
        return activity
    }

    /** The list row whose label [id] shows [text]. */
    private fun row(view: View, text: String, id: Int = R.id.moreMenuItemName): View? {
        // A match returns the label's parent, the row that takes the click.
        if (view is TextView && view.id == id && view.text == text) return view.parent as View
        // Searches depth-first over the children, and the first match found wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) row(view.getChildAt(i), text, id)?.let { return it }
        return null
    }

    private fun clickRow(activity: Activity, textId: Int) {
        val text = activity.getString(textId)
        var found: View? = null
        // also stores the match while the condition tests it, so the row found by the last poll is
        // the one clicked.
        BpHost.awaitMain { row(activity.findViewById(R.id.menuMoreComponentsList), text).also { found = it } != null }
        found!!.performClick()
    }

    @Test
    fun theVisitorsTermsEntryOpensTheProgrammePartnersTermsPage() {
        val activity = openMoreMenu()
        // The guest header is shown and the member header is gone, since no one is signed in.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.menuMoreGuestHeader).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.menuMoreHeader).visibility)

        clickRow(activity, R.string.menu_terms_title)
        BpHost.awaitMain { navigator.currentScreen() is WEB_COMPONENT_SCREEN }

        // SYS_BP_PRT_PRD_CODE names the partner whose terms page the server lists.
        BpHost.awaitMain { activity.findViewById<WebView>(R.id.web_component_web_view)?.let { shadowOf(it).lastLoadedUrl } != null }
        // The page address is compared as loaded into the web view, once the wait above has seen
        // any URL.
        assertEquals("https://example.org/terms/bp", shadowOf(activity.findViewById<WebView>(R.id.web_component_web_view)).lastLoadedUrl)
    }

    @Test
    fun theTutorialsEntryOpensTheTutorialsWithOneTabPerPage() {
        val activity = openMoreMenu()

        clickRow(activity, R.string.menu_tutorials)
        BpHost.awaitMain { navigator.currentScreen() is TUTORIALS && activity.findViewById<View>(R.id.screen_tutorials_view_pager) != null }

        val pager = activity.findViewById<ViewPager>(R.id.screen_tutorials_view_pager)
        val tabs = activity.findViewById<TabLayout>(R.id.screen_tutorials_TabIndicator)
        // The pager and the tab strip both count four pages, one tab each; selecting tab index 2
        // must move the pager to page 2, so the tabs drive the pager.
        assertEquals(4, pager.adapter!!.count)
        assertEquals(4, tabs.tabCount)
        tabs.getTabAt(2)!!.select()
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun theContactEntrysQuestionsOpenTheHelpArticlesByCategory() {
        val activity = openMoreMenu()
        clickRow(activity, R.string.menu_communication_contact_title)
        BpHost.awaitMain { navigator.currentScreen() is CONTACT_SCREEN && activity.findViewById<View>(R.id.screen_contact_q_and_a) != null }

        activity.findViewById<View>(R.id.screen_contact_q_and_a).performClick()
        // The server's CMA_HELP articles, grouped by their category.
        fun helpRow(text: String) = row(activity.window.decorView, text, R.id.helpComponentItemTitle)
        // Help rows are found by their title view anywhere in the window; both categories must be
        // listed before one is opened.
        BpHost.awaitMain { navigator.currentScreen() is HELP_COMPONENT_SCREEN && helpRow("Points") != null && helpRow("Account") != null }
        helpRow("Points")!!.performClick()
        BpHost.awaitMain { navigator.currentScreen() is HELP_CATEGORY_SCREEN && helpRow("How do I earn points?") != null }
        // Inside the Points category, an article from elsewhere must not be listed.
        assertNull(helpRow("I forgot my password"))

        helpRow("How do I earn points?")!!.performClick()
        // The article is loaded as data with a base URL rather than as a URL, so its text is read
        // from that data.
        fun page() = activity.findViewById<WebView?>(R.id.helpArticleWebView)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
        BpHost.awaitMain { navigator.currentScreen() is HELP_ARTICLE_SCREEN && page() != null }
        assertTrue(page()!!.contains("1 point per euro"))
    }

    @Test
    fun theUnderConstructionScreensBackArrowReturnsToTheMenu() {
        val activity = openMoreMenu()
        navigator.navigate(UNDER_CONSTRUCTION)
        BpHost.awaitMain { navigator.currentScreen() is UNDER_CONSTRUCTION && activity.findViewById<View>(R.id.toolbar) != null }

        val back = activity.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.back)
        assertEquals(View.VISIBLE, back.visibility)
        // Tapping the arrow must return the navigator to the menu opened before.
        back.performClick()
        BpHost.awaitMain { navigator.currentScreen() is MORE_MENU_SCREEN }
    }
}
