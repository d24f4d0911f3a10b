/*
 * Checks the invite-a-friend screen of a signed-in member. It waits for the invitation code and
 * for the server's title and description, then checks the code's form. It also checks that copy
 * puts the code on the clipboard and that share starts a chooser whose text contains it.
 */
package com.talronor.clm.mobile.bp.member_get_member

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.MEMBER_GET_MEMBER_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 19: the member's invitation code from the server is shown, copied and shared. */
@RunWith(RobolectricTestRunner::class)
class BpMemberGetMemberJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun theInvitationCodeIsShownCopiedAndShared() {
        val activity = BpMemberApp.launchSignedIn("inviter@example.com")
        BpHost.navigator.navigate(MEMBER_GET_MEMBER_SCREEN)
        // Yields an empty string while the view or its text is missing, so the wait can poll
        // before the screen is built.
        fun label(id: Int) = activity.findViewById<CLMLabel?>(id)?.text?.toString().orEmpty()
        BpHost.awaitMain { label(R.id.screen_member_get_member_invite_code_label).isNotEmpty() && label(R.id.screen_member_get_member_title_label) == "Invite a friend" &&
            label(R.id.screen_member_get_member_description_label) == "You both get 200 points when your friend joins." }
        val code = label(R.id.screen_member_get_member_invite_code_label)

        // Eight characters from A–Z and 2–9: "AB23CD45" passes, while a lowercase letter, a 0 or a
        // 1 fails.
        assertTrue(code.matches(Regex("[A-Z2-9]{8}")))

        activity.findViewById<View>(R.id.screen_member_get_copy_button).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())

        activity.findViewById<View>(R.id.screen_member_get_member_button).performClick()
        // Robolectric records the started chooser intent instead of opening it; the shared intent
        // sits inside it under EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }
}
