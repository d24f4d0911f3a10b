/*
 * Filter screen for locations, drawn as a fixed three-row list: an opening-hours grid, a services
 * grid and an apply/clear button row. inject must run first because it obtains the presenter bound
 * to this view and its fragment and hides the menu. init then sets up the toolbar and registers
 * the row layouts. Each render call passes a fresh Renderable that captures the given state. Taps
 * on a grid cell toggle a filter through the presenter and restyle the tapped cell at once.
 */
package com.talronor.clm.mobile.bp.location.presentation.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class BpLocationFilterScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), BpLocationContract.BpLocationFilterView{

    /**
     * Assigned only in inject; the click handlers built in render call it, so reading it before
     * inject throws.
     */
    override lateinit var presenter: BpLocationContract.BpLocationFilterPresenter
    private var baseFragment: BaseFragment? = null
    private var activity: AppCompatActivity? = null
    private var imageRenderer: ImageRenderer? = null


    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The renderer is resolved with the fragment as its scope argument.
        imageRenderer = context.injector().with<Fragment>(fragment).instance<ImageRenderer>()
        // The Pair(this, fragment) argument lets the injector build a presenter tied to this exact
        // view and fragment.
        presenter = context.injector().with<Pair<BpLocationContract.BpLocationFilterView, Fragment>>(Pair(this, fragment))
                .instance<BpLocationContract.BpLocationFilterPresenter>()
        baseFragment = fragment
        activity = context.injector().instance<ActivityWrapper>().activity
        val menuView = context.injector().instance<MenuContract.View>()
        // The menu is hidden while the filter screen is set up.
        menuView.hide()
    }

    override fun init() {
        // The qualified super call runs the contract's init implementation rather than another
        // supertype's.
        super<BpLocationContract.BpLocationFilterView>.init()
        findViewById<CLMToolbar>(R.id.filters_toolbar).also {
            it.setState(ToolbarContract.State.BACK)
            it.setTitle(R.string.filter_title)
        }
        // These type numbers 1, 2 and 3 must match the values returned by getViewTypeForPos in
        // render, or rows inflate the wrong layout.
        findViewById<CLMListView>(R.id.filters_list_view).setViewTypes(listOf(
                Architecture.CLMListView.ViewType(1, R.layout.item_filter_opening_hours),
                Architecture.CLMListView.ViewType(2, R.layout.item_filter_grid_services),
                Architecture.CLMListView.ViewType(3, R.layout.item_filter_buttons)
        ))
    }

    override fun render(state: BpLocationContract.BpLocationFilterViewState) {
        // The spinner shows while the state reports loading and is fully removed from layout
        // otherwise.
        if (state.showProgress)
            findViewById<ProgressBar>(R.id.filters_progress_bar).visibility = View.VISIBLE
        else
            findViewById<ProgressBar>(R.id.filters_progress_bar).visibility = View.GONE

        // Each render replaces the list's Renderable, so every bind and click below works from the
        // state captured here.
        findViewById<CLMListView>(R.id.filters_list_view).render(object: Architecture.CLMListView.Renderable {
            // Always three rows: positions 0, 1 and 2.
            override val size = 3
            // Runs when a row view is created, so each nested grid is configured once per created
            // view rather than on every bind; the button row needs no setup.
            override fun onCreateView(view: View, viewType: Int) {
                when (viewType) {
                    1 -> {
                        view.findViewById<CLMListView>(R.id.item_filter_open_hours_grid).also{
                            it.setLayout(gridLayoutId = R.layout.item_filter_opening_hours_item)
                            it.setGridColumns(1)
                            it.toggleListMode()
                        }
                    }
                    2 -> {
                        view.findViewById<CLMListView>(R.id.item_filter_services_grid).also{
                            it.setLayout(gridLayoutId = R.layout.item_filter_grid_services_item)
                            it.setGridColumns(2)
                            it.toggleListMode()
                            // The spacing is 16 dp scaled to pixels, e.g. a density of 2.0 gives
                            // 32 px between badges.
                            it.addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.BADGES, resources.displayMetrics.density * 16))
                        }
                    }
                    else -> {

                    }
                }
            }
            override fun bindView(view: View, position: Int) {
                // Position 0 is opening hours and 1 is services; any other position renders the
                // buttons.
                when (position) {
                    0 -> {
                        renderOpenHours(view, state)
                    }
                    1 -> {
                        renderServices(view, state)
                    }
                    else -> {
                        renderButtons(view)
                    }
                }

            }
            // For example, position 2 falls to the else branch, giving type 3 and so the
            // item_filter_buttons layout.
            override fun getViewTypeForPos(position: Int): Int {
                return when (position) {
                    0 -> 1
                    1 -> 2
                    else -> 3
                }
            }
        })
    }

    private fun renderOpenHours(view: View, state: BpLocationContract.BpLocationFilterViewState) {
        // A null or empty list collapses the row; otherwise showView resets the height, because a
        // height of 0 set by hideView stays in the layout params until changed.
        if (state.openingHours != null && state.openingHours.isNotEmpty()) {
            showView(view)
            view.findViewById<CLMListView>(R.id.item_filter_open_hours_grid).render(object : Architecture.CLMListView.Renderable {
                override val size = state.openingHours.size
                override fun bindView(view: View, position: Int) {
                    // The selection flag is the second value of the first filterList entry whose
                    // key matches this hour; no match counts as unselected.
                    val isSelected = state.filterList.firstOrNull { it.first == state.openingHours[position].first }?.second
                            ?: false
                    // The label text comes from a string resource id that LocationUtils picks for
                    // the hour key.
                    val stringId = (LocationUtils.getOpeningHoursTitle(state.openingHours[position].first))
                    view.findViewById<CLMLabel>(R.id.grid_opening_hours_name).also{
                        it.text = context.getString(stringId)
                    }

                    if (isSelected) {
                        selectHourFilter(view)
                    } else {
                        unSelectHourFilter(view)
                    }
                }

                override fun onItemClick(item: View, position: Int) {
                    // If no filterList entry matches, the tap does nothing. Otherwise the flag is
                    // inverted, the presenter receives the original pair with the new value, and
                    // the cell is restyled directly without waiting for another render.
                    val original = state.filterList.firstOrNull { it.first == state.openingHours[position].first }
                    original?.also {
                        val newValue = !original.second
                        presenter.updatePredicatesList(original, newValue)
                        if (newValue) {
                            selectHourFilter(item)
                        } else {
                            unSelectHourFilter(item)
                        }
                    }
                }
            })
        } else {
            hideView(view)
        }
    }

    /**
     * Selected look: onPrimary label style on the dark opening-hours background.
     */
    private fun selectHourFilter(view: View) {
        view.findViewById<CLMLabel>(R.id.grid_opening_hours_name).setStyle(R.string.styles_label_body3_regular_onPrimary)
        view.findViewById<LinearLayout>(R.id.grid_opening_hours_view).also{
            it.background = context.getDrawable(R.drawable.background_opening_hours_dark)
        }
    }

    /**
     * Unselected look: black onSurface label style on the light background.
     */
    private fun unSelectHourFilter(view: View) {
        view.findViewById<CLMLabel>(R.id.grid_opening_hours_name).setStyle(R.string.styles_label_body3_regular_onSurface_black)
        view.findViewById<LinearLayout>(R.id.grid_opening_hours_view).also{
            it.background = context.getDrawable(R.drawable.background_opening_hours_light)
        }
    }

    /**
     * Same flow as renderOpenHours, but for the services grid and its cell views.
     */
    private fun renderServices(view: View, state: BpLocationContract.BpLocationFilterViewState) {
        if (state.services != null && state.services.isNotEmpty()) {
            showView(view)
            view.findViewById<CLMListView>(R.id.item_filter_services_grid).render(object : Architecture.CLMListView.Renderable {
                override val size = state.services.size
                override fun bindView(view: View, position: Int) {
                    // The first matching key decides selection, and a missing key means
                    // unselected.
                    val isSelected = state.filterList.firstOrNull { it.first == state.services[position].first }?.second
                            ?: false
                    // Despite its name, img holds a string resource id that is used only for the
                    // label text.
                    val img = LocationUtils.getServicesTitle(state.services[position].first)
                    view.findViewById<CLMLabel>(R.id.grid_name).text = context.getString(img)

                    if (isSelected) {
                        selectServicesFilter(view)
                    } else {
                        unSelectServicesFilter(view)
                    }
                }

                override fun onItemClick(item: View, position: Int) {
                    // A tap on a service with no filterList entry is ignored; otherwise it flips
                    // the flag, reports it and restyles the cell.
                    val original = state.filterList.firstOrNull { it.first == state.services[position].first }
                    original?.also {
                        val newValue = !original.second
                        presenter.updatePredicatesList(original, newValue)
                        if (newValue) {
                            selectServicesFilter(item)
                        } else {
                            unSelectServicesFilter(item)
                        }
                    }
                }
            })
        } else {
            hideView(view)
        }
    }

    /**
     * Selected look: the icon is tinted white, with an onPrimary label on the dark grid
     * background.
     */
    private fun selectServicesFilter(view: View) {
        view.findViewById<CLMTintableImageView>(R.id.grid_image).setColorFilter(ContextCompat.getColor(context, R.color.white))
        view.findViewById<CLMLabel>(R.id.grid_name).setStyle(R.string.styles_label_body5_regular_onPrimary)
        view.findViewById<ConstraintLayout>(R.id.grid_background).also{
            it.background = context.getDrawable(R.drawable.background_grid_dark)
        }
    }

    /**
     * Unselected look: the icon is tinted black, with an onSurface label on the light grid
     * background.
     */
    private fun unSelectServicesFilter(view: View) {
        view.findViewById<CLMTintableImageView>(R.id.grid_image).setColorFilter(ContextCompat.getColor(context, R.color.on_surface_black_color))
        view.findViewById<CLMLabel>(R.id.grid_name).setStyle(R.string.styles_label_body5_regular_onSurface_black)
        view.findViewById<ConstraintLayout>(R.id.grid_background).also{
            it.background = context.getDrawable(R.drawable.background_grid_light)
        }
    }

    /**
     * Listeners are set again on every bind of this row, each replacing the previous one, so apply
     * and clear always reach the current presenter.
     */
    private fun renderButtons(view: View) {
        view.findViewById<CLMButton>(R.id.filer_apply).also{
            it.setOnClickListener{
                presenter.applyFilter()
            }
        }
        view.findViewById<CLMButton>(R.id.filer_clear_filter).also {
            it.setOnClickListener{
                presenter.clearAllFilter()
            }
        }
    }

    /**
     * The row is collapsed by setting its height to 0, not by changing visibility, so it keeps its
     * place as list position 0 or 1.
     */
    private fun hideView(view: View) { // collapse
        val params = view.layoutParams
        // The layout params are written back after the change, which makes the view pick up the
        // new height.
        params.height = 0
        view.layoutParams = params

    }

    /**
     * WRAP_CONTENT lets the row take the height its grid needs again.
     */
    private fun showView(view: View){  //expand
        val params = view.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    }

    companion object {
        /**
         * Navigation point that opens this screen through the screen_location_filters layout.
         */
        val ENTRY: Architecture.Navigator.NavigationPoint = Architecture.Navigator.NavigationPoint(
            R.layout.screen_location_filters
        )
    }

}
