package com.talronor.clm.mobile.bp.redemption

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.HOME_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpSignIn
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import okhttp3.MediaType
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/** Members of the stand-in server signed in through the app's own login use case, and what the screen shows. */
object BpMemberApp {
    const val PASSWORD = BpSignIn.PASSWORD

    /**
     * Enrols and activates [email] on the server (the code comes by e-mail), outside the app, with
     * the consents the app asks every member for given (else it prompts for them on any screen).
     */
    fun enrol(email: String) {
        call("b2c/enrollment", json("""{"login":"$email","password":"$PASSWORD","firstName":"Ana","address":{"email":"$email"},""" +
            """"permissions":{"adverts":true,"analytics":true,"geoLocation":true,"thirdPartyAdverts":true}}"""))
        call("b2c/enrollment/customer-activation", json("{\"token\":\"${BpHost.server.lastVerificationCode(email)}\"}"))
    }

    /**
     * Signs in in the app, through its login use case, a member enrolled with [enrol], and loads the
     * member's details; with [home], lands on the home screen as after a sign-in (it loads the rewards too).
     */
    fun signIn(email: String, home: Boolean = false) {
        check(!BpSignIn.login(email)) { "the server asks $email for a one-time password" }
        with(BpSignIn) { BpHost.app.kodein.instance<MemberContract.MemberUseCase>().updateCustomer(true).await() }
        if (!home) return
        BpHost.navigator.navigate(HOME_SCREEN)
        val activity = BpHost.app.kodein.instance<ActivityWrapper>().activity!!
        await { activity.findViewById<TextView>(R.id.home_title_label)?.text?.contains("Ana") == true }
    }

    /** The access token of [email] for a call the member makes elsewhere than in the app (at the pump, on the web). */
    fun token(email: String): String {
        val body = call("b2c/login", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
            "grant_type=password&username=$email&password=$PASSWORD"))
        return "Bearer " + Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(body)!!.groupValues[1]
    }

    /** GET [path] as [email]; the body. */
    fun get(email: String, path: String): String = OkHttpClient().newCall(Request.Builder()
        .url(BpHost.server.baseUrl() + path).header("Authorization", token(email)).build()).execute().use { it.body()!!.string() }

    /**
     * Waits as BpHost.awaitMain does, letting the main looper's clock run on (layout passes and
     * animations come on its frame clock); on a time-out tells which screen shows which texts.
     */
    fun await(done: () -> Boolean) = try {
        BpHost.awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }
    } catch (e: IllegalStateException) {
        val activity = BpHost.app.kodein.instance<ActivityWrapper>().activity
        throw AssertionError("timed out on ${BpHost.navigator.currentScreen()::class.simpleName} showing " +
            (activity?.let { texts(it.window.decorView) } ?: "nothing"), e)
    }

    /** The view of the screen the navigator shows. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> shown(activity: FragmentActivity): T =
        activity.supportFragmentManager.findFragmentById(com.talronor.clm.mobileapp.core.R.id.root)!!.view as T

    /** The texts the screen the navigator shows holds (none while it is being placed). */
    fun screenTexts(activity: FragmentActivity): List<String> =
        activity.supportFragmentManager.findFragmentById(com.talronor.clm.mobileapp.core.R.id.root)?.view?.let { texts(it) } ?: emptyList()

    /** The texts shown under [root]. */
    fun texts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the list row under [root] that shows [text]. */
    fun tapRow(root: View, text: String) {
        fun rows(v: View): List<View> = when (v) {
            is RecyclerView -> (0 until v.childCount).map { v.getChildAt(it) }
            is ViewGroup -> (0 until v.childCount).flatMap { rows(v.getChildAt(it)) }
            else -> emptyList()
        }
        rows(root).first { text in texts(it) }.performClick()
    }

    fun json(text: String): RequestBody = RequestBody.create(MediaType.parse("application/json"), text)

    fun call(path: String, body: RequestBody, token: String? = null): String =
        OkHttpClient().newCall(Request.Builder().url(BpHost.server.baseUrl() + path).post(body)
            .apply { if (token != null) header("Authorization", token) }.build()).execute().use { it.body()!!.string() }
}
