package com.talronor.clm.mobile.bp.transactions

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.HOME_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpSignIn
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Members of the stand-in server signed in through the app's own login use case (they enrol and
 * activate on the server first), and lookups of what the screens show.
 */
object BpMemberApp {
    const val PASSWORD = BpSignIn.PASSWORD

    /** The app past the splash with [email] enrolled and signed in (see [signIn]). */
    fun launchSignedIn(email: String, home: Boolean = false): FragmentActivity =
        BpHost.launchPastSplash().get().also { enrol(email); signIn(email, home) }

    /**
     * Enrols and activates [email] on the server (the code comes by e-mail), outside the app, with
     * the consents the app asks every member for given (else it prompts for them on any screen).
     */
    fun enrol(email: String) {
        call("b2c/enrollment", json("""{"login":"$email","password":"$PASSWORD","firstName":"Ana","address":{"email":"$email"},""" +
            """"permissions":{"adverts":true,"analytics":true,"geoLocation":true,"thirdPartyAdverts":true}}"""))
        // The activation must follow the enrolment, since the token is the server's last
        // verification code sent to that address.
        call("b2c/enrollment/customer-activation", json("{\"token\":\"${BpHost.server.lastVerificationCode(email)}\"}"))
    }

    /**
     * Signs in in the app, through its login use case, a member enrolled with [enrol], and loads the
     * member's details; with [home], lands on the home screen as after a sign-in (it loads the rewards too).
     */
    fun signIn(email: String, home: Boolean = false) {
        // login returns true when the server wants a one-time password, and these members must not
        // be asked for one.
        check(!BpSignIn.login(email)) { "the server asks $email for a one-time password" }
        // with(BpSignIn) brings its await into scope, and the member's details are loaded before
        // any screen reads them.
        with(BpSignIn) { BpHost.app.kodein.instance<MemberContract.MemberUseCase>().updateCustomer(true).await() }
        if (!home) return
        BpHost.navigator.navigate(HOME_SCREEN)
        val activity = BpHost.app.kodein.instance<ActivityWrapper>().activity!!
        // "Ana" is the first name given at enrolment; it appearing in the title shows that the
        // details reached the home screen.
        await { activity.findViewById<android.widget.TextView>(R.id.home_title_label)?.text?.contains("Ana") == true }
    }

    /** The access token of [email] for a call the member makes elsewhere than in the app (at the pump, on the web). */
    fun token(email: String): String {
        val body = call("b2c/login", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
            "grant_type=password&username=$email&password=$PASSWORD"))
        // The "Bearer " prefix lets the result go straight into an Authorization header; the !!
        // throws when the login answer has no access_token.
        return "Bearer " + Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(body)!!.groupValues[1]
    }

    /** GET [path] as [email]; the body. */
    fun get(email: String, path: String): String = call(path, null, token(email))

    /** The customer as the server holds it now (GET /b2c/me with the app's token). */
    fun serverCustomer(): String =
        call("b2c/me", null, with(BpSignIn) { BpHost.app.kodein.instance<Architecture.TokenRepository>().getToken().await() }.token)

    fun json(text: String): RequestBody = RequestBody.create(MediaType.parse("application/json"), text)

    /** POSTs [body] to [path] (GETs it without one); the body of the answer. */
    fun call(path: String, body: RequestBody?, token: String? = null): String =
        OkHttpClient().newCall(Request.Builder().url(BpHost.server.baseUrl() + path).apply { if (body != null) post(body) }
            .apply { if (token != null) header("Authorization", token) }.build()).execute().use { it.body()!!.string() }

    /**
     * BpHost.awaitMain, with the main clock moved on a frame each round so that views lay out; on a
     * time-out tells which screen shows which texts.
     */
    fun await(done: () -> Boolean) = try {
        // 17 ms is about one 60 Hz frame; the condition is checked after each advance.
        BpHost.awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17)); done() }
    } catch (e: IllegalStateException) {
        val activity = BpHost.app.kodein.instance<ActivityWrapper>().activity
        throw AssertionError("timed out on ${BpHost.navigator.currentScreen()::class.simpleName} showing " +
            (activity?.let { texts(it.window.decorView) } ?: "nothing"), e)
    }

    /** [await], telling what [seen] shows when it times out. */
    fun awaitThat(seen: () -> Any?, done: () -> Boolean) =
        try { await(done) } catch (e: AssertionError) { throw AssertionError("timed out; seen: ${seen()}") }

    /** The shown view of type [T] (a screen), once it is there. */
    inline fun <reified T : View> screen(activity: Activity): T {
        var found: T? = null
        await { found = find(activity.window.decorView, T::class.java); found != null }
        return found!!
    }

    fun <T : View> find(view: View, type: Class<T>): T? {
        // Only shown views count, so a screen kept hidden behind another is skipped; the search is
        // depth-first and returns the first match.
        if (type.isInstance(view) && view.isShown) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /**
     * Unlike find, this also collects hidden views.
     */
    fun <T : View> findAll(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it), type) } else emptyList())

    /** Every text shown under [view]. */
    fun texts(view: View): List<String> = when {
        // TextView subclasses such as buttons and edit fields are included; hidden ones are left
        // out.
        view is android.widget.TextView && view.isShown -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view of the screen the navigator shows. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> shown(activity: FragmentActivity): T =
        activity.supportFragmentManager.findFragmentById(com.talronor.clm.mobileapp.core.R.id.root)!!.view as T

    /** The texts the screen the navigator shows holds (none while it is being placed). */
    fun screenTexts(activity: FragmentActivity): List<String> =
        activity.supportFragmentManager.findFragmentById(com.talronor.clm.mobileapp.core.R.id.root)?.view?.let { texts(it) } ?: emptyList()

    /** Taps the list row under [root] that shows [text]. */
    fun tapRow(root: View, text: String) {
        // Rows are the laid-out children of each RecyclerView, so rows scrolled out of view are
        // not found; first throws when no row shows the text.
        fun rows(v: View): List<View> = when (v) {
            is RecyclerView -> (0 until v.childCount).map { v.getChildAt(it) }
            is ViewGroup -> (0 until v.childCount).flatMap { rows(v.getChildAt(it)) }
            else -> emptyList()
        }
        rows(root).first { text in texts(it) }.performClick()
    }

    /** Clicks the clickable view holding [text]; false when none shows it yet. */
    fun clickText(activity: FragmentActivity, text: String): Boolean {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        val view = found.firstOrNull() ?: return false
        // The text usually sits on an inner label, so the walk goes up to the nearest ancestor
        // with a click listener; idle then runs what the click posted.
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }
}
