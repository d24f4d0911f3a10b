/*
 * Shows the rewards list as a custom layout that implements the list view contract. inject gets
 * the presenter from the injector using this view and its fragment, and turns on stable ids, while
 * init registers the item types and spacing. Each render first switches between the list and the
 * empty view, then gives the list a Renderable whose positions put all rewards first and the other
 * items after them. Binding, item ids and clicks all turn a position back into an index with the
 * same offset. Item click handlers call the presenter, so inject must run before any item can be
 * clicked.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobile.bp.component.card.BpCardItem
import com.talronor.clm.mobile.bp.component.card.BpCardItemView
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobile.bp.redemption.util.BpRedemptionUtil
import com.talronor.clm.mobileapp.core.util.ClmTextUtils
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import android.text.Spannable

class BpRewardListScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpRewardContract.BpRewardListView {


    /**
     * Set only in inject; reading it before then throws an UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpRewardContract.BpRewardListPresenter
    /**
     * Resolved by the tag "OMV_DATE_FORMATTER"; used only to turn another item's end date into its
     * time-left text.
     */
    private val dateFormatter: ClmDateFormatter = injector(context).instance(tag = "OMV_DATE_FORMATTER")
    private val styleResolver: CLMResourcesResolver = injector(context).instance()

    companion object {
        // Navigation point that inflates screen_rewards_list_bp.
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_rewards_list_bp)
        // These two values are what getViewTypeForPos returns, so they must match the ViewTypes
        // registered in init.
        const val VIEW_TYPE_REWARD = 0
        const val VIEW_TYPE_OTHER = 1
    }

    override fun inject(fragment: BaseFragment) {
        presenter = injector(context).with(Pair<BpRewardContract.BpRewardListView, Fragment>(this, fragment)).instance()
        // With stable ids the list relies on getItemId below, which uses reward code hashes for
        // rewards and the item id for other items.
        findViewById<CLMListView>(R.id.rewardsList).setHasStableIds(true)
    }

    override fun init() {
        super<BpRewardContract.BpRewardListView>.init()
        // Both types use the same item layout; they differ only in how bindView fills the
        // BpCardItemView.
        findViewById<CLMListView>(R.id.rewardsList).setViewTypes(listOf(
            Architecture.CLMListView.ViewType(VIEW_TYPE_REWARD,R.layout.item_reward_bp),
            Architecture.CLMListView.ViewType(VIEW_TYPE_OTHER,R.layout.item_reward_bp)
        ))

        // The gap is 10 dp converted to pixels, so a density of 2.0 gives 20 px between items.
        findViewById<CLMListView>(R.id.rewardsList).addItemDecorator(
                SpacingItemDecoration(
                        SpacingItemDecoration.SpacingType.VERTICAL,
                        10 * resources.displayMetrics.density
                )
        )
    }

    override fun render(state: BpRewardContract.BpRewardListViewState) {

        // The empty view depends only on rewardsList, so an empty rewardsList hides the whole list
        // even when renderable has items.
        renderNoDataView(state)

        findViewById<CLMListView>(R.id.rewardsList).render(object : Architecture.CLMListView.Renderable {
            // With 3 rewards and 2 other items the size is 5: positions 0 to 2 are rewards and 3
            // to 4 are other items.
            override var size = state.rewardsList.size + state.renderable.size

            // Rewards are listed first, the other items follow them
            override fun getViewTypeForPos(position: Int): Int {
                return if (position >= state.rewardsList.size)
                    VIEW_TYPE_OTHER
                else VIEW_TYPE_REWARD
            }

            override fun bindView(view: View, position: Int) {

                val viewType = getViewTypeForPos(position)
                if (viewType == VIEW_TYPE_REWARD) {
                    val reward = state.rewardsList[position].reward
                    val points = state.rewardsList[position].points
                    val money = state.rewardsList[position].money

                    // The default currency shows the points sign string. Otherwise the point type
                    // whose code matches supplies the label, and the raw currencySymbol is used
                    // when no point type matches.
                    val pointsText = ClmTextUtils.getNumberFormattedString(
                        points.value,
                        currencySymbol = if (points.isDefaultCurrency) context.getString(R.string.labels_core_common_pointsSign)
                        else state.pointTypes.firstOrNull { it.code == points.currencySymbol }?.value ?: points.currencySymbol
                    )
                    // Money is optional; when it is null the amount text is empty and only the
                    // points part is priced.
                    val amountText = money?.run {
                        ClmTextUtils.getNumberFormattedString(
                            money.value,
                            currencySymbol = money.currencySymbol
                        )
                    } ?: ""

                    view.findViewById<BpCardItemView>(R.id.rewardItem).render(
                        BpCardItem(
                            rating = reward.rankingValue,
                            itemName = reward.name,
                            itemImageId = reward.images.firstOrNull { it.type == "S" }?.imageId,
                            isActive = reward.status == BpRewardDataContract.BpReward.REWARD_STATUS_ACTIVE,
                            statusName = reward.statusName,
                            activeEndDate = reward.endDate,
                            price = BpRedemptionUtil.renderPriceText(pointsText, amountText, styleResolver, context) as Spannable,
                            category = reward.category,
                            categoryName = reward.categoryName,
                            isAuction = false,
                            auctionType = null
                        )
                    )

                    // The listener is set again on every bind and sends the opposite of the
                    // current isInWishlist: true asks to add the reward, false asks to remove it.
                    view.findViewById<View>(R.id.addToWishlist).setOnClickListener {
                        presenter.onAddToWishlistClicked(reward.code, !reward.isInWishlist)
                    }

                } else {
                    // Subtracting the reward count gives the index into renderable; with 3
                    // rewards, position 3 maps to renderable[0].
                    val shortcut = state.renderable[position - state.rewardsList.size]
                    view.findViewById<BpCardItemView>(R.id.rewardItem).render(
                        BpCardItem(
                            itemName = shortcut.title,
                            isAuction = shortcut.doShowAsAuction,
                            auctionType = shortcut.type,
                            itemImageId = shortcut.imageId,
                            auctionTimeLeft = dateFormatter.serializeDate(shortcut.endDate),
                            price = BpRedemptionUtil.renderPriceText(ClmTextUtils.getNumberFormattedString(shortcut.price, currencySymbol = context.getString(R.string.labels_core_common_pointsSign)), "", styleResolver, context) as Spannable
                        )
                    )
                }

            }

            // Rewards use the hash of their code as the id, and other items use their own id
            // widened to Long.
            override fun getItemId(position: Int): Long {
                val viewType = getViewTypeForPos(position)
                if (viewType == VIEW_TYPE_REWARD) {
                    val reward = state.rewardsList[position].reward
                    return reward.code.hashCode().toLong()
                }
                return state.renderable[position - state.rewardsList.size].id.toLong()
            }

            // The same position split as in bindView chooses between the reward details route,
            // keyed by code, and the other route, keyed by id.
            override fun onItemClick(item: View, position: Int) {
                if (getViewTypeForPos(position) == VIEW_TYPE_REWARD) {
                    val reward = state.rewardsList[position].reward
                    presenter.toRewardDetails(reward.code)
                } else {
                    presenter.toOtherDetails(state.renderable[position - state.rewardsList.size].id)
                }
            }

        })
    }

    private fun renderNoDataView(state: BpRewardContract.BpRewardListViewState) {
        if(state.rewardsList.isEmpty()) {
            showNoDataView()
        }  else {
            hideNoDataView()
        }
    }

    private fun showNoDataView() {
        findViewById<CLMListView>(R.id.rewardsList).visibility = View.GONE
        // The image, title and description are set again each time the empty view is shown, so
        // they always reflect the reward empty-state resources.
        findViewById<LinearLayout>(R.id.rewardsEmptyView).apply {
            visibility = View.VISIBLE
            findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(R.drawable.empty_state_reward)
            findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.rewards_empty_list_label)
            findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.rewards_empty_list_description)
        }
    }

    private fun hideNoDataView() {
        findViewById<CLMListView>(R.id.rewardsList).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.rewardsEmptyView).visibility = View.GONE
    }
}
