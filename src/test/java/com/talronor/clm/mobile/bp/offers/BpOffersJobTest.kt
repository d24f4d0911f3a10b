/*
 * Exercises the offers screens through the app and, in one test, the offer repository on its own.
 * The UI tests sign in, navigate with BpHost.navigator and poll the view tree. labels() returns
 * the shown label views themselves, so a test can click their parent rows. Acceptance is confirmed
 * twice: once on screen, and once by reading the accepted offers back from the server with the
 * stored token.
 */
package com.talronor.clm.mobile.bp.offers

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.LOCATION_SCREEN_DETAILS
import com.talronor.clm.mobile.bp.MARKETINNG_OFFER_DETAILS_SCREEN
import com.talronor.clm.mobile.bp.MARKETINNG_OFFER_SCREEN_FROM_MENU
import com.talronor.clm.mobile.bp.OFFER_DETAILS_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpSignIn
import com.talronor.clm.mobile.bp.login.BpSignIn.await
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.talronor.clm.mobile.bp.offers.data.BpOfferRepository
import com.talronor.clm.mobile.bp.offers.data.BpRestOfferRepository
import com.talronor.clm.mobile.bp.offers.data.model.realm.BpOffer
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import io.reactivex.Single
import java.lang.reflect.Proxy
import retrofit2.Retrofit

/** Job 10 (offers): the member opens the offers, then one offer's details, and accepts it; an offer's details list its stations. */
@RunWith(RobolectricTestRunner::class)
class BpOffersJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    /**
     * Like a text search, but it returns the shown CLMLabel views with the given id, depth-first.
     */
    private fun View.labels(id: Int): List<CLMLabel> = when {
        this is CLMLabel && this.id == id && isShown -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).labels(id) }
        else -> emptyList()
    }

    @Test
    fun theMemberAcceptsAnOfferFromItsDetails() {
        val activity: FragmentActivity = BpHost.launchPastSplash().get()
        BpSignIn.signIn("offers@example.com")
        val root = activity.window.decorView

        BpHost.navigator.navigate(MARKETINNG_OFFER_SCREEN_FROM_MENU)
        // Two shown titles mean the offers list has loaded.
        BpHost.awaitMain { root.labels(R.id.offerTitle).size == 2 }
        val first = root.labels(R.id.offerTitle).first { it.text.toString() == "Double points on Ultimate" }
        (first.parent as View).performClick()
        BpHost.awaitMain { BpHost.navigator.currentScreen() is MARKETINNG_OFFER_DETAILS_SCREEN }
        // Waits for the title on the details screen as well, since the screen switch can come
        // before its content.
        BpHost.awaitMain { root.labels(R.id.offerTitle).any { it.text.toString() == "Double points on Ultimate" } }

        BpHost.awaitMain { activity.findViewById<View>(R.id.offerAcceptButton)?.isShown == true }
        activity.findViewById<View>(R.id.offerAcceptButton).performClick()
        BpHost.awaitMain { activity.findViewById<View>(R.id.offerAcceptedLabel).isShown }

        // Takes the token from the app's container and calls the accepted-offers endpoint
        // directly, so the check reads what the server recorded.
        val token = BpHost.app.kodein.instance<Architecture.TokenRepository>().getToken().await()
        val accepted = BpHost.app.kodein.instance<Retrofit>().create(BpRestOfferRepository::class.java)
            .getAcceptedOffers(token.token).blockingGet()
        // Exactly one accepted offer, with the expected code, is allowed.
        assertEquals(listOf("ULTIMATE_DOUBLE"), accepted.map { it.code })
        assertTrue(activity.findViewById<View>(R.id.offerAcceptLayout).visibility == View.GONE)
    }

    @Test
    fun theSearchKeepsTheOffersWhoseTextHoldsTheQuery() {
        val activity: FragmentActivity = BpHost.launchPastSplash().get()
        BpSignIn.signIn("offer-search@example.com")
        val root = activity.window.decorView
        BpHost.navigator.navigate(MARKETINNG_OFFER_SCREEN_FROM_MENU)
        BpHost.awaitMain { root.labels(R.id.offerTitle).size == 2 }

        // A refresh of the stored offers that lands after the query shows the full list again (the
        // view model's own behaviour): the query is typed again then, as a person would.
        val search = activity.findViewById<android.widget.EditText>(R.id.marketing_offers_search_edit_text)
        // setText runs only while the count is not yet one, so a list that is already narrowed is
        // not retyped. The padding and the uppercase letters mean the query must be trimmed and
        // matched regardless of case.
        BpHost.awaitMain { if (root.labels(R.id.offerTitle).size != 1) search.setText("  SHOP "); root.labels(R.id.offerTitle).size == 1 }

        assertEquals("5% off in the shop", root.labels(R.id.offerTitle).single().text.toString())
    }

    @Test
    fun anOfferWithoutAnEndDateIsNotTakenAsEnding() {
        BpHost.launchPastSplash()
        BpSignIn.signIn("offer-open@example.com")
        val offer = BpOffer(code = "OPEN", endDate = null)
        // A dynamic proxy implements the remote interface. Every method answers with Single.just:
        // getOffers gives the open-ended offer, and every other method gives an empty list.
        val remote = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BpRestOfferRepository::class.java)) { _, m, _ ->
            Single.just(if (m.name == "getOffers") listOf(offer) else emptyList()) } as BpRestOfferRepository
        val k = BpHost.app.kodein
        var done = false
        // The other dependencies come from the app's container. done turns true only in the
        // success callback, so an error leaves it false.
        BpOfferRepository(k.instance(), remote, k.instance(), k.instance()).updateOffers().subscribe { done = true }
        BpHost.awaitMain { done }
        // The instance handed to the proxy is the one checked, so its flag is read as the update
        // left it.
        assertFalse(offer.hasEndDate)
    }

    // At a phone's size both station rows are on the screen.
    @Test @Config(qualifiers = "w411dp-h731dp")
    fun anOfferTiedToStationsListsThemAndARowOpensTheStation() {
        val activity = BpMemberApp.launchSignedIn("offer-stations@example.com", home = true)
        val root = activity.window.decorView

        BpHost.navigator.navigate(OFFER_DETAILS_SCREEN, "SHOP5")
        // Names are sorted before comparing, since row order is not under test.
        BpHost.awaitMain { root.labels(R.id.offer_details_location_name).map { it.text.toString() }.sorted() == listOf("BP Castellana", "BP Gran Vía") }
        (root.labels(R.id.offer_details_location_name).first().parent.parent as View).performClick()
        BpHost.awaitMain { BpHost.navigator.currentScreen() is LOCATION_SCREEN_DETAILS }
    }
}
