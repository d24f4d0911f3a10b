/*
 * Gathers the messaging feature's screens, presenters, view models, use cases, repositories, view
 * states and constants under one interface. Repositories and use cases return RxJava types, and
 * screens render the view states. Firebase push handling is declared separately: a notification
 * repository saves and deletes the token and maps an action to a Single result, while the handlers
 * take a context at init and receive incoming remote messages.
 */
package com.talronor.clm.mobileapp.communication

import android.content.Context
import com.talronor.clm.mobileapp.communication.data.MessageDetails
import com.talronor.clm.mobileapp.communication.data.model.ActionModel
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

interface CommunicationContract {

    interface MessageDetailsView : Architecture.Screen<MessageDetailsPresenter>, BaseView {

        fun render(state: MessageDetailsViewState)
    }

    interface MessageDetailsPresenter : Architecture.Presenter {

    }

    /**
     * messageDetails is a var, so the state can change in place, and equals and hashCode follow
     * that change. The network and sync strings implement ApplicationViewState and default to
     * empty.
     */
    data class MessageDetailsViewState(
            var messageDetails: MessageDetails = MessageDetails(),
        override val stateNetwork: String = "",
        override val stateSync: String = "") : BaseViewModel.ApplicationViewState

    interface MessageDetailsViewModel : Architecture.ViewModel<MessageDetailsViewState> {

    }

    interface MessageDetailsUseCase {

        fun getMessageDetails(id: Long): Flowable<MessageDetails>
    }

    interface MessageDetailsRepository : Architecture.Repository {

    }

    /**
     * Remote messages come as a one-shot Single and local ones as an Observable that can emit
     * again. markAsRead and deleteItem return nothing, so callers get no completion or error
     * signal.
     */
    interface Repository : Architecture.Repository {
        fun getRemoteMessages(): Single<List<Message>>
        fun observeMessageDetails(id: Long): Flowable<MessageDetails>
        fun markAsRead(item: Message)
        fun deleteItem(item: Message)
        fun getLocalMessages(): Observable<List<Message>>
        fun updateLocalMessages(messages: List<Message>): Completable
    }

    interface MessageBoardView : Architecture.Screen<MessageBoardPresenter>, BaseView {
        fun render(state: MessageBoardViewState)
        fun onListItemClicked(id: Long)
    }

    interface MessageBoardPresenter : Architecture.Presenter {
        fun onDeleteClicked(item: Message)
        fun onMarkAsReadClicked(item: Message)
        fun goToDetails(id: Long)
    }

    data class MessageBoardViewState(
            val board: List<Message> = listOf()
    )

    interface MessageBoardViewModel : Architecture.ViewModel<MessageBoardViewState> {
        fun markAsRead(item: Message)
        fun deleteItem(item: Message)
    }

    interface UseCase {
        fun getMessages(): Observable<List<Message>>
        fun deleteMessage(message: Message): Completable
        fun markAsRead(message: Message): Completable
        fun saveMessage(message: Message): Completable
    }

    interface NotificationRepository : Architecture.LocalRepository, Architecture.Repository {
        fun saveFirebaseToken(token : String, context: Context): Completable
        fun saveFirebaseTokenInRunningApp(token: String): Completable
        /**
         * The empty default body lets implementations leave it out; completableDeleteFirebaseToken
         * is the form that reports completion.
         */
        fun deleteFirebaseToken() {}
        fun hasUserFirebaseToken(): Boolean
        fun completableDeleteFirebaseToken(): Completable
        fun handleNotificationAction(actionModel: ActionModel): Single<String>
    }

    /**
     * Extending CLMCallback lets the same object be added to a CLMCallbacksHandler, as
     * CommunicationModuleImpl does after init.
     */
    interface NotificationHandler: Architecture.CLMCallback {

        fun init(context: Context)
    }

    interface RemoteNotificationHandler {

        fun handleRemoteNotification(remoteMessage: RemoteMessage, context: Context)
        fun onDestroy()
    }

    companion object {
        /**
         * These are plain val properties, not const, so Java callers reach them through the
         * Companion getters instead of inlined constants.
         */
        val MESSAGE_STATUS_ACTIVE = "ACTIVE"
        val MESSAGE_STATUS_INACTIVE = "INACTIVE"
        val MESSAGE_READ_YES = 1
        val MESSAGE_READ_NO = 0
        val MESSAGE_TYPE_1 = 1
        val MESSAGE_TYPE_2 = 2
        val MESSAGE_TYPE_3 = 3
        val MESSAGE_TYPE_4 = 4

        // Date format of messages
        val MESSAGE_DATE_FORMAT = "dd-MM-yyyy"

        val MESSAGE_BOARD_TAG = "MessageBoard"

        val COMMON_TOPIC_KEY = "all"
    }

}
