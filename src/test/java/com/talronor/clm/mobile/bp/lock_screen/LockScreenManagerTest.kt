/*
 * Runs LockScreenManager against a real Robolectric AppCompatActivity whose keyguard shadow is set
 * to secure or not, and records what reaches the re-authentication listener as strings. An
 * unsecured device must report no lock and answer reAuthenticateUser with
 * UnsupportedLockScreenException. A secured device must either start the credential screen for a
 * result or report NullIntentException. After that, only activity results carrying
 * INTENT_AUTHENTICATE are passed on: OK as success and cancelled as cancel.
 */
package com.talronor.clm.mobile.bp.lock_screen

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.talronor.clm.mobile.bp.lock_screen.data.BpLockScreenException
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import org.robolectric.Shadows.shadowOf

/**
 * Job 27 (device checks): the lock-screen manager reports whether the device is secured and
 * re-authenticates through the system credential screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LockScreenManagerTest {

    private lateinit var activity: AppCompatActivity
    private val events = mutableListOf<String>()
    private val listener = object : BpLockScreenContract.BpLockScreenManager.BpReAuthenticateListener {
        override fun onSuccessAuthenticate() { events += "success" }
        override fun onCancelAuthenticate() { events += "cancel" }
        // Errors are recorded by their class's simple name, so the assertions compare exception
        // types.
        override fun onErrorAuthenticate(error: BpLockScreenException.LockScreenException) { events += error::class.java.simpleName }
    }

    @Before
    fun setUp() {
        // setup() takes the activity through create, start and resume, so it can start other
        // activities.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Sets what isDeviceSecure returns from this activity's KeyguardManager.
     */
    private fun secure(secured: Boolean) =
        shadowOf(activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsDeviceSecure(secured)

    @Test
    fun unsecuredDeviceIsReportedAndCannotReAuthenticate() {
        secure(false)
        val manager = LockScreenManager(ActivityWrapper(activity))

        assertEquals(false, manager.isScreenLockedEnabled())
        manager.reAuthenticateUser(listener)
        assertEquals(listOf("UnsupportedLockScreenException"), events)
    }

    @Test
    fun securedDeviceOpensCredentialScreenAndOnlyItsResultReachesTheListener() {
        secure(true)
        val manager = LockScreenManager(ActivityWrapper(activity))
        assertTrue(manager.isScreenLockedEnabled())

        manager.reAuthenticateUser(listener)
        val started = shadowOf(activity).nextStartedActivityForResult
        // Either outcome is accepted: an intent started with INTENT_AUTHENTICATE, or the
        // NullIntentException error when no intent was started.
        if (started != null) assertEquals(LockScreenManager.INTENT_AUTHENTICATE, started.requestCode)
        else assertEquals(listOf("NullIntentException"), events)
        // The events are cleared so that only the activity results below are compared.
        events.clear()

        // A result with any other request code is ignored, so it adds no event.
        manager.activityResult(LockScreenManager.INTENT_AUTHENTICATE + 1, Activity.RESULT_OK, null)
        manager.activityResult(LockScreenManager.INTENT_AUTHENTICATE, Activity.RESULT_OK, null)
        manager.activityResult(LockScreenManager.INTENT_AUTHENTICATE, Activity.RESULT_CANCELED, null)
        assertEquals(listOf("success", "cancel"), events)
    }
}
