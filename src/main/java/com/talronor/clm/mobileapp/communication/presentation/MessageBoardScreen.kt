package com.talronor.clm.mobileapp.communication.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.screen_message_board.view.*

class MessageBoardScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CommunicationContract.MessageBoardView {


    override lateinit var presenter: CommunicationContract.MessageBoardPresenter
    private var title = ""

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_message_board)
    }

    override fun init() {
        super.init()

        toolbar.setFirstRightCustomIcon(ContextCompat.getDrawable(context, R.drawable.musica_searcher_1))
        toolbar.findViewById<CLMTintableImageView>(R.id.custom_icon_right).setOnClickListener{ showToast("TO DO search view")}

        messageBoardList.setLayout(R.layout.list_item_message)

        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_horizontal)!!)
        messageBoardList.addItemDecoration(decoration)

        initTitle()
    }

    private fun initTitle(){
        // Show the title in the toolbar once the large header label has scrolled out of view
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener {_, verticalOffset ->
            if(messageBoardTitle.height + verticalOffset <= 1){
                messageBoardTitle.animate().alpha(0f)
                toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1f)
                toolbar.setTitle(title)
            }else{
                toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0f)
                // Clearing the toolbar text along with fading it keeps the title from showing
                // twice while the large header is visible.
                toolbar.setTitle("")
                messageBoardTitle.animate().alpha(1f)
            }
        })
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved from the injector using this view and the hosting fragment, so
        // inject must run before anything uses presenter.
        presenter = context.injector().with { Pair<CommunicationContract.MessageBoardView, Fragment>(this, fragment) }.instance()
    }

    override fun render(state: CommunicationContract.MessageBoardViewState) {
        // The count in brackets covers only messages still flagged MESSAGE_READ_NO, so three
        // unread out of ten gives a title ending in "(3)". The text is kept in title because the
        // toolbar shows it later on scroll.
        title = context.getString(R.string.labels_messageBoard_title) + " (" + state.board.count{it.isRead == CommunicationContract.MESSAGE_READ_NO} + ")"
        messageBoardTitle.setText(title)
        messageBoardList.render(object : Architecture.CLMListView.Renderable {
            override var size: Int = state.board.size

            override fun bindView(view: View, position: Int) {
                val item = state.board[position]
                view.findViewById<CLMLabel>(R.id.messageItemName).setText(item.name)
                view.findViewById<CLMLabel>(R.id.messageItemDescription).setText(item.description)
                view.findViewById<CLMLabel>(R.id.messageItemDate).setText(item.date)
                // The message type is stored as the icon's tag so setCategoryImageIcon can pick
                // the drawable from it. Types outside the four known values keep whatever image
                // the view already had.
                view.findViewById<CLMTintableImageView>(R.id.messageItemTypeIcon).setTag(item.messageType)
                // Read rows hide the unread marker and the mark-as-read action. Nothing sets them
                // back to visible here, so a recycled row keeps them hidden if it later shows an
                // unread message.
                if(item.isRead == CommunicationContract.MESSAGE_READ_YES){
                    view.findViewById<CLMTintableImageView>(R.id.messageItemReadIcon).visibility = View.INVISIBLE
                    view.findViewById<CLMRelativeLayout>(R.id.messageItemMarkAsReadLayout).visibility = View.INVISIBLE
                }
                setCategoryImageIcon(view.findViewById<CLMTintableImageView>(R.id.messageItemTypeIcon))

            }

            override fun onItemClick(item: View, position: Int) {
                onListItemClicked(state.board[position].id)
            }

            // childPos is the index of the button in the swipe layout: 0 marks the message as
            // read, 1 deletes it, and other indexes do nothing except refresh the list.
            override fun onSwipeLayoutButtonClick(item: View, itemPos: Int, childPos: Int) {
                val message = state.board[itemPos]
                when(childPos){
                    0 -> presenter.onMarkAsReadClicked(message)
                    1 -> presenter.onDeleteClicked(message)
                }
                // The list is refreshed straight after the action so the swipe layout closes; the
                // changed data comes back later as a new view state.
                messageBoardList.refreshList()
            }

            private fun setCategoryImageIcon( icon: ImageView) {
                when (icon.tag) {
                    (CommunicationContract.MESSAGE_TYPE_1) -> icon.setImageResource(R.drawable.img_clm)
                    (CommunicationContract.MESSAGE_TYPE_2) -> icon.setImageResource(R.drawable.img_offers)
                    (CommunicationContract.MESSAGE_TYPE_3) -> icon.setImageResource(R.drawable.img_rewards)
                    (CommunicationContract.MESSAGE_TYPE_4) -> icon.setImageResource(R.drawable.img_transactions)
                }
            }

        })
    }

    override fun onListItemClicked(id: Long) {
        presenter.goToDetails(id)
    }
}
