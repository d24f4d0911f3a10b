/*
 * Shows the rewards screen as a CoordinatorLayout that also acts as the rewards view. inject gets
 * the presenter from the injector, fills the ViewPager with one rewards-list tab and marks a menu
 * entry active. The presenter reads user input through searchTextChanged and filterPressed. It
 * sends state back through render, which writes the points balance and the filter badge.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

class BpRewardScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), BpRewardContract.BpRewardView {

    /**
     * Assigned only in inject; reading it before then throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpRewardContract.BpRewardPresenter

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_main_rewards_bp)
    }

    override fun init() {
        super.init()
        initToolbar()
    }

    private fun initToolbar() {
        val rewardToolbar = findViewById<CLMToolbar>(R.id.rewardToolbar)
        rewardToolbar.setTitle(rewardToolbar.resources.getString(R.string.labels_redemption_rewards_title))
        rewardToolbar.setState(ToolbarContract.State.DEFAULT)
    }

    override fun inject(fragment: BaseFragment) {
        // The view and fragment go to the injector as one Pair argument. A BpRewardPresenter built
        // here calls searchTextChanged and filterPressed in its init, so those child views must
        // already be inflated.
        context.injector()
            .let { it.with(Pair<BpRewardContract.BpRewardView, Fragment>(this, fragment)) }
            .instance<BpRewardContract.BpRewardPresenter>()
            .also { presenter = it }

        // Only one tab is defined, so the pager holds a single page showing the rewards list
        // layout.
        val tabs = BpRewardContract.BpRewardTabs(
            listOf(
                BpRewardContract.BpRewardTab(
                    R.string.labels_redemption_rewards_tab_reward,
                    BaseFragment.newInstance(R.layout.screen_rewards_list_bp)
                )
            )
        )

        // The hosting fragment's child fragment manager owns the page fragments, so they are tied
        // to that fragment's lifecycle.
        findViewById<ViewPager>(R.id.rewardViewPager).adapter =
            BpRewardPagerAdapter(fragment.childFragmentManager, tabs, context)

        context.injector().instance<MenuContract.View>().setActive(2)
    }

    /**
     * skipInitialValue stops the current text from being emitted on subscribe, so filtering starts
     * only on edits; each value is trimmed, so "  gift " arrives as "gift".
     */
    override fun searchTextChanged(): Observable<String> =
        RxTextView.textChanges(findViewById<EditText>(R.id.reward_search_search_edit_text))
            .skipInitialValue().map { it.toString().trim() }

    /**
     * Emits once for each tap on the filter icon.
     */
    override fun filterPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMTintableImageView>(R.id.reward_filter_icon))

    override fun render(state: BpRewardContract.BpRewardListViewState) {
        renderBalance(state.balance)
        renderFilters(state.activeFilter)
    }

    /**
     * The value is formatted with ',' for grouping, '.' for decimals and the price's currency
     * symbol, then inserted into the points format string for the balance label.
     */
    private fun renderBalance(balance: BpRewardContract.BpPrice) {
        (balance.value to ClmTextUtils.getNumberFormattedString(balance.value,
            groupingSeparator = ',', decimalSeparator = '.', currencySymbol = balance.currencySymbol)).let {
            findViewById<CLMLabel>(R.id.balance).text =
                resources.getString(R.string.labels_redemption_basket_pointsFormat, it.second)
        }
    }

    // The first filter entry is not counted in the badge.
    private fun renderFilters(activeFilter: Int) {
        // The badge shows activeFilter minus one. For example, 3 gives "2" on the filled
        // background, while 1 or less gives 0 or below, which switches to the transparent
        // background and hides the number.
        with(activeFilter-1) {
            if (this > 0) {
                findViewById<LinearLayout>(R.id.reward_filter_on).background = context.getDrawable(R.drawable.background_filter)
                findViewById<CLMLabel>(R.id.reward_filter_number).visibility = View.VISIBLE
                with(this.toString()) {
                    findViewById<CLMLabel>(R.id.reward_filter_number).text = this
                }
            } else {
                findViewById<LinearLayout>(R.id.reward_filter_on).background = context.getDrawable(R.drawable.background_filter_transparent)
                findViewById<CLMLabel>(R.id.reward_filter_number).visibility = View.GONE
            }
        }
    }

    /**
     * Pager adapter over the tab list; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
     * visible page's fragment reaches the resumed state.
     */
    private class BpRewardPagerAdapter(fm: FragmentManager, val tabs: BpRewardContract.BpRewardTabs, val context: Context) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment = tabs.fragmentsWithTitles[position].view

        override fun getCount(): Int = tabs.fragmentsWithTitles.size

        /**
         * Each title is looked up from its string resource every time the pager asks for it.
         */
        override fun getPageTitle(position: Int): CharSequence =
            context.resources.getString(tabs.fragmentsWithTitles[position].titleRes)
    }
}
