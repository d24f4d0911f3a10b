/*
 * Robolectric tests of enrolment against the graph and the test server that LoginTestApp starts
 * fresh for each test. Form records are turned into EnrollmentData by make, which the
 * EnrollUseCase then sends. Results are checked on the server, in the local repository, and on an
 * enrolment page bound by EnrollAdapter, whose next button follows the mandatory fields.
 */
package com.talronor.clm.mobileapp.enroll

import android.view.LayoutInflater
import android.widget.CompoundButton
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetails
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.enroll.data.Address
import com.talronor.clm.mobileapp.enroll.data.EnrollRecordData
import com.talronor.clm.mobileapp.enroll.data.EnrollRecordType
import com.talronor.clm.mobileapp.enroll.data.EnrollmentData
import com.talronor.clm.mobileapp.enroll.presentation.EnrollAdapter
import com.talronor.clm.mobileapp.enroll.presentation.OnEnrollClickListener
import com.talronor.clm.mobileapp.login.LoginTestApp
import com.github.salomonbrys.kodein.instance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LoginTestApp::class)
class EnrollTest {
    private lateinit var app: LoginTestApp

    @Before
    fun setUp() {
        app = LoginTestApp.start()
    }

    @After
    fun tearDown() = LoginTestApp.stop()

    @Test
    fun formRecordsBecomeTheEnrolmentRequestAndTheLoginIsKept() {
        val data = EnrollmentData()
        // make maps each record onto a field by name. A record whose parent is "address" goes to
        // the address, an empty birthDate becomes 0, the value "T" sets termsAndConditions, and
        // FROM_ATTRIBUTE records become customer attributes coded by their name.
        data.make(listOf(
            EnrollRecordData("firstName", value = "Dora"),
            EnrollRecordData("login", value = "dora"),
            EnrollRecordData("birthDate", value = ""),
            EnrollRecordData("email", value = "dora@example.com", parent = "address"),
            EnrollRecordData("password", value = "secret123"),
            EnrollRecordData("termsAndConditions", value = "T"),
            EnrollRecordData("CAR", value = "yes", recordType = EnrollRecordType.FROM_ATTRIBUTE)))
        assertEquals("dora@example.com", (data.address as Address).email)
        assertEquals(0L, data.birthDate)
        assertTrue(data.termsAndConditions)
        assertEquals("CAR", data.customerAttributes.single().code)

        app.kodein.instance<EnrollContract.EnrollUseCase>().enroll(data).blockingAwait()

        // After enrolment the server holds a verification code for the member's email.
        assertNotNull(LoginTestApp.server.lastVerificationCode("dora@example.com"))
        val saved = app.kodein.instance<Architecture.LocalRepository>().get(UserLoginDetails::class.java)
        // The saved login is the email, not the value of the "login" record.
        assertEquals("dora@example.com", saved.login)
    }

    @Test
    fun aCardNumberFromTheFirstPageIsEnrolledWithTheMember() {
        val data = EnrollmentData()
        data.make(listOf(
            EnrollRecordData("cardNumber", value = "7076500000000029"),
            EnrollRecordData("login", value = "otto"),
            EnrollRecordData("email", value = "otto@example.com", parent = "address"),
            EnrollRecordData("password", value = "secret123")))
        // A cardNumber record clears noIdentifier, so the card is sent as the member's identifier.
        assertFalse(data.noIdentifier)

        app.kodein.instance<EnrollContract.EnrollUseCase>().enroll(data).blockingAwait()

        // The card now belongs to the new member, so it no longer verifies as a free card.
        assertEquals(409, LoginTestApp.post("b2c/enrollment/identifier-verification", """{"identifierNo":"7076500000000029"}"""))
    }

    @Test
    fun nextStaysDisabledUntilEveryMandatoryFieldIsFilled() {
        // The adapter is built on the activity held by the graph's ActivityWrapper.
        val activity = app.kodein.instance<ActivityWrapper>().activity!!
        var nextClicks = 0
        val adapter = EnrollAdapter(activity, object : OnEnrollClickListener {
            override fun onNextClicked() { nextClicks++ }
            override fun onViewClicked(id: String, enrollmentHelperList: List<EnrollRecordData>?) {}
            override fun onEnrollClicked(enrollmentHelperList: List<EnrollRecordData>) {}
        })
        // Record names match view ids in the enroll_email layout, and the adapter writes user
        // input back into each record's value.
        val email = EnrollRecordData("email", recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT)
        val consent = EnrollRecordData("switch2", recordType = EnrollRecordType.SWITCH)
        val page = LayoutInflater.from(activity).inflate(R.layout.enroll_email, null)
        // Binds the three records to the inflated page at position 0. The next button is found by
        // the id the BUTTON record names.
        adapter.addView(page, 0, listOf(email, consent, EnrollRecordData("buttonNext", recordType = EnrollRecordType.BUTTON)))
        val next = page.findViewById<CLMButton>(R.id.buttonNext)!!

        assertFalse(next.isEnabled)
        page.findViewById<CLMEditText>(R.id.email)!!.editInputText.setText("eva@example.com")
        // The email alone does not enable next; the switch must be checked too.
        assertFalse(next.isEnabled)
        page.findViewById<CompoundButton>(R.id.switch2)!!.isChecked = true
        assertTrue(next.isEnabled)
        assertEquals("eva@example.com", email.value)
        // A checked switch is stored as the value "T".
        assertEquals("T", consent.value)

        // Clicking next reaches onNextClicked exactly once.
        next.performClick()
        assertEquals(1, nextClicks)
    }
}
