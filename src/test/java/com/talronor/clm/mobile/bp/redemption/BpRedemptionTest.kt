/*
 * Drives the member app under Robolectric against the server BpHost starts, covering the rewards
 * catalogue, wishlist, ratings and the basket from checkout to redemption. Each test signs a
 * member in and moves between screens, either with BpHost.navigator or by clicking the views a
 * member would use. Before each next step it waits on a condition over the current screen or its
 * visible texts. Results are read back from the screen and from the server, whose balances show
 * what an order cost. The balance asserts assume a new member holds 500 points, so a coffee at 150
 * leaves 350.
 */
package com.talronor.clm.mobile.bp.redemption

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobile.bp.BASKET_CHECKOUT_SCREEN
import com.talronor.clm.mobile.bp.BASKET_CONFIRMATION_SCREEN
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.REWARD_CATALOG_SCREEN_FROM_MENU
import com.talronor.clm.mobile.bp.REWARD_COMMENT_SCREEN
import com.talronor.clm.mobile.bp.REWARD_DETAILS_SCREEN
import com.talronor.clm.mobile.bp.REWARD_FILTERS_SCREEN
import com.talronor.clm.mobile.bp.REWARD_SCREEN
import com.talronor.clm.mobile.bp.REWARD_WISHLIST_SCREEN
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.google.android.material.tabs.TabLayout
import com.talronor.clm.mobile.bp.onetimepassword.presentation.BpOtpInsertCodeDialog
import com.talronor.clm.mobile.bp.util.component.BpCheckbox
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMRatingBar
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Jobs 12 (rewards catalogue) and 13 (basket: summary, checkout, confirmation, redemption with OTP) through the app. */
@RunWith(RobolectricTestRunner::class)
class BpRedemptionTest {
    /**
     * Starts the server once for the whole class, before any test runs; each test signs in under
     * its own member so that balances stay apart.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    /**
     * Collects the texts of the activity's current screen as a collection, so `in` below needs an
     * exact element match, not a substring.
     */
    private fun texts(activity: FragmentActivity) = BpMemberApp.screenTexts(activity)

    @Test
    fun theCatalogueLeadsFromACategoryToARewardsDetails() {
        val activity = BpMemberApp.launchSignedIn("rewards-job@example.com", home = true)

        // Opens the catalogue as its menu entry does; the category row is tapped only once its
        // label is on screen.
        BpHost.navigator.navigate(REWARD_CATALOG_SCREEN_FROM_MENU)
        BpMemberApp.await { "Food & drink" in texts(activity) }
        BpMemberApp.tapRow(BpMemberApp.shown(activity), "Food & drink")
        // The condition checks both the screen type and the reward's name, so the list left behind
        // cannot satisfy it.
        BpMemberApp.await { BpHost.navigator.currentScreen() is REWARD_SCREEN && "Free coffee" in texts(activity) }
        BpMemberApp.tapRow(BpMemberApp.shown(activity), "Free coffee")

        // The description proves the details loaded the tapped reward, not only that the screen
        // type changed.
        BpMemberApp.await { BpHost.navigator.currentScreen() is REWARD_DETAILS_SCREEN
            && "A coffee of any size in our shops." in texts(activity) }
    }

    /**
     * A fixed 411×731 dp screen and native graphics give the tab layout real sizes to lay out and
     * click.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePartnersTabLeadsToAPartnersRewards() {
        val activity = BpMemberApp.launchSignedIn("partners-job@example.com", home = true)
        BpHost.navigator.navigate(REWARD_CATALOG_SCREEN_FROM_MENU)
        // getTabAt returns null for an index past the current tabs, so this waits until at least
        // two tabs exist.
        BpMemberApp.await { activity.findViewById<TabLayout>(R.id.rewardCatalogTabLayout)?.getTabAt(1) != null }
        // Clicks the tab's own view, as a touch would, rather than selecting the tab in code.
        activity.findViewById<TabLayout>(R.id.rewardCatalogTabLayout).getTabAt(1)!!.view.performClick()

        BpMemberApp.await { "Lavado Express" in texts(activity) }
        BpMemberApp.tapRow(BpMemberApp.shown(activity), "Lavado Express")
        BpMemberApp.await { BpHost.navigator.currentScreen() is REWARD_SCREEN && "Express car wash" in texts(activity) }
        // The coffee from the category test must not appear in this partner's list.
        assertTrue("Free coffee" !in texts(activity))
    }

    @Test
    fun aRewardMarkedInTheListShowsOnTheWishlist() {
        val activity = BpMemberApp.launchSignedIn("wishlist-job@example.com", home = true)
        // Opens the reward list directly on the category key FOOD, skipping the catalogue.
        BpHost.navigator.navigate(REWARD_SCREEN, "FOOD")
        BpMemberApp.await { "Free coffee" in texts(activity) }
        // The heart on the reward's row of the list.
        fun hearts(v: View): List<View> = if (v is RecyclerView) (0 until v.childCount).map { v.getChildAt(it) }
            .filter { "Free coffee" in BpMemberApp.texts(it) }.map { it.findViewById<View>(R.id.addToWishlist) }
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { hearts(g.getChildAt(it)) } } ?: emptyList()
        // hearts walks down from the list. Inside a RecyclerView it keeps the bound rows whose
        // texts include the coffee and takes their wishlist button. Elsewhere it recurses through
        // every ViewGroup child and returns nothing for plain views. first() throws if no such row
        // is bound, so the test fails here.
        hearts(activity.findViewById(R.id.rewardsList)).first().performClick()

        // The wait requires the wishlist screen itself, so the coffee seen on the list just left
        // does not count.
        BpHost.navigator.navigate(REWARD_WISHLIST_SCREEN)
        BpMemberApp.await { BpHost.navigator.currentScreen() is REWARD_WISHLIST_SCREEN && "Free coffee" in texts(activity) }
    }

    @Test
    fun aStarRatingSentFromTheDetailsIsCountedAndLeadsBack() {
        val email = "review-job@example.com"
        val activity = BpMemberApp.launchSignedIn(email)
        // Opens the details directly by the reward key COFFEE; the rate label is clicked only once
        // it shows and the name has loaded.
        BpHost.navigator.navigate(REWARD_DETAILS_SCREEN, "COFFEE")
        BpMemberApp.await { activity.findViewById<View>(R.id.rewardDetailsRateLabel)?.isShown == true && "Free coffee" in texts(activity) }
        activity.findViewById<View>(R.id.rewardDetailsRateLabel).performClick()
        BpMemberApp.await { BpHost.navigator.currentScreen() is REWARD_COMMENT_SCREEN && activity.findViewById<View>(R.id.commentButton)?.isShown == true }

        // findViewWithTag matches tags with equals, so the boxed Int 4 finds the star that carries
        // that tag.
        activity.findViewById<CLMRatingBar>(R.id.ratingVote).findViewWithTag<View>(4).performClick()
        activity.findViewById<View>(R.id.commentButton).performClick()

        // Back on the details, reloaded from the server, which now counts the vote.
        BpMemberApp.await { BpHost.navigator.currentScreen() is REWARD_DETAILS_SCREEN && "Votes: 1" in texts(activity) }
    }

    @Test
    fun aPricePlansRadioButtonIsTintedWithTheStylesColourOnlyWhenChecked() {
        val activity = BpMemberApp.launchSignedIn("price-plan-tint@example.com")
        BpHost.navigator.navigate(REWARD_DETAILS_SCREEN, "COFFEE")
        BpMemberApp.await { (activity.findViewById<RadioGroup>(R.id.rewardDetailsPricePlansRadioGroup)?.childCount ?: 0) > 0 }
        // The first button of the price-plan group is enough; the non-null assertion requires a
        // tint list to be set on it.
        val tint = (activity.findViewById<RadioGroup>(R.id.rewardDetailsPricePlansRadioGroup).getChildAt(0) as RadioButton).buttonTintList!!
        // The expected colours come from the activity's injected CLMResourcesResolver, not from
        // literal values.
        val resolver = activity.injector().instance<CLMResourcesResolver>()
        // The screen's style is SECONDARY: checked takes the secondary colour, unchecked the onSurface variant.
        assertEquals(resolver.resolveColor(R.string.styles_color_secondary), tint.getColorForState(intArrayOf(android.R.attr.state_checked), 0))
        // An empty state set yields the unchecked colour; the default 0 comes back only if no
        // entry matches, which fails the assert.
        assertEquals(resolver.resolveColor(R.string.styles_color_onSurface_variant), tint.getColorForState(intArrayOf(), 0))
    }

    /** Puts [reward] in the basket from its details and goes through checkout to the summary's order button. */
    private fun orderFromTheBasket(email: String, reward: String, rewardName: String, afterSignIn: () -> Unit): FragmentActivity {
        val activity = BpMemberApp.launchSignedIn(email)
        // afterSignIn runs between sign-in and the first navigation, so a test can change the
        // member's server settings before the basket exists.
        afterSignIn()
        BpHost.navigator.navigate(REWARD_DETAILS_SCREEN, reward)
        // Buy is clicked only once its button shows and the reward's name has loaded, so this
        // reward is the one that enters the basket.
        BpMemberApp.await { BpHost.navigator.currentScreen() is REWARD_DETAILS_SCREEN
            && activity.findViewById<View>(R.id.rewardDetailsBuyButton)?.isShown == true && rewardName in texts(activity) }
        activity.findViewById<View>(R.id.rewardDetailsBuyButton).performClick()
        // After adding, the test opens the checkout itself rather than depending on where Buy
        // leads.
        BpHost.navigator.navigate(BASKET_CHECKOUT_SCREEN)
        // The checkout must list the reward before it is checked out; its button leads to the
        // summary, whose order button sends the order.
        BpMemberApp.await { activity.findViewById<View>(R.id.basketCheckoutButton)?.isShown == true && rewardName in texts(activity) }
        activity.findViewById<View>(R.id.basketCheckoutButton).performClick()
        BpMemberApp.await { activity.findViewById<View>(R.id.basketSummaryOrderButton)?.isShown == true }
        activity.findViewById<View>(R.id.basketSummaryOrderButton).performClick()
        // Returns right after the order is sent; callers wait for what follows it.
        return activity
    }

    @Test
    fun aRedemptionConfirmedWithTheOneTimePasswordIssuesTheCoupon() {
        val email = "basket-job@example.com"
        // The lambda marks this member as needing a one-time password before the basket is built,
        // so ordering opens the code dialog.
        val activity = orderFromTheBasket(email, "COFFEE", "Free coffee") { BpHost.server.setOtpRequired(email, true) }

        // The dialog fragment must have a view before its field can be filled.
        BpMemberApp.await { activity.supportFragmentManager.fragments.any { it is BpOtpInsertCodeDialog && it.view != null } }
        val otp = activity.supportFragmentManager.fragments.first { it is BpOtpInsertCodeDialog }.view!!
        // The code the server last issued to this member is typed into the dialog and then
        // verified.
        otp.findViewById<CLMEditText>(R.id.insert_code_verificationCodeEditText).editInputText.setText(BpHost.server.lastOtpCode(email))
        otp.findViewById<View>(R.id.confirm_verification_verify_button).performClick()

        BpMemberApp.await { BpHost.navigator.currentScreen() is BASKET_CONFIRMATION_SCREEN }
        // 500 points less the coffee's 150 leave 350 once the confirmation shows.
        assertEquals(500L - 150, BpHost.server.points(email))
    }

    @Test
    fun aBasketBeyondTheBalanceCannotBeCheckedOut() {
        val email = "basket-too-much@example.com"
        // Starts past the splash without signing in, so the balance can be changed on the server
        // between enrolment and sign-in.
        val activity = BpHost.launchPastSplash().get()
        BpMemberApp.enrol(email)
        // 500 − 400 leaves 100 points, short of the coffee's 150.
        BpHost.server.addPoints(email, -400, "correction")
        BpMemberApp.signIn(email)
        BpHost.navigator.navigate(REWARD_DETAILS_SCREEN, "COFFEE")
        BpMemberApp.await { activity.findViewById<View>(R.id.rewardDetailsBuyButton)?.isShown == true && "Free coffee" in texts(activity) }
        activity.findViewById<View>(R.id.rewardDetailsBuyButton).performClick()
        BpHost.navigator.navigate(BASKET_CHECKOUT_SCREEN)

        // The server's pricing of the basket refuses it: its reason shows in place of the checkout button.
        BpMemberApp.await { texts(activity).any { it.startsWith("Not enough points") } }
        // `?.isShown != true` treats a missing button the same as a hidden one.
        assertTrue(activity.findViewById<View>(R.id.basketCheckoutButton)?.isShown != true)
        // A refused basket spends nothing: the balance stays at 100.
        assertEquals(100L, BpHost.server.points(email))
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCheckoutShowsTheEmptyBasketAndThenAPriceWithAMoneyPart() {
        val email = "basket-money@example.com"
        val activity = BpHost.launchPastSplash().get()
        BpMemberApp.enrol(email)
        // 500 points from enrolment plus these 500 make 1000, enough for a 600-point plan.
        BpHost.server.addPoints(email, 500, "bonus")
        BpMemberApp.signIn(email)
        BpHost.navigator.navigate(BASKET_CHECKOUT_SCREEN)
        // The empty basket's invitation text must show before anything is added.
        BpMemberApp.await { texts(activity).any { it.startsWith("Find something you like in") } }

        // The voucher's second price plan: 600 points and 4 euros.
        BpHost.navigator.navigate(REWARD_DETAILS_SCREEN, "FUEL_VOUCHER_10")
        // The tag is searched over the whole window, so the plan's button is found wherever the
        // details place it.
        BpMemberApp.await { activity.window.decorView.findViewWithTag<View>("FUEL10-600-4")?.isShown == true
            && activity.findViewById<View>(R.id.rewardDetailsBuyButton)?.isShown == true }
        // The plan is picked before Buy, so that plan goes into the basket and not the default
        // one.
        activity.window.decorView.findViewWithTag<View>("FUEL10-600-4").performClick()
        activity.findViewById<View>(R.id.rewardDetailsBuyButton).performClick()
        BpHost.navigator.navigate(BASKET_CHECKOUT_SCREEN)

        // The basket price must carry the money part, proving the plan with money was kept.
        BpMemberApp.await { activity.findViewById<TextView>(R.id.basketPrice)?.text?.contains("+ 4 €") == true }
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    fun theBalanceFilterKeepsTheRewardsTheMemberCanAfford() {
        val activity = BpMemberApp.launchSignedIn("filter-job@example.com", home = true)
        BpHost.navigator.navigate(REWARD_SCREEN, "FOOD")
        BpMemberApp.await { "Free coffee" in texts(activity) && "Premium car wash" in texts(activity) }
        // The filters screen must show its apply button before the balance checkbox is used.
        activity.findViewById<View>(R.id.reward_filter_icon).performClick()
        BpMemberApp.await { BpHost.navigator.currentScreen() is REWARD_FILTERS_SCREEN && activity.findViewById<View>(R.id.filer_apply)?.isShown == true }

        // BpCheckbox wraps a checkbox; clicking that inner view toggles it as a touch would.
        activity.findViewById<BpCheckbox>(R.id.filter_grid_available_points_check).checkBox.performClick()
        activity.findViewById<View>(R.id.filer_apply).performClick()

        // 500 points: the coffee (150) stays, the car wash (500) and dearer rewards go.
        BpMemberApp.await { BpHost.navigator.currentScreen() is REWARD_SCREEN && "Free coffee" in texts(activity) }
        assertTrue("Premium car wash" !in texts(activity) && "Travel mug" !in texts(activity))
    }
}
