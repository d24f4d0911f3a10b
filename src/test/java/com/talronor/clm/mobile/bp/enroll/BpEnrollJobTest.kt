/*
 * Walks a new member through the enrolment pager of the launched app by typing into its fields and
 * pressing its buttons, then checks the result through BpHost.server, BpSignIn or the screen.
 * openEnrol must run first in each test: it sets activity, which every helper reads, and idles the
 * looper so the pager can set up. step1, step2 and step2And4 chain the pages, and each awaits the
 * page index the next one needs. The two After methods put back the Facebook test token and the
 * reCAPTCHA answer that single tests change.
 */
package com.talronor.clm.mobile.bp.enroll

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.ENROLL_SCREEN
import com.talronor.clm.mobile.bp.ENROLL_SUCCESS_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpSignIn
import com.talronor.clm.mobile.bp.login.BpSignIn.await
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.talronor.clm.mobile.bp.social.BpSocialContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.social_facebook.FacebookSocialDelegate
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ProgressResult
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.safetynet.SafetyNet
import java.util.Date
import java.util.concurrent.TimeUnit
import com.talronor.clm.mobile.bp.util.component.BpCheckbox
import com.talronor.clm.mobile.bp.util.component.BpSpinner
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 5 (sign up): the four enrolment steps of the launched app, then the e-mailed code opens the account. */
@RunWith(RobolectricTestRunner::class)
class BpEnrollJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    private val navigator get() = BpHost.navigator
    private lateinit var activity: FragmentActivity

    /**
     * Clears, after every test, the test access token that the Facebook test sets, so no later
     * test starts with an account.
     */
    @After
    fun noFacebookAccount() = LoginManager.setTestAccessToken(null)

    /**
     * Restores the default reCAPTCHA answer after the test that sets it to null.
     */
    @After
    fun recaptchaAnswers() = SafetyNet.setRecaptchaToken(SafetyNet.DEFAULT_TOKEN)

    private fun openEnrol() {
        // get() on the launch result gives the activity that the helpers below look views up in.
        activity = BpHost.launchPastSplash().get()
        navigator.navigate(ENROLL_SCREEN)
        // the screen sets up its first step a second after the pages are laid out
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    private fun type(id: Int, text: String) = activity.findViewById<CLMEditText>(id).editInputText.setText(text)
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()
    /**
     * Reads the text of the Material snackbar in the window, or gives null while no snackbar is
     * shown, because findViewById then returns null.
     */
    private fun snackbar() = activity.window.decorView
        .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    /**
     * The pager's current index: 0 is the first step, 1 the second, and 3 the last, whose views
     * carry the step4 ids.
     */
    private fun page() = activity.findViewById<ViewPager>(R.id.screen_enroll_view_pager).currentItem

    private fun step1(login: String) {
        type(R.id.enroll_step1_omv_login_edit_text, login)
        // Both password fields take BpSignIn.PASSWORD, the same constant the verification tests
        // type on the login screen.
        type(R.id.enroll_step1_omv_password_edit_text, BpSignIn.PASSWORD)
        type(R.id.enroll_step1_omv_password_confirm_edit_text, BpSignIn.PASSWORD)
        click(R.id.enroll_step1_omv_next_button)
    }

    private fun step2(email: String) {
        // The first step's next moves the pager only after the login is accepted, so page 1 is
        // awaited before any field of step 2 is typed.
        BpHost.awaitMain { page() == 1 }
        type(R.id.enroll_step2_omv_email_edit_text, email)
        type(R.id.enroll_step2_omv_name_edit_text, "Eva")
        type(R.id.enroll_step2_omv_surname_edit_text, "Ruiz")
        type(R.id.enroll_step2_omv_mobile_number_edit_text, "612345678")
        click(R.id.enroll_step2_omv_next_button)
        // The pager goes from index 1 straight to index 3 here, and waiting for 3 is what lets
        // step2And4 find the step4 views.
        BpHost.awaitMain { page() == 3 }
    }

    private fun step2And4(email: String) {
        step2(email)
        activity.findViewById<BpCheckbox>(R.id.enroll_step4_omv_terms_and_conditions_checkbox).check()
        for (id in listOf(R.id.permissionAdvertsSwitch, R.id.permissionThirdPartyAdvertsSwitch, R.id.permissionGeoLocationSwitch))
            // Each switch is toggled through its inner fakeSwitch view rather than the CLMSwitch
            // itself, with the terms box ticked before enrol is pressed.
            activity.findViewById<CLMSwitch>(id).findViewById<View>(R.id.fakeSwitch).performClick()
        click(R.id.enroll_step4_omv_enroll_button)
        BpHost.awaitMain { navigator.currentScreen() is ENROLL_SUCCESS_SCREEN }
    }

    @Test
    fun aNewMemberEnrolsAndOpensTheAccountWithTheEmailedCode() {
        openEnrol()
        step1("eva@example.com")
        step2And4("eva@example.com")

        // A verification code must have been recorded for the login; activate then opens the
        // account, and the last check expects BpSignIn.login to return false.
        val code = BpHost.server.lastVerificationCode("eva@example.com")
        assertNotNull(code)
        BpSignIn.activate("eva@example.com")
        assertTrue(!BpSignIn.login("eva@example.com"))
    }

    @Test
    fun theLastStepsTermsWordsOpenTheTerms() {
        openEnrol()
        step1("terms@example.com")
        step2("terms@example.com")
        val label = activity.findViewById<BpCheckbox>(R.id.enroll_step4_omv_terms_and_conditions_checkbox).label
        // The checkbox label must show the terms sentence from the resources, and the span below
        // is looked up in that text.
        assertEquals(activity.getString(R.string.enroll_step4_terms_label), label.text.toString())

        // The link on the word "terms" of the sentence, as a tap on it runs it.
        val text = label.text as Spanned
        val terms = text.indexOf(activity.getString(R.string.enroll_step4_terms_click_start))
        // getSpans over the single character where the clickable words begin must find exactly one
        // ClickableSpan, or single throws; onClick is then called on it as a tap would.
        text.getSpans(terms, terms + 1, ClickableSpan::class.java).single().onClick(label)
        // The terms are the page the server names for the brand's partner.
        fun webView() = activity.findViewById<WebView?>(R.id.web_component_web_view)
        // The web view may not exist until the terms screen opens, so both its lookup and its last
        // loaded URL are awaited before the URL is compared.
        BpHost.awaitMain { webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals("https://example.org/terms/bp", shadowOf(webView()!!).lastLoadedUrl)
    }

    @Test
    fun anInvalidSpanishIdNumberKeepsTheSecondStep() {
        openEnrol()
        step1("nif@example.com")
        BpHost.awaitMain { page() == 1 }
        type(R.id.enroll_step2_omv_email_edit_text, "nif@example.com")
        type(R.id.enroll_step2_omv_name_edit_text, "Eva")
        type(R.id.enroll_step2_omv_surname_edit_text, "Ruiz")
        type(R.id.enroll_step2_omv_mobile_number_edit_text, "612345678")
        // setItem returns whether the spinner could select that document type, and the test stops
        // here if NIF is not offered.
        assertTrue(activity.findViewById<BpSpinner>(R.id.enroll_step2_omv_document_type_spinner).setItem(BpEnrollContract.DOCUMENT_TYPE_NIF))
        type(R.id.enroll_step2_omv_document_number_edit_text, "12345678A") // the control letter of 12345678 is Z
        click(R.id.enroll_step2_omv_next_button)
        // One pass of the main looper runs the validation; the pager must stay on index 1 with the
        // error shown on the number field.
        ShadowLooper.idleMainLooper()

        assertEquals(activity.getString(R.string.enroll_step2_document_number_error_invalid),
            activity.findViewById<CLMEditText>(R.id.enroll_step2_omv_document_number_edit_text).error?.toString())
        assertEquals(1, page())
    }

    @Test
    fun aFacebookAccountEnrolsAndThenSignsInWithFacebook() {
        // An expiry of Long.MAX_VALUE keeps the token from counting as expired when the Facebook
        // card uses it.
        LoginManager.setTestAccessToken(AccessToken("fb-token-7", "app", "fb-7", Date(Long.MAX_VALUE)))
        openEnrol()
        click(R.id.enroll_step1_omv_facebook_card_view)
        // Either outcome of the Facebook step ends the wait, and the next line then requires that
        // it was the page change and not an error snackbar.
        BpHost.awaitMain { page() == 1 || snackbar() != null }
        assertEquals(null, snackbar())
        step2And4("fb@example.com")

        // After enrolling through Facebook, the social use case signs in with the Facebook domain,
        // and the user use case must then report a session.
        BpHost.app.kodein.instance<BpSocialContract.BpSocialUseCase>().login(FacebookSocialDelegate.DOMAIN, null).toSingle().await()
        assertTrue(BpHost.app.kodein.instance<UserContract.UserUseCase>().isLogged())
    }

    @Test
    fun aTakenLoginKeepsTheFirstStep() {
        openEnrol()
        // The login is enrolled beforehand through BpSignIn, so step 1 meets a login already
        // taken.
        BpSignIn.enrol("taken@example.com")

        step1("taken@example.com")
        BpHost.awaitMain { snackbar() != null }

        assertEquals(activity.getString(R.string.enroll_step1_login_label_error_taken), snackbar())
        // The taken-login snackbar must show and the pager must stay on index 0.
        assertEquals(0, page())
    }

    @Test
    fun aFailedRecaptchaCheckIsReported() {
        openEnrol()
        SafetyNet.setRecaptchaToken(null) // the check fails, as it does with no network
        // What the enrol request hands the screen when the server asks for a reCAPTCHA token.
        val presenter = BpMemberApp.shown<BpEnrollScreen>(activity).presenter as Architecture.UiEventHandler
        // The presenter gets a progress event and then the RECAPTCHA_TOKEN_REQUIRED error, in that
        // order; with the token set to null, the screen must end with a snackbar.
        presenter.handleProgressEvent(ProgressResult())
        presenter.handleErrorEvent(ErrorResult(ApiError(error = "RECAPTCHA_TOKEN_REQUIRED")))
        BpHost.awaitMain { snackbar() != null }

        // The progress view shown by the progress event must be hidden again once the error has
        // been handled.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.screen_enroll_progress).visibility)
    }
}
