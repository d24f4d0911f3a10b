/*
 * Shows the reward categories as a two-column grid of cards, each with a name, an image and the
 * number of rewards in that category. inject must run before render, because it fills the lateinit
 * presenter and image renderer from the Kodein injector. render drops categories with no rewards,
 * sorts the rest and binds them. Taps are forwarded to the presenter with the category code and
 * the category's index in the unsorted list.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.categories

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardCategoriesView
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardCategoriesViewState
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

open class BpRewardCategoriesScreen
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        CoordinatorLayout(context, attrs, defStyleAttr), BpRewardContract.BpRewardCategoriesView {

    companion object {
        /**
         * Navigation point built from this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_reward_categories_bp)
    }

    private lateinit var imageRenderer: ImageRenderer

    private var reward: BpRewardDataContract.BpReward? = null

    lateinit var styleResolver: CLMResourcesResolver

    override lateinit var presenter: BpRewardContract.BpRewardCategoriesPresenter

    override fun inject(fragment: BaseFragment) {

        // The presenter binding is resolved with this view and the hosting fragment as its
        // argument.
        val component = (injector(context) as KodeinAwareBase).with(Pair<BpRewardCategoriesView, Fragment>(this, fragment))

        presenter = component.instance()


        // The image renderer is resolved with the fragment as its argument, while the style
        // resolver below takes none.
        imageRenderer = (injector(context) as KodeinAwareBase).with(fragment as Fragment).instance()
        styleResolver = (injector(context) as KodeinAwareBase).instance()
    }

    override fun init() {
        super.init()

        findViewById<CLMListView>(R.id.categories_list_view).apply {
            setLayout(gridLayoutId = R.layout.item_reward_catalog_grid_item)
            setGridColumns(2)
            toggleListMode()
            // 16 dp is turned into pixels by the display density, so a density of 3.0 gives 48 px
            // of spacing.
            addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.BADGES, 16F * resources.displayMetrics.density))
        }
    }

    override fun render(state: BpRewardCategoriesViewState) {
        // With an empty category list nothing is rendered, so the grid keeps whatever it showed
        // before.
        if (state.rewardCategories.isNotEmpty()) {

            // Only categories holding at least one reward, ordered by order and then by name
            val sortedList = state.rewardCategories
                    .filter { category ->
                        state.rewardsList.filter { it.reward.category == category.code }.size > 0
                    }
                    .sortedWith(compareBy(BpRewardDataContract.BpRewardCategory::order).thenBy(BpRewardDataContract.BpRewardCategory::name))

            // Example: Fuel (order 0), Food and Travel (both order 1) display as Fuel, Food,
            // Travel. A category whose code matches no reward is hidden.
            findViewById<CLMListView>(R.id.categories_list_view).apply {
                this.render(object : Architecture.CLMListView.Renderable {
                    override val size: Int = sortedList.size

                    override fun bindView(view: View, position: Int) {
                        // The count is recomputed by scanning the whole reward list on every bind.
                        val rewardsCount = state.rewardsList.filter { it.reward.category == sortedList[position].code }.size
                        renderCategory(view, sortedList[position], rewardsCount)
                    }

                    override fun onItemClick(item: View, position: Int) {
                        // indexOf returns the first equal element. With unsorted [Food, Fuel]
                        // shown as [Fuel, Food], tapping the first card sends Fuel's code and
                        // index 1.
                        presenter.navigateToRewards(sortedList[position].code, state.rewardCategories.indexOf(sortedList[position]))
                    }
                })
            }
        }
    }

    private fun renderCategory(itemView: View, bpRewardCategory: BpRewardDataContract.BpRewardCategory, rewardsCount: Int) {
        itemView.findViewById<CLMLabel>(R.id.catalog_grid_name).apply {
            text = bpRewardCategory.name
        }

        val iconView = itemView.findViewById<CLMTintableImageView>(R.id.catalog_grid_image)
        imageRenderer.render(iconView, bpRewardCategory.mobileImageId, R.drawable.il_reward_filter_placeholder)

        itemView.findViewById<CLMLabel>(R.id.catalog_grid_number).apply {
            text = rewardsCount.toString()
        }
    }

}
