/*
 * Layout that serves as the badges view. inject resolves the presenter through Kodein, builds a
 * three-tab pager of badge grids and sets up the filter list. Tab selections go to the presenter
 * for analytics, and filter-icon clicks are exposed as an Observable that the presenter subscribes
 * to. render rebuilds the filter rows from each view state. The presenter is lateinit, so the
 * click handlers set in render work only after inject has assigned it.
 */
package com.talronor.clm.mobile.bp.badges.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.item_transaction_filter.view.*
import kotlinx.android.synthetic.main.screen_badges_omv.view.*
import kotlin.Pair

class BpBadgesScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpBadgesContract.BpBadgesView {

    override lateinit var presenter: BpBadgesContract.BpBadgesPresenter

    companion object {
        /**
         * Navigation point identified by this screen's layout resource.
         */
        val ENTRY: Architecture.Navigator.NavigationPoint = Architecture.Navigator.NavigationPoint(R.layout.screen_badges_omv)
    }

    override fun init() {
        // Runs the contract's default init before the toolbar title and back state are set.
        super<BpBadgesContract.BpBadgesView>.init()
        toolbar.setTitle(resources.getString(R.string.screen_badges_toolbar))
        toolbar.setState(ToolbarContract.State.BACK)
    }

    override fun inject(fragment: BaseFragment) {
        val kodein = context.injector() as KodeinAwareBase
        // Resolves the presenter with this view and the hosting fragment as the injection
        // argument; the presenter's init subscribes to filterPressed during this call.
        presenter = kodein.with(Pair<BpBadgesContract.BpBadgesView, Fragment>(this, fragment)).instance()
        // Pages live in the fragment's child fragment manager; each tab reuses the same grid
        // layout with index 0, 1 or 2, matching the positions sendAnalytics expects.
        badgesViewPager.adapter = BpBadgePagerAdapter(fragment.childFragmentManager, BpBadgesContract.BpBadgesTabs(listOf(
            BpBadgesContract.BpBadgesTab(R.string.screen_badges_tab_all, BaseFragment.newInstance(R.layout.view_badges_grid_view_q8,0)),
            BpBadgesContract.BpBadgesTab(R.string.screen_badges_tab_achieved, BaseFragment.newInstance(R.layout.view_badges_grid_view_q8,1)),
            BpBadgesContract.BpBadgesTab(R.string.screen_badges_tab_available, BaseFragment.newInstance(R.layout.view_badges_grid_view_q8,2)))), context)
        badgesViewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Only page selection matters here, so the scroll callbacks above are left empty.
            override fun onPageSelected(position: Int) {
                presenter.sendAnalytics(position)
            }
        })
        // The tab layout follows the pager, so tab labels and selection come from the adapter.
        badgesTabLayout.setupWithViewPager(badgesViewPager)

        // Two row kinds: a filter chip and an empty-filter header.
        filterList.setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(Architecture.CLMListView.ViewType.ITEM_TYPE, R.layout.item_transaction_filter),
                Architecture.CLMListView.ViewType(Architecture.CLMListView.ViewType.HEADER_TYPE, R.layout.item_transaction_empty_filter)
            )
        )
        // Spacing is 8 dp converted to pixels, so a density of 2.0 gives 16 px between rows.
        filterList.addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.VERTICAL_TRANSACTIONS_FILTER, 8 * resources.displayMetrics.density))

    }

    /**
     * Each click on the filter image emits one item, which the presenter turns into goToFilter.
     */
    override fun filterPressed(): Observable<Any> = RxView.clicks(screen_badges_q8_filter_view_image)

    override fun render(state: BpBadgesContract.BpBadgesViewState) {
        filterList.render(object: Architecture.CLMListView.Renderable {
            // Size is the full filters count, so a header entry takes a position too.
            override val size: Int = state.filters.size

            override fun bindView(view: View, position: Int) {
                when (getViewTypeForPos(position)) {
                    Architecture.CLMListView.ViewType.ITEM_TYPE -> {
                        // Binding a chip sets the filter image to the active icon, while binding a
                        // header sets the empty icon, so the image shows the type of the last row
                        // bound.
                        screen_badges_q8_filter_view_image.setImageDrawable(context.getDrawable(R.drawable.ic_filter))
                        view.filterText.text = state.filters[position].second
                        view.removeIcon.setOnClickListener {
                            // Removal is matched by the label text taken from the state captured
                            // at bind time; the list is then refreshed.
                            presenter.removeFilter(state.filters[position].second)
                            filterList.refreshList()
                        }
                    }
                    Architecture.CLMListView.ViewType.HEADER_TYPE -> {
                        screen_badges_q8_filter_view_image.setImageDrawable(context.getDrawable(R.drawable.ic_filter_empty))
                    }
                }
            }

            override fun onItemClick(item: View, position: Int) {
                // Only the header row navigates on tap; chips are removed through their remove
                // icon instead.
                if(getViewTypeForPos(position) == Architecture.CLMListView.ViewType.HEADER_TYPE) presenter.goToFilter()
            }

            // An entry whose first value is 1337 is shown as the empty-filter header
            override fun getViewTypeForPos(position: Int): Int {
                // Every position indexes into state.filters, so an empty list renders no rows, not
                // even a header.
                return if(state.filters[position].first != 1337) Architecture.CLMListView.ViewType.ITEM_TYPE
                    else Architecture.CLMListView.ViewType.HEADER_TYPE
            }

        })
    }



}
