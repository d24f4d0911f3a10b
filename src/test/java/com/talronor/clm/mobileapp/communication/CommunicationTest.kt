/*
 * Robolectric tests of the communication module, wired through the graph that LocCommTestApp
 * builds. setUp starts a fresh app for each test and tearDown stops it. Message state is driven
 * through the use case and read back through the repository's local stream. Push handling is
 * driven through ClmFirebaseMessagingService, and the results are read from the shadow
 * NotificationManager. Use-case writes are wrapped in LocCommTestApp.offMain, and storage done by
 * the push service is awaited with awaitMain.
 */
package com.talronor.clm.mobileapp.communication

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.talronor.clm.mobileapp.communication.data.CommunicationRestRepository
import com.talronor.clm.mobileapp.communication.data.MessageDetails
import com.talronor.clm.mobileapp.communication.data.model.ActionModel
import com.talronor.clm.mobileapp.communication.data.model.realm.Message
import com.talronor.clm.mobileapp.communication.fcm.ClmFirebaseMessagingService
import com.talronor.clm.mobileapp.location.LocCommTestApp
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/** Message board state and push messages, through the communication module's graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocCommTestApp::class)
class CommunicationTest {
    private lateinit var app: LocCommTestApp
    /**
     * A getter, so each access reads the shadow's current list and sees notifications posted after
     * the test starts.
     */
    private val notifications get() =
        Shadows.shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Before
    fun setUp() {
        app = LocCommTestApp.start()
    }

    @After
    fun tearDown() = LocCommTestApp.stop()

    /**
     * Returns the first emission of the repository's local-message stream; blockingFirst waits for
     * it.
     */
    private fun storedMessages(): List<com.talronor.clm.mobileapp.communication.data.model.Message> =
        app.kodein.instance<CommunicationContract.Repository>().getLocalMessages().blockingFirst()

    @Test
    fun readAndDeletedStateIsKept() {
        val useCase = app.kodein.instance<CommunicationContract.UseCase>()
        // Both messages start active and unread; they differ only in id and title.
        val first = Message(1, CommunicationContract.MESSAGE_STATUS_ACTIVE, "One", "", "01-01-2026", CommunicationContract.MESSAGE_READ_NO, 1)
        val second = Message(2, CommunicationContract.MESSAGE_STATUS_ACTIVE, "Two", "", "01-01-2026", CommunicationContract.MESSAGE_READ_NO, 1)
        // The writes run in order, and each is awaited before the next starts.
        LocCommTestApp.offMain {
            useCase.saveMessage(first).blockingAwait()
            useCase.saveMessage(second).blockingAwait()
            useCase.markAsRead(first).blockingAwait()
            useCase.deleteMessage(second).blockingAwait()
            // The same message arriving again unread (a refresh) keeps the read flag.
            useCase.saveMessage(Message(1, CommunicationContract.MESSAGE_STATUS_ACTIVE, "One", "", "01-01-2026", CommunicationContract.MESSAGE_READ_NO, 1)).blockingAwait()
        }

        // Message 2 is gone after deleteMessage. Message 1 keeps MESSAGE_READ_YES even though it
        // was saved again as MESSAGE_READ_NO.
        val stored = storedMessages()
        assertEquals(listOf(1L), stored.map { it.id })
        assertEquals(CommunicationContract.MESSAGE_READ_YES, stored.single().isRead)
    }

    @Test
    fun deletedMessageStaysOffTheBoardAfterARefreshFromTheServer() {
        val graph = app.kodein
        // Extends the app's graph and replaces only CommunicationRestRepository. The override
        // binding is accepted only because allowOverride is true.
        app.kodein = Kodein {
            extend(graph, allowOverride = true)
            bind<CommunicationRestRepository>(overrides = true) with instance(object : CommunicationRestRepository {
                // fromCallable builds the list on each subscription, so every refresh returns
                // messages 1 and 2 again, including the deleted one.
                override fun getMessages() = Single.fromCallable { listOf<com.talronor.clm.mobileapp.communication.data.model.Message>(
                    Message(1, CommunicationContract.MESSAGE_STATUS_ACTIVE, "One", "", "01-01-2026", CommunicationContract.MESSAGE_READ_NO, 1),
                    Message(2, CommunicationContract.MESSAGE_STATUS_ACTIVE, "Two", "", "01-01-2026", CommunicationContract.MESSAGE_READ_NO, 1)) }
                override fun getMessageDetails(id: Long) = Single.just(MessageDetails())
            })
        }
        // The use case is looked up after the swap, so it comes from the new graph.
        val board = app.kodein.instance<CommunicationContract.UseCase>().getMessages().blockingFirst()
        assertEquals(listOf(1L, 2L), board.map { it.id }.sorted())

        LocCommTestApp.offMain { app.kodein.instance<CommunicationContract.UseCase>().deleteMessage(board.single { it.id == 2L }).blockingAwait() }
        // The server still returns message 2, so the deletion has to be remembered locally for the
        // refreshed board to show only message 1.
        val refreshed = app.kodein.instance<CommunicationContract.UseCase>().getMessages().blockingFirst()

        assertEquals(listOf(1L), refreshed.map { it.id })
    }

    @Test
    fun pushIsShownAsANotificationAndStoredUnread() {
        val service = Robolectric.buildService(ClmFirebaseMessagingService::class.java).create().get()
        // The push payload is JSON under the "data" key, and its content contains HTML markup.
        val payload = """{"id":7,"title":"Double points","content":"<b>Today</b> only","click_action_custom":{"id":"OFF1","action":"MOBILE_ACTION_OFFER_DETAILS"}}"""

        service.onMessageReceived(RemoteMessage.Builder("app").addData("data", payload).build())

        // single() also asserts that exactly one notification was posted.
        val shown = notifications.single()
        assertEquals("Double points", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The notification text is the content with the <b> tags removed.
        assertEquals("Today only", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The message is stored asynchronously, so the test waits on the main looper until it
        // appears.
        LocCommTestApp.awaitMain { storedMessages().isNotEmpty() }
        val stored = storedMessages().single()
        assertEquals(7L, stored.id)
        assertEquals(CommunicationContract.MESSAGE_READ_NO, stored.isRead)
    }

    @Test
    fun twoShownPushesKeepTheirOwnClickActions() {
        val service = Robolectric.buildService(ClmFirebaseMessagingService::class.java).create().get()
        // Two pushes arrive with ids 1 and 2, pointing to offers OFF1 and OFF2.
        listOf("OFF1", "OFF2").forEachIndexed { i, offer -> service.onMessageReceived(RemoteMessage.Builder("app").addData("data",
            """{"id":${i + 1},"title":"T$i","content":"c","click_action_custom":{"id":"$offer","action":"MOBILE_ACTION_OFFER_DETAILS"}}""").build()) }

        // Each content intent must carry its own offer under ActionModel.ACTION_ID. Sorting
        // removes any dependence on posting order.
        assertEquals(listOf("OFF1", "OFF2"), notifications.map {
            Shadows.shadowOf(it.contentIntent).savedIntent.getStringExtra(ActionModel.ACTION_ID) }.sorted())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Every posted notification's channel must exist in the manager.
        assertTrue(notifications.all { manager.getNotificationChannel(it.channelId) != null })
    }

    @Test
    fun pushIsStoredWhenTheServiceStopsRightAfterReceivingIt() {
        // A TestScheduler on io holds all io work until triggerActions, so both services are
        // destroyed before any storing runs.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            // The service from the new_ package and the older service each receive one push and
            // are destroyed straight away.
            val service = Robolectric.buildService(com.talronor.clm.mobileapp.communication.fcm.new_.ClmFirebaseMessagingService::class.java).create()
            service.get().onMessageReceived(RemoteMessage.Builder("app").addData("data", """{"id":8,"title":"T","content":"c"}""").build())
            service.destroy()
            val older = Robolectric.buildService(ClmFirebaseMessagingService::class.java).create()
            older.get().onMessageReceived(RemoteMessage.Builder("app").addData("data", """{"id":9,"title":"T","content":"c"}""").build())
            older.destroy()
            LocCommTestApp.offMain { io.triggerActions() }
        } finally {
            // Resets the io handler even when the block throws, so later tests get the default
            // scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }

        // Both ids must be stored, even though their services were already destroyed when the work
        // ran.
        assertEquals(listOf(8L, 9L), storedMessages().map { it.id }.sorted())
    }

    @Test
    fun pushWithoutDataOrWithBrokenDataShowsNothing() {
        val service = Robolectric.buildService(ClmFirebaseMessagingService::class.java).create().get()

        // The first message carries a notification but no "data" entry. The second has "data" that
        // is not valid JSON. Neither may post a notification.
        service.onMessageReceived(RemoteMessage.Builder("app").setNotification("Hello", "Body").build())
        service.onMessageReceived(RemoteMessage.Builder("app").addData("data", "{not json").build())

        assertTrue(notifications.isEmpty())
    }
}
