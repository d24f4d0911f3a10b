/*
 * Custom layout that shows the wishlist as a list of reward cards or, when the list is empty, an
 * empty-state panel. The presenter is looked up from the Kodein container in inject, so inject
 * must run before render or any click handler reads the lateinit presenter. init sets up the list
 * once. Each render then picks the list or the empty panel, rebinds every row from the given
 * state, and wires the wishlist button and row taps back to the presenter.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.wishlist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.component.card.BpCardItem
import com.talronor.clm.mobile.bp.component.card.BpCardItemView
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

open class BpRewardWishlistScreen @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), BpRewardContract.BpRewardWishlistView {

    override lateinit var presenter: BpRewardContract.BpRewardWishlistPresenter

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_wishlist_bp)
    }

    override fun inject(fragment: BaseFragment) {
        val kodein = injector(context) as KodeinAwareBase
        // The presenter is resolved with this view and the hosting fragment, passed as a pair, as
        // its factory argument.
        this.presenter = kodein.with<Pair<BpRewardContract.BpRewardWishlistView, Fragment>>(this to fragment).instance()
    }

    override fun init() {
        super<BpRewardContract.BpRewardWishlistView>.init()
        findViewById<CLMListView>(R.id.list).setLayout(R.layout.item_reward_bp)
        // The gap is 10 dp converted to pixels, so at a density of 2.0 rows are 20 px apart.
        findViewById<CLMListView>(R.id.list).addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.VERTICAL, 10 * resources.displayMetrics.density))
    }

    override fun render(state: BpRewardContract.BpRewardWishlistViewState) {
        // The empty panel is toggled first, and the list is still bound when empty, with size 0.
        renderNoDataView(state)
        findViewById<CLMListView>(R.id.list).render(object : Architecture.CLMListView.Renderable {
            override var size: Int = state.wishlistModels.size

            override fun bindView(view: View, position: Int) {
                // Rows read from the state snapshot captured by this render, so a later state
                // needs another render call.
                val reward = state.wishlistModels[position]
                view.findViewById<BpCardItemView>(R.id.rewardItem).render(
                        BpCardItem(
                                null,
                                reward.rankingValue,
                                null,
                                reward.name,
                                reward.images.firstOrNull { image -> image.type == "L" }?.imageId,
                                reward.status == BpRewardDataContract.BpReward.REWARD_STATUS_ACTIVE,
                                reward.statusName,
                                reward.endDate,
                                reward.isInWishlist,
                                false,
                                null)
                )
                // The listener asks for the opposite of the current flag. A reward already in the
                // wishlist sends false, so the tap removes it, and one outside it sends true.
                view.findViewById<View>(R.id.addToWishlist).setOnClickListener {
                    presenter.onAddToWishlistClicked(reward.code, !reward.isInWishlist)
                }
            }

            override fun onItemClick(view: View, position: Int) {
                // The position indexes the same snapshot that bound the row, so the code matches
                // the card shown.
                presenter.onWishlistItemClicked(state.wishlistModels[position].code)
            }
        })
    }

    private fun renderNoDataView(state: BpRewardContract.BpRewardWishlistViewState) {
        // An empty list shows the empty panel, and a single item is enough to show the list
        // instead.
        if (state.wishlistModels.isEmpty()) {
            showNoDataView()
        } else hideNoDataView()
    }

    private fun showNoDataView() {
        findViewById<CLMListView>(R.id.list).visibility = View.GONE
        val rewardsEmptyView = findViewById<LinearLayout>(R.id.rewardsEmptyView)
        rewardsEmptyView.visibility = View.VISIBLE
        // The panel's image and texts are set each time it is shown, not once in init.
        rewardsEmptyView.apply {
            findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(R.drawable.empty_state_reward)
            findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.rewards_empty_list_label)
            findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.rewards_empty_wishlist_description)
        }
    }

    private fun hideNoDataView() {
        findViewById<CLMListView>(R.id.list).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.rewardsEmptyView).visibility = View.GONE
    }
}
