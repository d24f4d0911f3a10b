/*
 * Builds the location screen as a coordinator layout that its hosting fragment sets up by calling
 * inject. inject fetches the presenter, the bottom-sheet controller, the tab list and the menu
 * from the injector. It then fills a view pager with one fragment per tab, links the pager to the
 * tab layout and styles the toolbar. Switching pages hides the shared bottom sheet.
 */
package com.talronor.clm.mobileapp.location.main

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.LocationBottomSheetController
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_location.view.*

class LocationScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), LocationContract.LocationScreen  {

    companion object {
        /**
         * Navigation point that identifies this screen by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_location)
    }

    // Both lateinit fields are first set in inject, so reading either one before that throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: LocationContract.LocationPresenter
    lateinit var bottomSheetController: LocationBottomSheetController

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved with this screen and its fragment passed as a pair, so the
        // injector can build a presenter bound to this instance.
        presenter = injector(context).with(Pair<LocationContract.LocationScreen, Fragment>(this, fragment)).instance()
        bottomSheetController = injector(context).instance()
        val tabs = injector(context).instance<LocationContract.LocationTabs>()
        // The child fragment manager is used because the page fragments are nested inside the host
        // fragment.
        locationViewPager.adapter = LocationPagerAdapter(fragment.childFragmentManager, tabs, context)
        val menu = injector(context).instance<MenuContract.View>()
        menu.setActive(1)
        // Once the tab layout is linked, it takes its tab titles from the adapter's getPageTitle.
        locationTabLayout.setupWithViewPager(locationViewPager)
        locationViewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    // Runs on every tab switch, so a sheet opened on one page is closed when
                    // another page is shown.
                    bottomSheetController.hide()
                }
            }
        )
        bottomSheetController.bottomSheet = locationBottomSheet
        toolbar.hideBackButton()
        toolbar.hideBackgroundImage()
        toolbar.setTitle(resources.getString(R.string.location_title))
        toolbar.setHeightRoot(90)
        toolbar.setCLMBackgroundColorColor(R.string.styles_color_surface)
    }

    override fun render() {

    }

    // Index position picks an entry from the injected list, which pairs each page fragment with
    // its title's string resource id; for example, position 0 gives the first pair's fragment and
    // title.
    private class LocationPagerAdapter(fm: FragmentManager, val tabs: LocationContract.LocationTabs, val context: Context) :
        FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return tabs.fragmentsWithTitleResId[position].first
        }

        override fun getCount(): Int {
            return tabs.fragmentsWithTitleResId.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return context.resources.getString(tabs.fragmentsWithTitleResId[position].second)
        }
    }
}
