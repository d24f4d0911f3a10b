/*
 * Sets up the coupons screen in two steps. First, inject resolves the presenter from the injector,
 * builds the three tab pages and wires the pager to the tab strip. Then init runs the contract's
 * default init and sets up the toolbar. The pager, tab layout and toolbar are found by id, so both
 * steps need this layout's children already inflated. The private adapter only reads the tab list
 * that inject built.
 */
package com.talronor.clm.mobile.bp.coupon.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * The coupons screen: one BpCouponListScreen page per tab, the tab index (0 active, 1 used,
 * 2 expired) passed to each page as its adapter argument.
 */
class BpCouponScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), BpCouponContract.BpCouponView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_coupons_bp)
    }

    override lateinit var presenter: BpCouponContract.BpCouponPresenter

    override fun inject(fragment: BaseFragment) {
        // The explicit Pair type arguments make the factory argument a Pair<BpCouponView,
        // Fragment> rather than a Pair of the concrete screen and fragment classes, so it matches
        // that binding.
        presenter = context.injector().with(Pair<BpCouponContract.BpCouponView, Fragment>(this, fragment)).instance()

        // List order sets both the tab order and each page's argument: the used tab is index 1, so
        // its page gets 1.
        val tabs = BpCouponContract.BpCouponTabs(
            listOf(
                R.string.coupons_tab_active,
                R.string.coupons_tab_used,
                R.string.coupons_tab_expired
            ).mapIndexed { position, title ->
                BpCouponContract.BpCouponTab(title, BaseFragment.newInstance(R.layout.screen_coupon_list_bp, position))
            }
        )
        val pager = findViewById<ViewPager>(R.id.couponsViewPager)
        // The child fragment manager keeps the pages nested in this screen's fragment, and only
        // the visible page is resumed.
        pager.adapter = BpCouponPagerAdapter(fragment.childFragmentManager, tabs, context)
        findViewById<TabLayout>(R.id.couponsTabLayout).setupWithViewPager(pager)
    }

    override fun init() {
        super<BpCouponContract.BpCouponView>.init()
        findViewById<CLMToolbar>(R.id.couponsToolbar).apply {
            setState(ToolbarContract.State.DEFAULT)
            setTitle(R.string.coupons_title)
        }
    }

    private class BpCouponPagerAdapter(fm: FragmentManager, val tabs: BpCouponContract.BpCouponTabs, val context: Context) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Returns the page made in inject; the adapter asks for it only while no page for that
         * position is in the fragment manager.
         */
        override fun getItem(position: Int): Fragment = tabs.fragmentsWithTitles[position].view

        override fun getCount(): Int = tabs.fragmentsWithTitles.size

        override fun getPageTitle(position: Int): CharSequence =
            context.resources.getString(tabs.fragmentsWithTitles[position].titleRes)
    }
}
