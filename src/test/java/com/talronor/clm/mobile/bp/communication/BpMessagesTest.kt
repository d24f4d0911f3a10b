/*
 * These Robolectric tests cover the message board and push notifications. The first test has the
 * server send a message to a signed-in user, then reads the unread count in the board title. It
 * opens the message, waits for the use case to report it acknowledged, goes back, then deletes it
 * from the details toolbar. After returning from details, the steps find the board again through
 * board() instead of reusing the first reference. The second test feeds a data payload to the
 * messaging service and follows the notification's content intent to the offer screen.
 */
package com.talronor.clm.mobile.bp.communication

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.MESSAGE_BOARD_SCREEN
import com.talronor.clm.mobile.bp.MESSAGE_DETAILS_SCREEN
import com.talronor.clm.mobile.bp.OFFER_DETAILS_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.communication.data.model.BpMessageDataContract
import com.talronor.clm.mobile.bp.communication.presentation.BpMessageBoardScreen
import com.talronor.clm.mobile.bp.communication.presentation.details.BpMessageDetailsScreen
import com.talronor.clm.mobile.bp.offers.presentation.details.BpOfferDetailsScreen
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.talronor.clm.mobileapp.communication.fcm.new_.ClmFirebaseMessagingService
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 24 (messages: board, details, acknowledge, delete; push notifications) through the app. */
@RunWith(RobolectricTestRunner::class)
class BpMessagesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    /**
     * Only the rows attached as RecyclerView children are returned, so rows outside the laid-out
     * area are left out.
     */
    private fun rows(list: RecyclerView): List<View> =
        (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * This may return null when no board is in the view tree, which is why the waits use ?. and
     * !!.
     */
    private fun board(activity: android.app.Activity) =
        BpMemberApp.find(activity.window.decorView, BpMessageBoardScreen::class.java)

    private fun list(board: BpMessageBoardScreen) = board.findViewById<CLMListView>(R.id.messageBoardList).recyclerView

    private fun subjects(list: RecyclerView) =
        rows(list).map { it.findViewById<CLMLabel>(R.id.messageItemName).text.toString() }

    /**
     * indexOf gives -1 when no row has the subject Double points, and the list access then throws.
     */
    private fun open(activity: android.app.Activity, list: RecyclerView): BpMessageDetailsScreen {
        rows(list)[subjects(list).indexOf("Double points")].performClick()
        BpMemberApp.await { BpHost.navigator.currentScreen() is MESSAGE_DETAILS_SCREEN }
        val details = BpMemberApp.screen<BpMessageDetailsScreen>(activity)
        BpMemberApp.await { details.findViewById<CLMLabel>(R.id.messageDetailsTitle).text.toString() == "Double points" }
        return details
    }

    @Test
    fun aMessageIsCountedUnreadOpenedAcknowledgedAndDeleted() {
        val email = "bp-messages@example.com"
        val activity = BpMemberApp.launchSignedIn(email)
        // The id returned here is used later to query the message's stored status.
        val id = BpHost.server.sendMessage(email, "Double points", "<b>Today</b> only")

        BpHost.navigator.navigate(MESSAGE_BOARD_SCREEN)
        val board = BpMemberApp.screen<BpMessageBoardScreen>(activity)
        val list = board.findViewById<CLMListView>(R.id.messageBoardList).recyclerView
        BpMemberApp.await { "Double points" in subjects(list) }
        val title = board.findViewById<CLMLabel>(R.id.messageBoardTitle)

        // The title ends with the unread count in parentheses. takeLast(3) reads "(2)", which is
        // the welcome message plus the one just sent.
        assertEquals("(2)", title.text.takeLast(3))

        val details = open(activity, list)
        // The HTML body is shown as plain text, so the bold markup is gone.
        assertEquals("Today only", details.findViewById<CLMLabel>(R.id.messageDetailsBody).text.toString())
        // The board reloads once on return, so it is left after the acknowledge is stored.
        var acknowledged = false
        BpHost.app.kodein.instance<BpMessageBoardContract.BpMessageBoardUseCase>().getMessageDetails(id)
            .subscribe { acknowledged = it.value?.status == BpMessageDataContract.STATUS_ACKNOWLEDGED }
        BpMemberApp.await { acknowledged }
        // Read: back on the board only the welcome message counts as unread.
        BpHost.app.kodein.instance<Architecture.Router>().previousScreen()
        BpMemberApp.await { board(activity)?.findViewById<CLMLabel>(R.id.messageBoardTitle)?.text?.endsWith("(1)") == true }

        BpMemberApp.await { board(activity)?.let { "Double points" in subjects(list(it)) } == true }
        // The message is opened from the freshly found board. Tapping the toolbar's second right
        // icon deletes it and returns to the board.
        open(activity, list(board(activity)!!)).findViewById<CLMToolbar>(R.id.messageDetailsToolbar).iconRightSecond!!.performClick()
        BpMemberApp.await { BpHost.navigator.currentScreen() is MESSAGE_BOARD_SCREEN }
        // After the deletion only one row is left, so the deleted subject must be absent from it.
        BpMemberApp.await { board(activity)?.let { list(it).childCount == 1 } == true }
        val listAfterDelete = list(board(activity)!!)
        assertTrue("Double points" !in subjects(listAfterDelete))
    }

    @Test
    fun aPushIsShownAsANotificationAndItsTapOpensTheOffer() {
        BpMemberApp.launchSignedIn("bp-push@example.com", home = true)
        // The messaging service is built and created by Robolectric and called directly, so no
        // push delivery is involved.
        val service = Robolectric.buildService(ClmFirebaseMessagingService::class.java).create().get()

        // The data value is a JSON string holding the id, the title, an HTML content string and an
        // actions list. The OFFER action with id ULTIMATE_DOUBLE is what the tap later opens.
        service.onMessageReceived(RemoteMessage.Builder("app").addData("data", """{"id":9,"title":"Fuel day",""" +
            """"content":"<i>Double</i> points","actions":[{"id":"ULTIMATE_DOUBLE","action":"OFFER"}]}""").build())

        val manager = BpHost.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails the test when there is no notification or there are several.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Fuel day", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Double points", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Its tap starts the activity it names, which opens the offer.
        val tap = shadowOf(shown.contentIntent).savedIntent
        // The saved intent is resolved through the package manager to find the activity class it
        // targets. That activity is then built and set up with the same intent.
        val named = BpHost.app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name
        val activity = Robolectric.buildActivity(Class.forName(named).asSubclass(Activity::class.java), tap).setup().get()
        BpMemberApp.await { BpHost.navigator.currentScreen() is OFFER_DETAILS_SCREEN }
        val details = BpMemberApp.screen<BpOfferDetailsScreen>(activity)
        // The offer's text comes from the server, so the test polls until the details screen shows
        // it.
        BpMemberApp.await { "Double points on Ultimate" in BpMemberApp.texts(details) }
    }
}
