/*
 * Signs a member in, opens the badges screen and checks two things: a badge tile opens its
 * details, and choosing a category in the filter leaves only that category's badges in every
 * non-empty grid. Grids are found by walking the activity's view tree for each BpBadgesListScreen.
 * Badge names are read from the grid children that are laid out, so only attached tiles count,
 * which is why the tall screen qualifier is set. Process-wide filter state in CLMDialogViewModel
 * is reset before and after each test, so one run never sees another's predicate or observers.
 */
package com.talronor.clm.mobile.bp.badges

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobile.bp.BADGES_SCREEN
import com.talronor.clm.mobile.bp.BADGE_DETAILS_SCREEN
import com.talronor.clm.mobile.bp.BADGE_FILTER_SCREEN
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.badges.presentation.BpBadgesListScreen
import com.talronor.clm.mobile.bp.badges.presentation.details.BpBadgesDetailsScreen
import com.talronor.clm.mobile.bp.badges.presentation.filter.BpBadgesFilterScreen
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.talronor.clm.mobile.bp.transactions.presentation.BpTransactionDialog
import com.talronor.clm.mobile.bp.util.component.BpRadioButton
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.presentation.CLMDialogViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 22 (badges: list, category filter, details) through the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // all five badges of the first tab laid out at once
class BpBadgesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    /** The filter and its listeners live in process-wide objects (earlier tests leave listeners there); each test starts without them. */
    @Before @After
    fun clearFilter() {
        // A fresh CLMFilterPredicate replaces whatever category an earlier test picked.
        CLMDialogViewModel.filterPredicate = CLMFilterPredicate()
        CLMDialogViewModel.observers.clear()
    }

    /** The badge grids of the tabs (all, achieved, available) as laid out. */
    private fun grids(activity: Activity): List<RecyclerView> =
        BpMemberApp.findAll(activity.window.decorView, BpBadgesListScreen::class.java)
            .map { it.findViewById<CLMListView>(R.id.view_badges_grid).recyclerView }

    /** The grid showing all of [wanted] (only the first tab shows achieved and open badges together). */
    private fun gridWith(activity: Activity, wanted: List<String>): RecyclerView {
        // This is assigned inside the wait lambda, so the grid that satisfied the check is the one
        // returned.
        var grid: RecyclerView? = null
        // The first lambda gives the names in each grid. The second lambda both picks the grid and
        // decides whether the wait is over.
        BpMemberApp.awaitThat({ grids(activity).map { names(it) } }) {
            grid = grids(activity).firstOrNull { names(it).containsAll(wanted) }; grid != null
        }
        // This is non-null only if the predicate ever returned true.
        return grid!!
    }

    /**
     * Only children currently attached to the RecyclerView are read. Their positions match
     * getChildAt, and the click in the first test relies on that.
     */
    private fun names(grid: RecyclerView) = (0 until grid.childCount)
        .map { grid.getChildAt(it).findViewById<CLMLabel>(R.id.badge_name).text.toString() }

    @Test
    fun theBadgesAreListedAndOpenTheirDetails() {
        val activity = BpMemberApp.launchSignedIn("bp-badges@example.com")
        BpHost.navigator.navigate(BADGES_SCREEN)
        val grid = gridWith(activity, listOf("Welcome", "Your voice"))

        // Clicks the child at the same index that names() reported for the badge. For example, if
        // the names are [Your voice, Welcome], the second child is clicked.
        grid.getChildAt(names(grid).indexOf("Welcome")).performClick()
        BpMemberApp.await { BpHost.navigator.currentScreen() is BADGE_DETAILS_SCREEN }
        val details = BpMemberApp.screen<BpBadgesDetailsScreen>(activity)
        // The category and status are asserted only after the name label reads Welcome, so both
        // labels are read for that badge.
        BpMemberApp.awaitThat({ BpMemberApp.texts(details) }) { details.findViewById<CLMLabel>(R.id.badgeName).text.toString() == "Welcome" }
        // The expected text comes from the formatted resource string, so the test follows any
        // change in its wording.
        assertEquals(activity.getString(R.string.screen_badge_details_category, "Loyalty"),
            details.findViewById<CLMLabel>(R.id.badgeCategory).text.toString())
        assertEquals(activity.getString(R.string.screen_badge_details_status,
            activity.getString(R.string.screen_badge_details_status_achieved)),
            details.findViewById<CLMLabel>(R.id.badgeStatus).text.toString())
    }

    @Test
    fun aChosenCategoryLeavesOnlyItsBadges() {
        val activity = BpMemberApp.launchSignedIn("bp-badges-filter@example.com")
        BpHost.navigator.navigate(BADGES_SCREEN)
        gridWith(activity, listOf("Welcome"))
        BpHost.navigator.navigate(BADGE_FILTER_SCREEN)
        val filter = BpMemberApp.screen<BpBadgesFilterScreen>(activity)

        var spinner: View? = null
        // The spinner is clicked only once a click listener is attached to it.
        BpMemberApp.await { spinner = filter.findViewById(R.id.spinner_layout); spinner?.hasOnClickListeners() == true }
        spinner!!.performClick()
        var dialog: BpTransactionDialog? = null
        BpMemberApp.await {
            // A dialog fragment counts only once its view exists, so a dialog still being created
            // is passed over.
            dialog = (activity as FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<BpTransactionDialog>().firstOrNull { it.view != null }
            dialog != null
        }
        // The radio button is picked by its label rather than its position, so a change in option
        // order does not affect the test.
        val explorer = BpMemberApp.findAll(dialog!!.requireView(), BpRadioButton::class.java)
            .first { it.getLabel() == "Explorer" }
        // The click goes to the inner radio_button_1_root view, not to the BpRadioButton itself.
        explorer.findViewById<View>(R.id.radio_button_1_root).performClick()
        // The update button is pressed only after the chosen option has closed the dialog.
        BpMemberApp.await { dialog!!.view == null }
        // The filter screen is looked up again here instead of reusing the earlier filter
        // reference.
        BpMemberApp.screen<BpBadgesFilterScreen>(activity)
            .findViewById<View>(R.id.screen_badges_filter_update_view_q8).performClick()

        BpMemberApp.awaitThat({ BpHost.navigator.currentScreen() }) { BpHost.navigator.currentScreen() is BADGES_SCREEN }
        // Left: the explorer badges, none achieved yet.
        BpMemberApp.awaitThat({ grids(activity).map { names(it) } }) {
            // Empty grids are dropped, because tabs with no matching badge show nothing. Each
            // remaining grid must hold exactly the two explorer badges.
            val shown = grids(activity).map { names(it).toSet() }.filter { it.isNotEmpty() }
            // shown.isNotEmpty() keeps an all-empty state from passing, since all() is true on an
            // empty list.
            shown.isNotEmpty() && shown.all { it == setOf("Your voice", "Pay at the pump") }
        }
    }
}
