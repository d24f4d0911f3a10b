/*
 * Declares the contract for a message board feature with two screens, a message list and a message
 * details view, each split into presenter, view model and view interfaces. Data comes from the
 * repository through the use case, which exposes the operations the screens need. Each view model
 * is typed by its screen's view state, which the matching view receives through render. The list
 * screen opens details through a route that carries only the message id.
 */
package com.talronor.clm.mobile.bp.communication

import android.view.View
import com.talronor.clm.mobile.bp.communication.data.model.BpMessageDataContract
import com.talronor.clm.mobile.bp.communication.data.model.BpMessagesCount
import com.talronor.clm.mobile.bp.communication.data.model.realm.BpMessage
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable

interface BpMessageBoardContract {

    companion object {
        const val COMPONENT_TAG = "messageBoard"
        const val MESSAGE_DATE_FORMATTER = "MESSAGE_DATE_FORMATTER"
        /**
         * Pattern for displayed message dates: time first on a 24-hour clock (HH), then day, month
         * and four-digit year, all fields zero-padded.
         */
        const val MESSAGE_DATE_APP_FORMAT = "HH:mm:ss dd/MM/yyyy"
        val MESSAGE_TYPE_1: Int = 1
        val MESSAGE_TYPE_2: Int = 2
        val MESSAGE_TYPE_3: Int = 3
        val MESSAGE_TYPE_4: Int = 4

        val MESSAGE_BOARD_TAG = "MessageBoard"

        val EDIT_CUSTOMER = "EDIT_CUSTOMER"
    }

    interface BpMessageBoardRepository : Architecture.Repository, Architecture.LocalRepository {
        /**
         * The sort argument defaults to null, so callers may omit it; an Observable of whole lists
         * rather than a Single lets implementations emit more than once.
         */
        fun getMessages(sort: CLMSortPredicate? = null): Observable<List<BpMessageDataContract.BpMessage>>
        fun getMessageDetails(messageId: Long): Observable<ClmOptional<BpMessageDataContract.BpMessage>>
        /**
         * Counts are fetched for a single status string per call and returned as a
         * BpMessagesCount, not a plain number.
         */
        fun fetchMessagesCount(status: String): Single<BpMessagesCount>
        fun deleteItem(messageId: Long): Completable
        /**
         * Takes the statuses to refresh explicitly, whereas the use case's updateMessages takes
         * none, so that layer must choose them.
         */
        fun updateMessages(statuses: List<String>): Completable
        fun updateMessageDetails(id: Long): Completable
        /**
         * Combines marking a message read with refreshing its details into one Completable, so
         * callers need not order two separate calls.
         */
        fun markAsReadIfNeededAndUpdateMessageDetails(messageId: Long): Completable
    }

    interface BpMessageBoardUseCase {
        fun updateMessages(): Completable
        fun getMessages(sort: CLMSortPredicate? = null): Observable<List<BpMessageDataContract.BpMessage>>
        /**
         * Exposes the unread total as a plain Int, unlike the repository's status-based
         * BpMessagesCount.
         */
        fun getUnreadMessagesCount(): Single<Int>
        fun deleteMessage(messageId: Long): Completable
        fun getMessageDetails(id: Long): Observable<ClmOptional<BpMessageDataContract.BpMessage>>
        fun markAsReadIfNeededAndUpdateMessageDetails(messageId: Long): Completable
    }

    interface BpMessageBoardPresenter : Architecture.Presenter {
        fun onDeleteClicked(messageId: Long)
        fun onSearchClicked()
        fun onMarkAsReadClicked(messageId: Long)
        fun goToDetails(messageId: Long)
    }

    interface BpMessageBoardViewModel : Architecture.ViewModel<BpMessageBoardViewState> {
        fun deleteItem(messageId: Long)
        fun markAsRead(messageId: Long)
    }

    interface BpMessageBoardView : Architecture.Screen<BpMessageBoardPresenter>, BaseView {
        fun render(state: BpMessageBoardViewState)
    }

    /**
     * messagesList defaults to an empty list; isGuest is a var and can be changed after the state
     * is built.
     */
    data class BpMessageBoardViewState(
            val messagesList: List<BpMessageDataContract.BpMessage> = listOf(),
            var isGuest: Boolean = false
    )

    //details
    interface BpMessageDetailsPresenter : Architecture.Presenter {
        fun onDeleteClicked()
    }

    interface BpMessageDetailsView : Architecture.Screen<BpMessageDetailsPresenter>, BaseView {
        fun render(state: BpMessageDetailsViewState)
    }

    interface BpMessageDetailsViewModel : Architecture.ViewModel<BpMessageDetailsViewState> {
        fun deleteMessage()
    }

    /**
     * messageDetails defaults to a new realm BpMessage, which must therefore be a subtype of
     * BpMessageDataContract.BpMessage; the network and sync fields required by
     * ApplicationViewState default to empty strings.
     */
    data class BpMessageDetailsViewState(
            var messageDetails: BpMessageDataContract.BpMessage = BpMessage(),
            var showProgress: Boolean = false,
            override val stateNetwork: String = "",
            override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Result type that signals a successful deletion, reusing SuccessResult without adding fields.
     */
    class BpMessageDeletedResult : SuccessResult()

    /**
     * The route hierarchy is Serializable, and the details route holds only the message id as a
     * Long.
     */
    sealed class BpMessageBoardRoute : Serializable {
        class BpMessageDetailsRoute(val id: Long) : BpMessageBoardRoute()
    }
}
