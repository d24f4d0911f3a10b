/*
 * Badge details view, built as a ConstraintLayout, that gets its presenter and image renderer from
 * the injector and draws each view state onto the layout's widgets. inject must run before render,
 * because both lateinit fields are set only there. With a badge, render fills the text fields and
 * shows a tracker progress bar when the tracker's maximum is not zero. Without a badge, the status
 * area shows either the spinner or the no-data message.
 */
package com.talronor.clm.mobile.bp.badges.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_badge_details.view.*

class BpBadgesDetailsScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpBadgesContract.BpBadgesDetailsView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_badge_details)
    }

    override lateinit var presenter: BpBadgesContract.BpBadgesDetailsPresenter
    private lateinit var imageRenderer: ImageRenderer
    // render compares the tracker's displayTypeCode with these two codes to choose percentage or
    // steps text; any other code leaves badgePercentage as an earlier render set it.
    private val percentageType = "PC"
    private val stepsType = "ST"

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The view and fragment are passed as a pair so the injector can build a presenter bound
        // to this view.
        presenter = injector(context)
            .with(Pair<BpBadgesContract.BpBadgesDetailsView, Fragment>(this, fragment))
            .instance()
        imageRenderer = injector(context).with<Fragment>(fragment).instance()
    }

    override fun init() {
        super<BpBadgesContract.BpBadgesDetailsView>.init()
        toolbar.setTitle(R.string.screen_badge_details_toolbar)
        toolbar.setState(ToolbarContract.State.BACK)
    }

    override fun render(state: BpBadgesContract.BpBadgesViewState) {
        when (state.showProgress) {
            // Hidden whenever loading ends, but the no-badge branch below makes it visible again
            // to show the no-data message.
            true -> statusLayout.visibility = View.VISIBLE
            false -> statusLayout.visibility = View.GONE
        }
        state.badge?.let {
            imageRenderer.render(badgeImage, it.imageId.toString(), 0)
            badgeName.text = it.name
            badgeCode.text = it.code
            badgeStatus.text = context.getString(
                R.string.screen_badge_details_status,
                getBadgeStatus(it.achieved)
            )
            badgeCategory.text = context.getString(
                R.string.screen_badge_details_category,
                it.category?.name
            )
            badgeDescription.text = it.description
            badgeDisclaimer.text = it.disclaimer

            // A zero maximum hides the tracker, which also keeps getBadgePercentage from dividing
            // by zero.
            if(it.tracker != null && it.tracker?.maxValue != 0L){
                badgeTrackerLayout.visibility = View.VISIBLE

                // The Long values are cut down to Int for the progress bar's max and progress.
                badgeLoader.max = it.tracker?.maxValue!!.toInt()
                badgeLoader.progress = it.tracker?.currValue!!.toInt()

                if (it.tracker?.displayTypeCode == percentageType) {
                    badgePercentage.text = getBadgePercentage(
                       it.tracker?.maxValue!!,
                        it.tracker?.currValue!!
                    )
                } else if (it.tracker?.displayTypeCode == stepsType) {
                    badgePercentage.text = getBadgeSteps(
                        it.tracker?.maxValue!!,
                        it.tracker?.currValue!!
                    )
                }

            } else {
                badgeTrackerLayout.visibility = View.GONE
            }

        } ?: run {
            // When there is no badge, the status layout stays visible, showing the spinner while
            // loading and the no-data message otherwise.
            statusLayout.visibility = View.VISIBLE
            progress.visibility = if (state.showProgress) View.VISIBLE else View.GONE
            noDataAvailable.visibility = if (state.showProgress) View.GONE else View.VISIBLE
        }
    }

    private fun getBadgeStatus(achieved: Boolean): String {
        return when (achieved) {
            true -> context.getString(R.string.screen_badge_details_status_achieved)
            false -> context.getString(R.string.screen_badge_details_status_available)
        }
    }

    private fun getBadgePercentage(maxValue: Long, currentValue: Long): String {
        // Example: current 3 and max 8 give 37.5, which "%.0f" rounds to "38" before the
        // percentage string resource is appended.
        val progress = currentValue.toDouble() / maxValue * 100
        return "${String.format("%.0f", progress)}${context.getString(R.string.screen_badge_details_percentage)}"
    }

    private fun getBadgeSteps(maxValue: Long, currentValue: Long): String {
        // The steps string resource gets the current value first and then the maximum, for example
        // "3" and "8".
        return context.getString(R.string.screen_badge_details_steps, currentValue.toString(), maxValue.toString())
    }

}
