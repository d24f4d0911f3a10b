/*
 * Shows the marketing offers screen as a CoordinatorLayout that serves as the view side of the
 * offers presenter contract. When inject receives the hosting fragment, it gets a presenter and
 * image renderer through Kodein, marks a menu entry active, and builds a three-tab ViewPager of
 * offer list fragments. The presenter reads trimmed search input from searchTextChanged. Selecting
 * the second tab makes the presenter ask for location permission and then refresh nearby offers.
 * init only sets up the toolbar.
 */
package com.talronor.clm.mobile.bp.offers.presentation.marketing_offers

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

class BpMarketingOfferScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CoordinatorLayout(context, attrs, defStyleAttr), BpOffersContract.BpMarketingOfferView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_makreting_offer_omv)
    }

    override lateinit var presenter: BpOffersContract.BpMarketingOfferPresenter

    private var imageRenderer: ImageRenderer? = null

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is bound with both this view and the fragment, so it receives both
        // together as one pair.
        presenter = injector(context).with(Pair<BpOffersContract.BpMarketingOfferView, Fragment>(this, fragment)).instance()
        imageRenderer = injector(context).with(fragment as Fragment).instance()
        injector(context).kodein.instance<MenuContract.View>().setActive(3)
        // The pager is built last because its page listener calls the lateinit presenter, which
        // must already be assigned by then.
        initViewPager(fragment)
    }

    override fun searchTextChanged(): Observable<String> {
        // The EditText is looked up on every call, so each call returns a new Observable tied to
        // the current field.
        val editText = findViewById<EditText>(R.id.marketing_offers_search_edit_text)

        // skipInitialValue drops the text emitted on subscription, so only real edits reach the
        // presenter. Input "  shoes " emits "shoes", and spaces alone emit an empty string.
        return RxTextView.textChanges(editText)
                .skipInitialValue()
                .map { it.toString().trim() }

    }

    override fun init() {
        // The interface qualifier picks the contract's default init rather than a
        // CoordinatorLayout method.
        super<BpOffersContract.BpMarketingOfferView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        val toolbar = findViewById<CLMToolbar>(R.id.marketing_offers_toolbar)
        toolbar.setTitle(toolbar.resources.getString(R.string.menu_marketing_offers))
        toolbar.setState(ToolbarContract.State.DEFAULT)
    }

    private fun initViewPager(fragment: BaseFragment) {
        // The second argument, 0 to 2, matches each tab's position. onPageSelected relies on index
        // 1 being the nearest tab. All three fragments are created here, once per inject.
        val tabs = BpOffersContract.BpMarketingOffersTabs(mutableListOf(
                BpOffersContract.BpMarketingOffersTab(R.string.labels_marketingOffers_tab_all, BaseFragment.newInstance(R.layout.view_marketing_offer_list, 0)),
                BpOffersContract.BpMarketingOffersTab(R.string.labels_marketingOffers_tab_nearest, BaseFragment.newInstance(R.layout.view_marketing_offer_list, 1)),
                BpOffersContract.BpMarketingOffersTab(R.string.labels_marketingOffers_tab_accepted, BaseFragment.newInstance(R.layout.view_marketing_offer_list, 2))
        ))

        val viewPager = findViewById<ViewPager>(R.id.marketing_offers_view_pager)
        // The child fragment manager ties the pages to the host fragment's lifecycle.
        viewPager.adapter = BpMarketingOffersPagerAdapter(fragment.childFragmentManager, tabs, viewPager.context)

        viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // the "nearest" tab needs the location permission
                if (position == 1) {
                    presenter.askForPermission()
                    presenter.refreshNearbyOffersIfLocationPermissionGranted()
                }
            }
        })

        val pageIndicator = findViewById<TabLayout>(R.id.marketing_offers_tab_layout)
        // Tab labels come from the adapter's getPageTitle.
        pageIndicator.setupWithViewPager(viewPager)
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
     */
    private class BpMarketingOffersPagerAdapter(fm: FragmentManager, val tabs: BpOffersContract.BpMarketingOffersTabs, val context: Context)
        : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return tabs.fragmentsWithTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            // There is no bounds check here, so a position outside the tab list throws.
            return context.resources.getString(tabs.fragmentsWithTitles[position].titleRes)
        }

        override fun getItem(position: Int): Fragment {
            // A position past the list returns an empty Fragment instead of throwing. Because
            // getCount limits the pager to the list size, this branch is normally not reached.
            if (position < tabs.fragmentsWithTitles.size) {
                return tabs.fragmentsWithTitles[position].view
            } else {
                return Fragment()
            }
        }
    }
}
