/*
 * Drives the home screen through the whole app: a member signs in, every consent is saved as
 * given, and then the home screen is opened. Each check polls the live view tree with awaitMain,
 * because the header and the rows fill in asynchronously. texts() counts only labels that are
 * actually shown, so rows that are hidden or scrolled away do not match.
 */
package com.talronor.clm.mobile.bp.home

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.HOME_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpSignIn
import com.talronor.clm.mobile.bp.login.BpSignIn.await
import com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetails
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 8 (home dashboard): the signed-in member's header, the rewards and offers rows. */
@RunWith(RobolectricTestRunner::class)
class BpHomeJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    /**
     * Returns null when the id is not in the current layout, which is why callers read it through
     * safe calls inside awaitMain.
     */
    private fun label(activity: FragmentActivity, id: Int) = activity.findViewById<CLMLabel>(id)

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    fun theHomeGreetsTheSignedInMember() {
        val activity = BpHost.launchPastSplash().get()
        BpSignIn.signIn("home@example.com")
        // This runs before navigating, so the stored customer already has every consent when the
        // home screen first reads it.
        giveAllConsents()

        BpHost.navigator.navigate(HOME_SCREEN)
        BpHost.awaitMain { label(activity, R.id.home_title_label)?.text?.toString() == "Hello, Ana" }

        // The guest view must be GONE, not merely invisible, once a member is signed in.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.home_guest_user_view).visibility)

        // the rewards and offers rows show what the server offers
        val root = activity.window.decorView
        BpHost.awaitMain { "Travel mug" in root.texts(R.id.home_item_reward_title) } // lowest advert probability first
        // Scrolled again on each try: a later render of the list may come after the first scroll.
        val list = activity.findViewById<CLMListView>(R.id.homeComponentsList).recyclerView
        BpHost.awaitMain { list.scrollToPosition(1); "Double points on Ultimate" in root.texts(R.id.home_item_title) } // top priority first
    }

    /**
     * A depth-first walk that keeps, in layout order, the text of each shown label with the given
     * id. isShown also needs every ancestor to be visible, so labels inside hidden containers are
     * left out.
     */
    private fun View.texts(id: Int): List<String> = when {
        this is CLMLabel && this.id == id && isShown -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(id) }
        else -> emptyList()
    }

    /** The member answers the consents the app asks for (else it shows the incomplete-data prompt). */
    private fun giveAllConsents() {
        val members = BpHost.app.kodein.instance<MemberContract.MemberUseCase>()
        // The cast throws ClassCastException if the use case yields another customer type, because
        // the permission fields set below exist only on BpCustomerDetails.
        val customer = members.getCustomerSingle().await() as BpCustomerDetails
        customer.permissions.apply { adverts = true; analytics = true; geoLocation = true; thirdPartyAdverts = true }
        customer.termAndConditionAcceptance = true
        // Blocks until the edit is saved, so the consents are in place before the test navigates.
        members.editCustomer(customer).await()
    }
}
