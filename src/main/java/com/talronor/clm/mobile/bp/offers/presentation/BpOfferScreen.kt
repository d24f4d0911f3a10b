/*
 * Hosts the offers screen as a layout view that the presenter drives through the view contract.
 * inject gets the presenter from the injector, keyed by this view and its hosting fragment. It
 * then builds three tabs that share one offer layout and differ only in the index passed to
 * BaseFragment.newInstance (0, 1, 2). The tabs feed a pager adapter on the offers ViewPager, and
 * the TabLayout is bound to that pager afterwards so it can read the adapter's page titles. Each
 * page selection is reported back to the presenter for analytics and permission handling.
 */
package com.talronor.clm.mobile.bp.offers.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.BpOffersContract.BpOfferView
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.tabs.TabLayout

@Suppress("PrivatePropertyName")
class BpOfferScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), BpOffersContract.BpOfferView {

    override lateinit var presenter: BpOffersContract.BpOfferPresenter

    /**
     * The display helpers here all forward to the default implementations in BpOfferView and add
     * no behaviour of their own.
     */
    override fun showSnackbar(resId: Int, view: View) =
            super<BpOfferView>.showSnackbar(resId, view)

    override fun showSnackbar(message: String, view: View) =
            super<BpOfferView>.showSnackbar(message, view)

    override fun showToast(message: String) =
            super<BpOfferView>.showToast(message)

    override fun viewName() =
            super<BpOfferView>.viewName()

    /**
     * Runs the contract's default init first, then sets the toolbar title from the offers string
     * and switches the toolbar to its back state.
     */
    override fun init() {
        super<BpOfferView>.init()
        val toolbar = findViewById<CLMToolbar>(R.id.toolbar)
        toolbar.setTitle(resources.getString(R.string.menu_offers))
        toolbar.setState(ToolbarContract.State.BACK)
    }

    /**
     * inject does not call the supertype's inject, so the missing-super-call lint check is
     * suppressed.
     */
    @SuppressLint("MissingSuperCall")
    override fun inject(fragment: BaseFragment) {
        // presenter must be assigned here before any page change arrives, because the listener
        // below reads the lateinit property and would throw if it were still unset.
        presenter = injector(context).with(Pair<BpOffersContract.BpOfferView, Fragment>(this, fragment)).instance()

        val mainPage = BpOffersContract.BpOfferTab(
                R.string.labels_offer_tab_all,
                BaseFragment.newInstance(R.layout.view_offer_omv, 0))
        val myOffersPage = BpOffersContract.BpOfferTab(
                R.string.labels_offer_tab_myOffers,
                BaseFragment.newInstance(R.layout.view_offer_omv, 1))
        val nearbyPage = BpOffersContract.BpOfferTab(
                R.string.labels_offer_tab_nearby,
                BaseFragment.newInstance(R.layout.view_offer_omv, 2))
        val offerTabs = BpOffersContract.BpOfferTabs(
                mutableListOf(
                        mainPage,
                        myOffersPage,
                        nearbyPage
                )
        )

        findViewById<ViewPager>(R.id.offersViewPager).adapter = QEightOfferPagerAdapter(fragment.childFragmentManager, offerTabs, context)
        findViewById<ViewPager>(R.id.offersViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

            // p0 is the index of the newly selected tab, in the same order as offerTabs. Selecting
            // index 2 therefore also triggers refreshNearby, after analytics and the permission
            // request.
            override fun onPageSelected(p0: Int) {
                presenter.sendAnalytics(p0)
                presenter.askForPermission(p0)
                // The third tab lists nearby offers
                if (p0 == 2) {
                    presenter.refreshNearby()
                }
            }

            override fun onPageScrollStateChanged(p0: Int) {}
        })
        // The pager is bound only after its adapter is set, so the tabs are created from
        // getPageTitle for all three pages.
        findViewById<TabLayout>(R.id.offersTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.offersViewPager))
    }

    /**
     * Serves the tab fragments by position. getItem returns an empty Fragment for a position
     * beyond the list, while getPageTitle indexes the list directly and relies on positions
     * staying below getCount.
     */
    private class QEightOfferPagerAdapter(fm: FragmentManager, private val tabs: BpOffersContract.BpOfferTabs, private val context: Context) :
            FragmentPagerAdapter(fm) {
        override fun getItem(pos: Int): Fragment {
            return if (pos < tabs.fragmentsWithTitles.size) tabs.fragmentsWithTitles[pos].view else Fragment()
        }

        override fun getPageTitle(pos: Int): CharSequence = context.resources.getString(tabs.fragmentsWithTitles[pos].titleRes)

        override fun getCount() = tabs.fragmentsWithTitles.size
    }

    override fun render(state: BpOffersContract.BpOfferViewState) {
    }

    companion object {
        /**
         * Navigation point built from the screen_offer_omv layout and used to reach this screen.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_offer_omv)
    }
}
