/*
 * Custom layout that acts as the tutorial screen view. The hosting fragment calls inject, which
 * resolves the presenter from Kodein using this view and the fragment. init then sets up the
 * toolbar, a paged tutorial and its tab indicator. Tab selections are forwarded to the presenter
 * by position, so inject must set the lateinit presenter before any tab is selected, or the read
 * throws.
 */
package com.talronor.clm.mobile.bp.tutorial

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.screen_tutorials_omv.view.*

class BpTutorialScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
):
    ConstraintLayout(context, attrs, defStyleAttr), BpTutorialContract.BpTutorialView  {

    companion object {
        /**
         * Navigation point identified by this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_tutorials_omv)
    }

    override lateinit var presenter: BpTutorialContract.BpTutorialPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The factory receives the view and fragment as one Pair argument, so the binding must be
        // registered for that exact Pair type.
        presenter = context.injector().with<Pair<BpTutorialContract.BpTutorialView, Fragment>>(Pair(this, fragment)).instance()
    }

    override fun init() {
        // Runs the default init inherited through the view interface before this screen's own
        // setup.
        super<BpTutorialContract.BpTutorialView>.init()
        screen_tutorials_toolbar.setTitle(resources.getString(R.string.screen_tutorials_title))
        screen_tutorials_toolbar.setState(ToolbarContract.State.BACK)
        initTutorialPager()
    }

    private fun initTutorialPager() {
        screen_tutorials_view_pager.adapter = BpTutorialPagerAdapter(context)
        // Keeps one page on each side of the current one attached; from page 0, page 1 stays alive
        // while later pages go through destroyItem.
        screen_tutorials_view_pager.offscreenPageLimit = 1
        // Creates one tab per adapter page and keeps the tabs and swipes in sync.
        screen_tutorials_TabIndicator.setupWithViewPager(screen_tutorials_view_pager)
        screen_tutorials_TabIndicator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            var prevPage = 0
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                prevPage = tab!!.position
            }

            // Fires for both tab taps and page swipes because the indicator is linked to the
            // pager; the position is zero-based.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                presenter.sendAnalytics(tab!!.position)
            }
        })
    }

}
