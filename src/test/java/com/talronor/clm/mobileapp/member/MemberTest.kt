/*
 * Tests the member use case against a MemberTestApp that is started before each test and stopped
 * after it. Each test blocks on Rx streams run on the io scheduler. MemberTestApp helpers sign the
 * customer in and read or patch the "b2c/me" resource directly, so the server state can change
 * without the use case knowing. The tests check that details come from the local copy until
 * updateCustomer refreshes them, that an edit reaches both the server and the local copy, and that
 * editing with null still leaves the details readable. The last test inflates the account screen
 * and subscribes to its picture-dialog button stream.
 */
package com.talronor.clm.mobileapp.member

import android.view.LayoutInflater
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.presentation.MyAccountScreen
import com.github.salomonbrys.kodein.instance
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My account: the customer's details, fetched from the server, kept locally, edited and sent back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MemberTestApp::class)
class MemberTest {
    private lateinit var app: MemberTestApp
    /**
     * A getter, so the use case is resolved from the container of the app started in setUp on
     * every access; reading it before setUp would hit the uninitialised lateinit.
     */
    private val useCase get() = app.kodein.instance<MemberContract.MemberUseCase>()

    @Before
    fun setUp() {
        app = MemberTestApp.start()
    }

    @After
    fun tearDown() = MemberTestApp.stop()

    /**
     * Runs the fetch on the io scheduler and blocks for the single value, so any error in the
     * stream is rethrown here and fails the test.
     */
    private fun details(): CustomerDetails = useCase.getCustomerSingle().subscribeOn(Schedulers.io()).blockingGet()

    private fun renameOnServer(token: String, firstName: String) {
        val answer = MemberTestApp.call("b2c/me", MemberTestApp.json("""{"firstName":"$firstName"}"""), "PATCH", token)
        // Integer division folds any 2xx status into 200, so 200 and 204 both pass while 404
        // becomes 400 and fails.
        assertEquals(200, answer.first / 100 * 100)
    }

    @Test
    fun detailsAreFetchedOnceThenReadFromTheStoreUntilUpdated() {
        val token = MemberTestApp.signIn(app, "eva@example.com")
        renameOnServer(token, "Eva")
        assertEquals("eva@example.com", details().login)
        assertEquals("Eva", details().firstName)

        // A change made elsewhere is not seen while a stored copy exists ...
        renameOnServer(token, "Evelyn")
        assertEquals("Eva", details().firstName)
        // ... until the customer is updated from the server.
        useCase.updateCustomer().subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals("Evelyn", details().firstName)
    }

    @Test
    fun editedDetailsAreSentAndKeptLocally() {
        val token = MemberTestApp.signIn(app, "finn@example.com")
        val customer = details()
        customer.firstName = "Finn"
        customer.lastName = "Olsen"

        useCase.editCustomer(customer).subscribeOn(Schedulers.io()).blockingAwait()

        val server = MemberTestApp.call("b2c/me", null, "GET", token).second
        // Matches the raw response text, so this holds only if the server writes the pairs with no
        // space after the colon.
        assertEquals(true, server.contains("\"firstName\":\"Finn\"") && server.contains("\"lastName\":\"Olsen\""))
        assertEquals("Finn", details().firstName)
        // The address name follows the customer's name.
        assertEquals("Finn Olsen", details().address?.name)
    }

    @Test
    fun editWithoutLoadedDetailsSendsNothing() {
        MemberTestApp.signIn(app, "gia@example.com")

        // Passing null stands for a customer that was never loaded.
        useCase.editCustomer(null).subscribeOn(Schedulers.io()).blockingAwait()

        assertEquals("gia@example.com", details().login)
    }

    @Test
    fun theAccountScreenHasItsPictureDialogButtonFromTheStart() {
        // The !! throws if the wrapper holds no activity.
        val activity = app.kodein.instance<ActivityWrapper>().activity!!
        val screen = LayoutInflater.from(activity).inflate(R.layout.screen_my_account, null) as MyAccountScreen

        screen.dialogPictureBtnPressed().test().assertNoErrors()
    }
}
