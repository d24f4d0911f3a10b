/*
 * Custom ConstraintLayout that shows the walkthrough pages in a view pager with a tab indicator
 * and acts as the presenter's view. inject must run before any tab selection, because it resolves
 * the lateinit presenter from the Kodein injector using this view and the hosting fragment. init
 * then wires the pager. Tab selections report analytics to the presenter, and moving from the
 * third to the fourth page installs swipe handling that can finish the walkthrough. The skip
 * button's clicks are exposed as an observable that the presenter subscribes to.
 */
package com.talronor.clm.mobile.bp.walkthrough

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.SwipeListener
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.screen_walkthrough_omv.view.*

class BpWalkthroughScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), BpWalkthroughContract.BpWalkthroughView {

    // Reading this before inject has run throws UninitializedPropertyAccessException.
    override lateinit var presenter: BpWalkthroughContract.BpWalkthroughPresenter

    // Each call builds a new click observable; the presenter subscribes to it once in its init
    // block.
    override fun buttonSkipPressed(): Observable<Any> = RxView.clicks(screen_walkthrough_button_next)

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The pair of this view and the fragment is the argument Kodein uses to build the
        // presenter for this screen.
        presenter = (injector(context) as KodeinAwareBase).with(Pair<BpWalkthroughContract.BpWalkthroughView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        super<BpWalkthroughContract.BpWalkthroughView>.init()
        initWalkthroughPager()
    }

    private fun initWalkthroughPager() {
        val pagerAdapter = BpWalkthroughPagerAdapter(context)
        screen_walkthrough_view_pager.adapter = pagerAdapter
        // Keeps one page on each side of the current page alive.
        screen_walkthrough_view_pager.offscreenPageLimit = 1

        screen_walkthrough_walkthroughTabIndicator.setupWithViewPager(screen_walkthrough_view_pager)
        screen_walkthrough_walkthroughTabIndicator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // TabLayout calls onTabUnselected before onTabSelected, so this holds the page being
            // left; for example, paging from 2 to 3 sets prevPage to 2 and then calls
            // onPageChange(2, 3).
            var prevPage = 0

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // The !! throws if TabLayout passes a null tab.
                prevPage = tab!!.position
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                onPageChange(prevPage, tab!!.position)

                presenter.sendAnalytics(tab.position)
            }
        })
    }

    // On reaching the last page, a left swipe finishes the walkthrough and a right swipe goes back
    private fun onPageChange(from: Int, to: Int) {
        // Only the step from index 2 to index 3 installs the listener, so jumping to the last tab
        // directly, for example from 0 to 3, installs nothing; the new listener replaces any
        // earlier touch listener.
        if (from == 2 && to == 3) {
            screen_walkthrough_view_pager.setOnTouchListener(object : SwipeListener(context) {
                override fun onSwipeTop() {}
                override fun onSwipeBottom() {}
                override fun onSwipeLeft() {
                    goToNextStep()
                }

                override fun onSwipeRight() {
                    goToPreviousStep()
                    // Removing the listener stops swipes on earlier pages from finishing the
                    // walkthrough; returning from 2 to 3 installs it again.
                    screen_walkthrough_view_pager.setOnTouchListener(null)
                }
            })
        }
    }

    override fun goToNextStep() {
        presenter.routeToNextStep()
    }

    fun goToPreviousStep() {
        // The guard keeps the index from going below 0 on the first page.
        if (screen_walkthrough_view_pager.currentItem != 0)
            screen_walkthrough_view_pager.setCurrentItem(screen_walkthrough_view_pager.currentItem - 1, true)
    }

    companion object {

        /**
         * Four pages, matching the positions 0 to 3 that sendAnalytics handles.
         */
        const val STEPS_COUNT = 4
        /**
         * Navigation point built from the walkthrough layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_walkthrough_omv)
    }

}
