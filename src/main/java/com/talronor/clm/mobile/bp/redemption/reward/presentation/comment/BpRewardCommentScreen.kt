/*
 * A custom layout view for rating a reward. It renders the reward's image, name, ranking and a
 * progress bar from view state, and it turns clicks on the comment button into review requests
 * carrying the chosen star rating. The hosting fragment must call inject before render or inset
 * handling, because the image renderer, presenter and activity are lateinit and are assigned only
 * there. Window insets are reduced to a bottom inset derived from the bottom menu's height.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.comment

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.menu.CLMMenuView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRatingBar
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlin.Pair
import me.zhanghai.android.materialratingbar.MaterialRatingBar

open class BpRewardCommentScreen
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), BpRewardContract.BpRewardCommentView {

    companion object {
        /**
         * The navigation entry point is identified by this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_reward_comment_bp)
    }

    private lateinit var imageRenderer: ImageRenderer
    private lateinit var activity: Activity
    override lateinit var presenter: BpRewardContract.BpRewardCommentPresenter

    override fun onSendReview(): Observable<BpRewardDataContract.Request.BpRewardReview> {
        // Each click maps to a new request that reads the rating bar at click time. The vote
        // therefore reflects the stars shown when the button is pressed.
        return RxView.clicks(findViewById<CLMButton>(R.id.commentButton)).map {
            BpRewardDataContract.Request.BpRewardReview(
                BpRewardDataContract.Request.BpVote(
                    if (findViewById<CLMRatingBar>(R.id.ratingVote).rating > 0)
                        findViewById<CLMRatingBar>(R.id.ratingVote).rating.toString() else null
                )
            )
        }
    }

    override fun inject(fragment: BaseFragment) {
        imageRenderer = injector(context).with(fragment as Fragment).instance()
        presenter = injector(context)
            .with(Pair<BpRewardContract.BpRewardCommentView, Fragment>(this, fragment)).instance()
        // This throws if the fragment has no activity. The activity is needed later to find the
        // bottom menu when handling insets.
        activity = fragment.activity!!
        findViewById<CLMRatingBar>(R.id.ratingVote).setOnStarActiveClicked()
    }

    override fun init() {
        super<BpRewardContract.BpRewardCommentView>.init()

        findViewById<CLMToolbar>(R.id.toolbar).setState(ToolbarContract.State.BACK)
        findViewById<CLMToolbar>(R.id.toolbar).setTitle(resources.getString(R.string.labels_redemption_rewardDetails_rateProducts))

        // Clearing sets the rating to 0, so the next send carries a null vote.
        findViewById<CLMButton>(R.id.clearButton).setOnClickListener {
            findViewById<CLMRatingBar>(R.id.ratingVote).rating = 0f
        }
    }

    override fun render(state: BpRewardContract.BpRewardCommentViewState) {
        if(state.showProgress) {
            findViewById<ProgressBar>(R.id.rewardProgressBar).visibility = View.VISIBLE
        } else findViewById<ProgressBar>(R.id.rewardProgressBar).visibility = View.GONE

        // While the state has no reward, nothing reward-related is rendered, and earlier values
        // stay in place.
        state.reward?.let {
            imageRenderer.renderRounded(
                findViewById<CLMTintableImageView>(R.id.rewardImage),
                it.images.firstOrNull{it.type == "S"}?.imageId,
                placeholder = R.drawable.il_reward_small_rounded_placeholder
            )
            findViewById<CLMLabel>(R.id.rewardTitle).text = it.name

            // A null ranking leaves the rating bar at its previous value.
            it.rankingValue?.let {
                findViewById<MaterialRatingBar>(R.id.rewardRating).rating = it
            }
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Worked examples: a bottom inset of 0 gives 0; an inset of 900 with a 150 menu gives
        // max(150, 750) = 750; an inset of 200 with a 150 menu gives max(150, 50) = 150.
        val menuHeight = activity.findViewById<CLMMenuView>(R.id.menu).height

        // Only the bottom inset is kept, adjusted by the height of the bottom menu
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(
            0,
            0,
            0,
            if(insets.systemWindowInsetBottom == 0) 0 else Math.max(menuHeight, insets.systemWindowInsetBottom - menuHeight)))
    }

    override fun enableSendButton() {
        findViewById<CLMButton>(R.id.commentButton).alpha = 1f
        findViewById<CLMButton>(R.id.commentButton).isEnabled = true
    }

    override fun disableSendButton() {
        // The button is dimmed to 0.3 alpha so its disabled state is visible, and enableSendButton
        // restores full opacity.
        findViewById<CLMButton>(R.id.commentButton).alpha = 0.3f
        findViewById<CLMButton>(R.id.commentButton).isEnabled = false
    }

}
