/*
 * Shows the message board as a list under a large title, which hands over to the toolbar title as
 * the app bar collapses. The presenter is resolved from the injector in inject. init wires the
 * title, the search icon and the list layout. On each render the title is rebuilt with the count
 * of messages still in sent status. The list also gets a renderable that binds the rows and sends
 * row taps and swipe-button presses back to the presenter by message id.
 */
package com.talronor.clm.mobile.bp.communication.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract
import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract.BpMessageBoardView
import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract.BpMessageBoardViewState
import com.talronor.clm.mobile.bp.communication.data.model.BpMessageDataContract
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.talronor.clm.mobileapp.communication.R as CommunicationR

@SuppressLint("ViewConstructor")
class BpMessageBoardScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), BpMessageBoardView {

    /**
     * Assigned in inject; because it is lateinit, any click handler that fires before then throws.
     */
    override lateinit var presenter: BpMessageBoardContract.BpMessageBoardPresenter
    /**
     * Formatter taken from the injector by tag; it turns each message's send date into the row's
     * date text.
     */
    private val dateFormatter: ClmDateFormatter = injector(context).instance(tag = "OMV_DATE_FORMATTER")
    /**
     * Shared by the large label, the toolbar and the offset listener; renderTitle replaces it with
     * a version that carries the unread count.
     */
    private var title: String = context.getString(CommunicationR.string.labels_messageBoard_title)

    override fun init() {
        super.init()
        initTitle()
        initToolbar()

        this.findViewById<CLMListView>(R.id.messageBoardList).setLayout(R.layout.list_item_message)
        // The spacing is 10 dp converted to pixels; for example, a density of 2.0 gives 20 px
        // between rows.
        this.findViewById<CLMListView>(R.id.messageBoardList)
            .addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.VERTICAL,
                10 * resources.displayMetrics.density))
    }

    private fun initTitle() {
        findViewById<CLMLabel>(R.id.messageBoardTitle).text = title
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (findViewById<CLMLabel>(R.id.messageBoardTitle).height + verticalOffset <= 1) {
                    findViewById<CLMLabel>(R.id.messageBoardTitle).animate().alpha(0f)
                    findViewById<CLMToolbar>(R.id.messageBoardToolbar).findViewById<CLMLabel>(CommunicationR.id
                        .toolbar_title).animate().alpha(1f)
                    findViewById<CLMToolbar>(R.id.messageBoardToolbar).setTitle(title)
                } else {
                    findViewById<CLMToolbar>(R.id.messageBoardToolbar).findViewById<CLMLabel>(CommunicationR
                        .id.toolbar_title).animate().alpha(0f)
                    findViewById<CLMToolbar>(R.id.messageBoardToolbar).setTitle("")
                    findViewById<CLMLabel>(R.id.messageBoardTitle).animate().alpha(1f)
                }
            })
    }

    private fun initToolbar() {
        // The second right icon is the search action, and it only tells the presenter about the
        // click.
        findViewById<CLMToolbar>(R.id.messageBoardToolbar).onSecondRightIconClick = {
            presenter.onSearchClicked()
        }
        findViewById<CLMToolbar>(R.id.messageBoardToolbar).setSecondRightCustomIcon(
            ContextCompat.getDrawable(context, CommunicationR.drawable.ic_search)
        )
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved with this view and the hosting fragment as its argument pair,
        // so each screen instance gets a presenter bound to itself.
        presenter = injector(context).with { Pair<BpMessageBoardView, Fragment>(this, fragment) }.instance()
    }

    override fun render(state: BpMessageBoardViewState) {
        renderTitle(state)
        // A new renderable is built on each render and captures this state, so clicks index into
        // the same list that was drawn.
        findViewById<CLMListView>(R.id.messageBoardList).render(object : Architecture.CLMListView.Renderable {
            // The size is fixed when the renderable is created and matches the captured list.
            override val size: Int = state.messagesList.size

            override fun bindView(view: View, position: Int) {
                val message = state.messagesList[position]
                view.findViewById<CLMLabel>(R.id.messageItemDate).text = dateFormatter.parseAndFormatDateTime(message.sendDate)
                view.findViewById<CLMLabel>(R.id.messageItemName).text = message.subject
                // The body is treated as HTML and converted to styled text.
                view.findViewById<CLMLabel>(R.id.messageItemDescription).text = ClmTextUtils.fromHtml(message.messageBody)

                // The type is kept in the icon's tag so that setCategoryImageIcon can choose the
                // drawable from it.
                view.findViewById<CLMTintableImageView>(R.id.messageItemTypeIcon).tag=message.messageType
                // Both branches set both views, so a row's result never depends on what it showed
                // before. INVISIBLE keeps the read icon's space, while GONE removes the
                // mark-as-read button.
                if (message.status == BpMessageDataContract.STATUS_ACKNOWLEDGED) {
                    view.findViewById<CLMTintableImageView>(R.id.messageItemReadIcon).visibility = INVISIBLE
                    view.findViewById<CLMRelativeLayout>(R.id.messageItemMarkAsReadLayout).visibility = GONE
                } else {
                    view.findViewById<CLMTintableImageView>(R.id.messageItemReadIcon).visibility = VISIBLE
                    view.findViewById<CLMRelativeLayout>(R.id.messageItemMarkAsReadLayout).visibility = VISIBLE
                }
                setCategoryImageIcon(view.findViewById<CLMTintableImageView>(R.id.messageItemTypeIcon))
            }

            override fun onItemClick(item: View, position: Int) {
                presenter.goToDetails(state.messagesList[position].id)
            }

            override fun onSwipeLayoutButtonClick(item: View, itemPos: Int, childPos: Int) {
                // A swipe child index of 0 means mark as read and 1 means delete; any other index
                // does nothing.
                state.messagesList[itemPos].also {
                    if (childPos == 0) {
                        presenter.onMarkAsReadClicked(it.id)
                    } else if (childPos == 1) {
                        presenter.onDeleteClicked(it.id)
                    }
                }
            }
        })
    }
    companion object {
        /**
         * The navigation entry point that opens this screen's layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_bp_message_board)
    }

    private fun renderTitle(state: BpMessageBoardViewState) {
        // With 3 messages in sent status, the title becomes the base text plus " (3)"; with none,
        // it is the base text alone.
        if (state.messagesList.count { it.status == BpMessageDataContract.STATUS_SENT } > 0) {
            title = context.getString(CommunicationR.string.labels_messageBoard_title) + " (${state.messagesList.count {it.status == BpMessageDataContract.STATUS_SENT}})"
        } else {
            title = context.getString(CommunicationR.string.labels_messageBoard_title)
        }
        findViewById<CLMLabel>(R.id.messageBoardTitle).text = title
        // The toolbar gets the title here even when the bar is expanded; the next offset change
        // clears it again if the large title is still showing.
        findViewById<CLMToolbar>(R.id.messageBoardToolbar).setTitle(title)
    }

    private fun setCategoryImageIcon(imageView: ImageView) {
        // Message types other than these four leave the image as it was.
        when (imageView.tag) {
            BpMessageBoardContract.MESSAGE_TYPE_1 -> imageView.setImageResource(CommunicationR.drawable.img_clm)
            BpMessageBoardContract.MESSAGE_TYPE_2 -> imageView.setImageResource(CommunicationR.drawable.img_offers)
            BpMessageBoardContract.MESSAGE_TYPE_3 -> imageView.setImageResource(CommunicationR.drawable.img_rewards)
            BpMessageBoardContract.MESSAGE_TYPE_4 -> imageView.setImageResource(CommunicationR.drawable.img_transactions)
        }
    }
}
