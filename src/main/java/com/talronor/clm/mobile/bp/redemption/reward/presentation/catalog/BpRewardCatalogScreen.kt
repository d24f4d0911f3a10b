/*
 * Shows the reward catalog as a toolbar over a two-tab pager, built on CoordinatorLayout. init
 * sets the toolbar's state and title. inject(fragment) resolves the presenter, image renderer and
 * style resolver from Kodein. It then builds the categories and partners tabs, each a BaseFragment
 * made from a layout, and hands them to a pager adapter that runs on the hosting fragment's child
 * fragment manager. Finally it marks a menu entry active and links the tab strip to the pager.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.catalog

import android.content.Context
import android.util.AttributeSet

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_reward_catalog_bp.view.*

open class BpRewardCatalogScreen @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), BpRewardContract.BpRewardCatalogView {

    // Assigned only in inject; reading it before inject runs throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: BpRewardContract.BpRewardCatalogPresenter

    private lateinit var imageRenderer: ImageRenderer

    lateinit var styleResolver: CLMResourcesResolver

    companion object {
        /**
         * Navigation point built from this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_reward_catalog_bp)
    }
    private var reward : BpRewardDataContract.BpReward? = null

    override fun init() {
        // Base setup runs first, before the toolbar is configured.
        super.init()
        screen_rewards_catalog_bp_toolbar.setState(ToolbarContract.State.DEFAULT)
        screen_rewards_catalog_bp_toolbar.setTitle(R.string.labels_redemption_rewards_title)
    }

    override fun render(state: BpRewardContract.BpRewardCatalogViewState) {
    }

    override fun inject(fragment: BaseFragment) {
        // The view and fragment pair is passed as the Kodein factory argument, so the presenter
        // binding receives both this view and its hosting fragment.
        presenter = context.injector().with(Pair<BpRewardContract.BpRewardCatalogView, Fragment>(this, fragment)).instance()
        imageRenderer = context.injector().with<Fragment>(fragment).instance()
        styleResolver = context.injector().instance()

        // List order fixes pager positions: position 0 is categories and position 1 is partners,
        // so the adapter reports a count of 2.
        val fragmentsWithTitles = listOf(
            BpRewardContract.BpRewardTab(R.string.labels_redemption_rewards_catalog_tab_categories, BaseFragment.newInstance(R.layout.screen_reward_categories_bp)),
            BpRewardContract.BpRewardTab(R.string.labels_redemption_rewards_catalog_tab_partners, BaseFragment.newInstance(R.layout.screen_reward_partners_bp)))
        val catalogTabs = BpRewardContract.BpRewardTabs(fragmentsWithTitles)

        // The child fragment manager is used because the tab fragments are nested inside the
        // hosting fragment.
        rewardCatalogViewPager.adapter = BpRewardCatalogPagerAdapter(fragment.childFragmentManager, catalogTabs, context)
        context.injector().instance<MenuContract.View>().setActive(2)

        // Creates one tab per adapter page from its page titles and keeps tab selection and page
        // swipes in sync.
        rewardCatalogTabLayout.setupWithViewPager(rewardCatalogViewPager)
    }

    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment reaches RESUMED,
    // while the other is held at STARTED.
    private class BpRewardCatalogPagerAdapter(fm: FragmentManager, val tabs: BpRewardContract.BpRewardTabs, val context: Context): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            // Returns the fragment instance built in inject for that position;
            // FragmentPagerAdapter asks for it only when the manager has no fragment stored for
            // that position yet.
            return tabs.fragmentsWithTitles[position].view
        }

        override fun getCount(): Int {
            return tabs.fragmentsWithTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Looks up the tab's title string resource, e.g. position 1 yields the partners label.
            return context.resources.getString(tabs.fragmentsWithTitles[position].titleRes)
        }
    }
}
