package com.talronor.clm.mobile.bp.transactions

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.github.salomonbrys.kodein.instance
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app past the splash with a member signed in through the app's login use case (the member
 * enrols and activates on the stand-in server first), and lookups of what the screens show.
 */
object BpMemberApp {
    const val PASSWORD = "Secret123!"

    fun launchSignedIn(email: String): Activity {
        val activity = BpHost.launchPastSplash().get()
        enrol(email)
        var result: Any? = null
        BpHost.app.kodein.instance<BpLoginContract.BpLoginUseCase>()
            .login(email, PASSWORD, null, false, null, "0123456789abcdef")
            .subscribe({ result = it }, { result = it })
        BpHost.awaitMain { result != null }
        check(result == false) { "sign-in: $result" }
        return activity
    }

    private fun enrol(email: String) {
        post("b2c/enrollment", """{"login":"$email","password":"$PASSWORD","address":{"email":"$email"}}""")
        post("b2c/enrollment/customer-activation", """{"token":"${BpHost.server.lastVerificationCode(email)}"}""")
    }

    private fun post(path: String, json: String) {
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        OkHttpClient().newCall(Request.Builder().url(BpHost.server.baseUrl() + path).post(body).build()).execute()
            .use { check(it.isSuccessful) { "$path: ${it.code()} ${it.body()?.string()}" } }
    }

    /** BpHost.awaitMain, with the main clock moved on a frame each round so that views lay out. */
    fun await(done: () -> Boolean) = BpHost.awaitMain {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
        done()
    }

    /** [await], telling what [seen] shows when it times out. */
    fun awaitThat(seen: () -> Any?, done: () -> Boolean) =
        try { await(done) } catch (e: IllegalStateException) { throw AssertionError("timed out; seen: ${seen()}") }

    /** The shown view of type [T] (a screen), once it is there. */
    inline fun <reified T : View> screen(activity: Activity): T {
        var found: T? = null
        await { found = find(activity.window.decorView, T::class.java); found != null }
        return found!!
    }

    fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view) && view.isShown) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    fun <T : View> findAll(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it), type) } else emptyList())

    /** Every text shown under [view]. */
    fun texts(view: View): List<String> = when {
        view is android.widget.TextView && view.isShown -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
