/*
 * Custom LinearLayout that serves as the message details view. inject obtains the presenter from
 * the injector, passing this view and its hosting fragment as one argument. init hooks the
 * toolbar's second right icon to the presenter's delete action. render writes the formatted send
 * date, subject and HTML body of each state into the layout's child views.
 */
package com.talronor.clm.mobile.bp.communication.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlinx.android.synthetic.main.screen_bp_message_details.view.*

class BpMessageDetailsScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), BpMessageBoardContract.BpMessageDetailsView {

    companion object {
        /**
         * Navigation target built from this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_bp_message_details)
    }

    // Assigned only in inject; a toolbar click that reaches the lambda before then throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: BpMessageBoardContract.BpMessageDetailsPresenter

    // Resolved by tag from the injector while the view is being constructed.
    private val dateFormatter: ClmDateFormatter =
        injector(context).instance("OMV_DATE_FORMATTER")

    override fun init() {
        messageDetailsToolbar.onSecondRightIconClick = {
            presenter.onDeleteClicked()
        }
        messageDetailsToolbar.setSecondRightCustomIcon(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_remove
            )
        )
        // The safe call skips styling when the toolbar has no second right icon view.
        messageDetailsToolbar.iconRightSecond?.setStyle(com.talronor.clm.mobileapp.core.R.string.styles_color_secondary)
    }

    override fun inject(fragment: BaseFragment) {
        // The explicit Pair type arguments fix the argument type that Kodein's reified with()
        // binds to, so a Pair<BpMessageDetailsScreen, BaseFragment> is not used for the lookup.
        presenter = injector(context).with(
            Pair<BpMessageBoardContract.BpMessageDetailsView, Fragment>(
                this,
                fragment
            )
        ).instance()
    }

    override fun render(state: BpMessageBoardContract.BpMessageDetailsViewState) {
        val date = dateFormatter.parseAndFormatDateTime(state.messageDetails.sendDate)
        messageDetailsDate.setText(date)
        messageDetailsTitle.setText(state.messageDetails.subject)
        // The body is HTML and is converted to styled text before it is shown.
        messageDetailsBody.setText(ClmTextUtils.fromHtml((state.messageDetails.messageBody)))
    }
}
