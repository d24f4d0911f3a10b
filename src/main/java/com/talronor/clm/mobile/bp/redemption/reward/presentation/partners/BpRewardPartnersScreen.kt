/*
 * Custom layout view that shows reward categories as a two-column grid, each cell with the
 * category name, image and number of rewards. inject must run before init or render, because it
 * fills the lateinit presenter, image renderer and style resolver from the Kodein injector bound
 * to the hosting fragment. render drops categories without rewards, sorts the rest and gives the
 * list view a Renderable built over that sorted list. Taps go back to the presenter with the
 * category code and the category's index in the original list.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.partners

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.item_reward_catalog_grid_item.view.*
import kotlinx.android.synthetic.main.screen_reward_partners_bp.view.*

open class BpRewardPartnersScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = 0) :
        CoordinatorLayout(context, attrs, defStyleAttr),
        BpRewardContract.BpRewardPartnersView {

    private var reward: BpRewardDataContract.BpReward? = null

    // Set only in inject; reading it before that throws UninitializedPropertyAccessException.
    private lateinit var imageRenderer: ImageRenderer
    lateinit var styleResolver: CLMResourcesResolver

    companion object {
        /**
         * Navigation point for this screen, identified by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_reward_partners_bp)
    }

    override lateinit var presenter: BpRewardContract.BpRewardPartnersPresenter

    override fun inject(fragment: BaseFragment) {
        // The factory receives both this view and the fragment as a pair, so the presenter is
        // built for this view and fragment.
        presenter = context.injector.with(Pair<BpRewardContract.BpRewardPartnersView, Fragment>(this, fragment)).instance()
        imageRenderer = context.injector.with<Fragment>(fragment).instance()
        styleResolver = context.injector.instance()
    }

    override fun init() {
        super.init()
        partners_list_view.apply {
            setLayout(gridLayoutId = R.layout.item_reward_catalog_grid_item)
            setGridColumns(2)
            toggleListMode()
            // Spacing is 16 dp turned into pixels, e.g. density 2.0 gives 32 px between badges.
            this.addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.BADGES,
                    16 * resources.displayMetrics.density))
        }
    }

    override fun render(state: BpRewardContract.BpRewardPartnersViewState) {
        // With no categories nothing is rendered, so the list keeps whatever it showed before.
        if (state.rewardCategories.isNotEmpty()) {
            // Only categories that contain at least one reward, ordered by order, then by name
            val sorted = state.rewardCategories.filter {category ->
                state.rewardsList.filter { category.code == it.reward.category }.isNotEmpty()}
                    .sortedWith(compareBy<BpRewardDataContract.BpRewardCategory> { it.order }.thenBy { it.name })
            partners_list_view.render(object : Architecture.CLMListView.Renderable {
                override val size: Int
                    get() = sorted.size

                override fun bindView(view: View, position: Int) {
                    // The count is recomputed on every bind by scanning the full rewards list for
                    // this category's code.
                    val count = state.rewardsList.filter {
                        it.reward.category == sorted[position].code
                    }.size
                    renderCategory(view, sorted[position], count)
                }

                override fun onItemClick(item: View, position: Int) {
                    // Passes the index in the unsorted list, not the grid position: with
                    // categories [A order 2, B order 1] the grid is [B, A], and tapping position 0
                    // sends B's code with index 1.
                    presenter.navigateToRewards(sorted[position].code, state.rewardCategories.indexOf(sorted[position]))
                }
            })
        }
    }

    private fun renderCategory(view: View, category: BpRewardDataContract.BpRewardCategory, rewardsCount: Int) {
        view.catalog_grid_name.text = category.name
        // The placeholder drawable is passed along with the category's image id.
        imageRenderer.render(view.catalog_grid_image, category.mobileImageId, R.drawable.il_reward_filter_placeholder)
        view.catalog_grid_number.text = rewardsCount.toString()
    }
}
