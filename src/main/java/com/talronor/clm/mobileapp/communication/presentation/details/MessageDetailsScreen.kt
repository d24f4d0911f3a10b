/*
 * Custom view for one message's details. The hosting fragment calls inject(), which builds the
 * presenter from the injector with this view and the fragment as its arguments. The presenter then
 * calls render() with each state. render() writes the details into three labels of the inflated
 * screen_message_details layout, the layout that ENTRY points navigation to.
 */
package com.talronor.clm.mobileapp.communication.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Shows the title, date and content of one message.
 */
class MessageDetailsScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CommunicationContract.MessageDetailsView {

    /**
     * Set only by inject(). Any access before that call throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: CommunicationContract.MessageDetailsPresenter

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_message_details)
    }

    override fun inject(fragment: BaseFragment) {
        presenter = context.injector().with(Pair<CommunicationContract.MessageDetailsView, Fragment>(this, fragment)).instance()
    }

    override fun render(state: CommunicationContract.MessageDetailsViewState) {
        // The labels are looked up on every render. If the layout lacks any of the three ids,
        // findViewById returns null and the setText call fails.
        findViewById<CLMLabel>(R.id.messageDetailsTitle).setText(state.messageDetails.title)
        findViewById<CLMLabel>(R.id.messageDetailsDate).setText(state.messageDetails.date)
        findViewById<CLMLabel>(R.id.messageDetailsContent).setText(state.messageDetails.content)
    }
}
