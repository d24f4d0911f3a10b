/*
 * Custom view for the reward filter screen. It takes its presenter and image renderer from the
 * Kodein injector scoped to the hosting fragment, and sets up a back toolbar and a list with fixed
 * row types. It then redraws the progress bar and the list from each BpRewardFilterViewState
 * passed to render. The list has three rows: a spacer, a checkbox block and an apply/clear button
 * row. Checkbox marks are read from the state's filterList on every render, and taps are only
 * forwarded to the presenter. inject must run before init, render or any click, because presenter
 * and imageRenderer are lateinit.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.partner.data.model.BpPartnerDataContract.BpPartner
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardFilterView
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardFilterViewState
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpRewardCategory
import com.talronor.clm.mobile.bp.util.component.BpCheckbox
import com.talronor.clm.mobile.bp.util.extension.hide
import com.talronor.clm.mobile.bp.util.extension.show
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class BpRewardFilterScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr),
        BpRewardContract.BpRewardFilterView {

    companion object {
        /**
         * Navigation target identified by the screen_reward_filter_bp layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_reward_filter_bp)
    }

    /**
     * Assigned in inject; reading it earlier, including from a click listener, throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpRewardContract.BpRewardFilterPresenter
    private lateinit var  imageRenderer: ImageRenderer

    /**
     * Runs the interface's default inject first, then replaces the presenter with one created for
     * this view together with the fragment.
     */
    override fun inject(fragment: BaseFragment) {
        super<BpRewardFilterView>.inject(fragment)
        presenter = (injector(context) as KodeinAwareBase)
                .with(Pair<BpRewardFilterView, Fragment>(this, fragment)).instance()
        // The renderer is scoped with the fragment alone and loads category and partner images
        // with a shared placeholder.
        imageRenderer = (injector(context) as KodeinAwareBase).with(fragment).instance()
    }

    /**
     * initList registers the layouts for the type ids 1, 4 and 5 that renderList later returns, so
     * init should run before the first render.
     */
    override fun init() {
        super<BpRewardFilterView>.init()
        initToolbar()
        initList()
    }

    private fun initToolbar() {
        val toolbar = findViewById<CLMToolbar>(R.id.screen_rewards_filter_q8_toolbar)

        toolbar.setState(ToolbarContract.State.BACK)
        toolbar.setTitle(R.string.filter_title)
    }

    // view types: 1 - empty top row, 4 - buttons, 5 - checkboxes
    private fun initList() = findViewById<CLMListView>(R.id.filters_list_view).setViewTypes(
            listOf(
                    Architecture.CLMListView.ViewType(1, R.layout.empty_list_item),
                    Architecture.CLMListView.ViewType(4, R.layout.item_filter_buttons),
                    Architecture.CLMListView.ViewType(5, R.layout.item_filter_checkbox)
            )
    )

    /**
     * Called for every new state, so each step sets all visible values instead of applying only
     * changes.
     */
    override fun render(state: BpRewardFilterViewState) {
        renderProgress(state.showProgress)
        renderList(state)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    private fun renderProgress(showProgress: Boolean) =
            findViewById<ProgressBar>(R.id.filters_progress_bar)
                    .setVisibility(if (showProgress) View.VISIBLE else View.GONE)

    private fun renderList(state: BpRewardFilterViewState) = findViewById<CLMListView>(R.id.filters_list_view).render(
            object : Architecture.CLMListView.Renderable {
                // Fixed at three rows whatever the state holds: position 0 is the spacer, 1 the
                // checkboxes and 2 the buttons.
                override val size = 3

                // Maps positions to the ids registered in initList; any position above 1 falls
                // through to the button type 4.
                override fun getViewTypeForPos(position: Int): Int = when (position) {
                    0 -> 1
                    1 -> 5
                    else -> 4
                }

                override fun bindView(view: View, position: Int) {
                    when (position) {
                        // the top row is an empty spacer
                        0 -> Unit
                        1 -> renderCheckboxes(view, state)
                        else -> renderButtons(view)
                    }
                }
            }
    )

    /**
     * Fills the checkbox row by setting its title and deriving each checkbox from the current
     * filterList.
     */
    private fun renderCheckboxes(view: View, state: BpRewardFilterViewState) {
        val label = view.findViewById<CLMLabel>(R.id.filter_checkbox_grid_title)
        label.setText(view.context.getString(R.string.labels_redemption_rewards_filters_reward_main))
        renderAvailableWithCustomerBalanceCheckBox(view, state.filterList)
        renderRankingCheckBox(view, state.filterList)
    }

    private fun renderAvailableWithCustomerBalanceCheckBox(
            view: View,
            filterList: List<Triple<String, Boolean, Pair<Predicate, List<String>>>>
    ) {
        // The box is checked only when an entry keyed by REWARD_PRICE_PLAN_POINTS_FIELD exists and
        // its first value parses as a Long. Values ["1500"] give 1500 and check it; a missing
        // entry, an empty value list or ["abc"] give null and uncheck it.
        val pricePlanPointFilter =
                filterList.firstOrNull() { it.first == BpRewardDataContract.BpReward.REWARD_PRICE_PLAN_POINTS_FIELD }?.third?.second?.firstOrNull()
                        ?.toLongOrNull()
        if (pricePlanPointFilter != null) {
            view.findViewById<BpCheckbox>(R.id.filter_grid_available_points_check).check()
        }
        else {
            view.findViewById<BpCheckbox>(R.id.filter_grid_available_points_check).uncheck()
        }
        // The listener is reassigned on each render and only reports the new value; the presenter
        // decides how the filter list changes.
        view.findViewById<BpCheckbox>(R.id.filter_grid_available_points_check).clickListener = { _, value ->
            presenter.balanceFilterChanged(value)
        }
    }

    private fun renderRankingCheckBox(
            view: View,
            filterList: List<Triple<String, Boolean, Pair<Predicate, List<String>>>>
    ) {
        // Unlike the points filter, no parsing happens here. Any first value under
        // REWARD_RANKING_FIELD checks the box, and a missing entry or an empty value list unchecks
        // it.
        val rankingAmount =
                filterList.firstOrNull() { it.first == BpRewardDataContract.BpReward.REWARD_RANKING_FIELD }?.third?.second?.firstOrNull()
        if (rankingAmount != null) {
            view.findViewById<BpCheckbox>(R.id.filter_grid_top_rated_check).check()
        }
        else {
            view.findViewById<BpCheckbox>(R.id.filter_grid_top_rated_check).uncheck()
        }
        view.findViewById<BpCheckbox>(R.id.filter_grid_top_rated_check).clickListener = { _, value ->
            presenter.rankingFilterChanged(value)
        }
    }

    /**
     * Hides the row when there are no categories. Otherwise it fills a nested grid whose item
     * positions match the indexes of state.rewardCategories.
     */
    private fun renderCategories(view: View, state: BpRewardFilterViewState) {
        val categories = state.rewardCategories
        if (categories.isEmpty()) {
            hide(view)
        } else {
            show(view)
            view.findViewById<CLMLabel>(R.id.filter_grid_title)
                    .setText(view.context.getString(R.string.labels_redemption_rewards_filters_reward_category))
            view.findViewById<CLMListView>(R.id.filter_grid_list).render(object : Architecture.CLMListView.Renderable {
                override val size = categories.size

                override fun bindView(itemView: View, position: Int) {
                    val category = categories[position]
                    // A category is active when its code appears among the values of the
                    // REWARD_CATEGORY_FIELD entry, and inactive when there is no such entry. With
                    // values ["A","C"], only the categories coded A and C are drawn as selected.
                    val activeFilter = state.filterList.firstOrNull { it.first == BpRewardDataContract.BpReward.REWARD_CATEGORY_FIELD }?.third?.second?.contains(
                            state.rewardCategories[position].code
                    ) ?: false
                    renderCategory(itemView, category, activeFilter)
                }

                override fun onItemClick(item: View, position: Int) {
                    // Only the position is sent, so the presenter has to resolve it against the
                    // same category order it put in the state.
                    presenter.toggleCategoryItem(position)
                }
            })
        }
    }

    private fun renderCategory(view: View, item: BpRewardCategory, activeFilter: Boolean) {
        view.findViewById<CLMLabel>(R.id.grid_name).setText(item.name)
        imageRenderer.render(view.findViewById<CLMTintableImageView>(R.id.grid_image), item.imageId, R.drawable.il_reward_filter_placeholder)
        // Every bind applies one of the two looks, so the item's style always follows activeFilter
        // and not whatever it showed before.
        if (activeFilter) selectGridFilterItem(view)
        else unSelectGridFilterItem(view)
    }

    /**
     * Follows the same pattern as renderCategories, but for partners, with selection keyed by the
     * literal field name "partner" instead of a contract constant.
     */
    private fun renderPartners(view: View, state: BpRewardFilterViewState) {
        val partners = state.partners
        if (partners.isEmpty()) {
            hide(view)
        } else {
            show(view)
            view.findViewById<CLMLabel>(R.id.filter_grid_title)
                    .setText(view.context.getString(R.string.labels_redemption_rewards_filters_reward_partner))
            view.findViewById<CLMListView>(R.id.filter_grid_list)
                    .render(object : Architecture.CLMListView.Renderable {
                        override val size = partners.size

                        override fun bindView(itemView: View, position: Int) {
                            val partner = partners[position]
                            val activeFilter =
                                    state.filterList.firstOrNull { it.first == "partner" }?.third?.second?.contains(
                                            state.partners[position].code
                                    ) ?: false

                            renderPartner(itemView, partner, activeFilter)
                        }

                        // Sends the tapped position, which the presenter maps back to partners in
                        // the order given by state.partners.
                        override fun onItemClick(item: View, position: Int) = presenter.togglePartnerItem(position)
                    })

        }
    }

    private fun renderPartner(view: View, partner: BpPartner, activeFilter: Boolean) {
        view.findViewById<CLMLabel>(R.id.grid_name).setText(partner.name)
        // Partners supply their image through logoSflId, while categories use imageId; both fall
        // back to the same placeholder drawable.
        imageRenderer.render(view.findViewById<CLMTintableImageView>(R.id.grid_image), partner.logoSflId, R.drawable.il_reward_filter_placeholder)
        if (activeFilter) selectGridFilterItem(view)
        else unSelectGridFilterItem(view)
    }

    /**
     * Selected look: a dark grid background with the onPrimary label style. unSelectGridFilterItem
     * applies the light counterpart with the black onSurface style.
     */
    private fun selectGridFilterItem(view: View) {
        view.findViewById<CLMLabel>(R.id.grid_name).setStyle(R.string.styles_label_body4_regular_onPrimary)
        view.findViewById<ConstraintLayout>(R.id.grid_background).setBackground(context.getDrawable(R.drawable.background_grid_dark))
    }

    private fun unSelectGridFilterItem(view: View) {
        view.findViewById<CLMLabel>(R.id.grid_name).setStyle(R.string.styles_label_body4_regular_onSurface_black)
        view.findViewById<ConstraintLayout>(R.id.grid_background).setBackground(context.getDrawable(R.drawable.background_grid_light))
    }

    /**
     * Wires the apply and clear buttons to the presenter; both calls carry no arguments, and the
     * listeners are replaced on each render.
     */
    private fun renderButtons(view: View) {
        view.findViewById<CLMButton>(R.id.filer_apply).setOnClickListener { presenter.applyFilter() }
        view.findViewById<CLMButton>(R.id.filer_clear_filter).setOnClickListener { presenter.clearAllFilter() }
    }
}
