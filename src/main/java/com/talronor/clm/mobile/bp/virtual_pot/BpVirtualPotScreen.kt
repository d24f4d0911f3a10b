/*
 * Shows a grid of pump tiles and a horizontal list of coupons, and reports the chosen pump number
 * and the checked coupons to a presenter that Kodein supplies during inject. The presenter calls
 * render with a view state. render rebuilds the pump tiles only when their count changes, and it
 * binds each coupon item through renderCouponItem. A pump tap goes through refresh, which restyles
 * every tile and saves a 1-based pump number. A coupon tap goes through refreshCouponList, which
 * edits couponList and saves it. The continue button stays disabled until the presenter reports a
 * nonzero checked pump, so inject must run before any method that reads presenter.
 */
package com.talronor.clm.mobile.bp.virtual_pot

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.coupon.data.model.BpCouponDataContract
import com.talronor.clm.mobile.bp.util.BpDateUtils
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class BpVirtualPotScreen : ConstraintLayout, BpVirtualPotContract.BpVirtualPotView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Assigned in inject. render, the tap handlers and validateRequiredFields all read it, so
     * because it is lateinit, calling any of them before inject throws.
     */
    override lateinit var presenter: BpVirtualPotContract.BpVirtualPotPresenter

    /**
     * Checked coupons as (list position, couponNumber) pairs. Removal compares both parts, so it
     * matches only the pair added for the same position and number. renderCouponItem may replace
     * this with the state's checkCouponsList, and later edits then go to that same list object.
     */
    private var couponList: MutableList<Pair<Int, String>> = mutableListOf()
    /**
     * Positions of coupons that are not checked. render refills it with every index, and
     * refreshCouponsAvailability removes the checked positions from it.
     */
    private var disableCoupons: MutableList<Int> = mutableListOf()

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The pair of this view and the fragment is the argument Kodein uses to build the
        // presenter.
        presenter = (context.injector() as KodeinAwareBase)
                .with(Pair<BpVirtualPotContract.BpVirtualPotView, Fragment>(this, fragment))
                .instance()
        // Runs only after the presenter is assigned, because it asks the presenter for the checked
        // pump.
        validateRequiredFields()
    }

    override fun init() {
        super<BpVirtualPotContract.BpVirtualPotView>.init()
        val toolbar = findViewById<View>(R.id.screen_virtual_pot_q8_toolbar) as CLMToolbar
        toolbar.setTitle(context.getString(R.string.virtual_pot_title))
        toolbar.setState(ToolbarContract.State.BACK)
        findViewById<CLMListView>(R.id.screen_virtual_pot_coupon_list_q8).setLayout(R.layout.item_virtual_pot_coupon_item_q8)
        findViewById<CLMListView>(R.id.screen_virtual_pot_coupon_list_q8).toggleOrientantionMode()
        findViewById<CLMListView>(R.id.screen_virtual_pot_coupon_list_q8).recyclerView.clipToPadding = false
        // The decoration spaces coupons by 24 dp converted to pixels, for example 72 px at density
        // 3. Turning off clipToPadding lets items draw into the list's padding.
        findViewById<CLMListView>(R.id.screen_virtual_pot_coupon_list_q8).addItemDecorator(
                SpacingItemDecoration(SpacingItemDecoration.SpacingType.HORIZONTAL_COUPON,
                        24 * resources.displayMetrics.density))
    }

    override fun render(state: BpVirtualPotContract.BpVirtualPotViewState) {
        if (state.showProgress) findViewById<ProgressBar>(R.id.virtual_pot_progress_bar).visibility = View.VISIBLE else findViewById<ProgressBar>(R.id.virtual_pot_progress_bar).visibility = View.GONE

        // Without a location, the pump title and grid are hidden but the grid keeps its tiles, so
        // showing it again with the same pump count does not rebuild it.
        if (state.location == null) {
            findViewById<CLMLabel>(R.id.screen_virtual_pot_select_title).visibility = View.GONE
            findViewById<GridLayout>(R.id.screen_virtual_pot_q8_grid).visibility = View.GONE
        } else {
            findViewById<CLMLabel>(R.id.screen_virtual_pot_select_title).visibility = View.VISIBLE
            findViewById<GridLayout>(R.id.screen_virtual_pot_q8_grid).visibility = View.VISIBLE
            // One tile per pump, numbered from 1; a tap checks it through refresh.
            val grid = findViewById<GridLayout>(R.id.screen_virtual_pot_q8_grid)
            // Tiles are rebuilt only when the count differs. For example, 6 children and a
            // pumpsNumber of 8 clear the grid and inflate 8 new tiles.
            if (grid.childCount.toLong() != state.pumpsNumber) {
                grid.removeAllViews()
                for (i in 0 until state.pumpsNumber.toInt()) {
                    val tile = LayoutInflater.from(context).inflate(R.layout.item_virtual_pot_yellow, grid, false)
                    tile.findViewById<CLMLabel>(R.id.item_virtual_pot_q8_label).text = (i + 1).toString()
                    tile.setOnClickListener { refresh(grid, i) }
                    grid.addView(tile)
                }
                // pumpNoChecked is 1-based with 0 meaning none, and refreshCheckedItem subtracts 1
                // to find the tile. This restore runs only right after a rebuild.
                if (state.pumpNoChecked != 0) refreshCheckedItem(state.pumpNoChecked)
            }
        }

        if (state.couponList.isEmpty()) {
            findViewById<CLMLabel>(R.id.screen_virtual_pot_select_coupon_title).visibility = View.GONE
            findViewById<CLMListView>(R.id.screen_virtual_pot_coupon_list_q8).visibility = View.GONE
        } else {
            findViewById<CLMLabel>(R.id.screen_virtual_pot_select_coupon_title).visibility = View.VISIBLE
            findViewById<CLMListView>(R.id.screen_virtual_pot_coupon_list_q8).visibility = View.VISIBLE
        }

        // Starts with every index, for example [0, 1, 2, 3] for four coupons, before binding
        // removes the checked ones.
        disableCoupons.clear()
        for (i in 0 until state.couponList.size)
            disableCoupons.add(i)

        // Item taps do nothing; input comes only from the two buttons that renderCouponItem wires
        // inside each item.
        findViewById<CLMListView>(R.id.screen_virtual_pot_coupon_list_q8).render(object : Architecture.CLMListView.Renderable {
            override val size = state.couponList.size

            override fun bindView(view: View, position: Int) {
                renderCouponItem(view, state.couponList[position], state.maxNumberOfCoupons, position, state.checkCouponsList)
            }

            override fun onItemClick(item: View, position: Int) = Unit
        })
    }

    private fun renderCouponItem(view: View, couponWrapper: BpCouponDataContract.BpCoupon, maxNumberOfCoupons: Long, position: Int, checkCouponsList: MutableList<Pair<Int, String>>) {
        // An empty or null expiry date clears the label, so a recycled item does not keep a
        // previous coupon's date.
        view.findViewById<CLMLabel>(R.id.item_virtual_pot_valid_date).text = couponWrapper.expiryDate?.takeIf { it.isNotEmpty() }?.let { createDateText(it) } ?: ""
        // The left button toggles the coupon's checked state, and the right button opens its
        // details by coupon id.
        view.findViewById<CLMButton>(R.id.item_virtual_pot_transparent_left_button).setOnClickListener {
            refreshCouponList(view, maxNumberOfCoupons.toInt(), position, couponWrapper)
        }
        view.findViewById<CLMButton>(R.id.item_virtual_pot_transparent_right_button).setOnClickListener {
            presenter.goToCouponDetailsView(couponWrapper.id)
        }

        // State from the presenter wins when it has checked coupons; otherwise the local
        // couponList is used; with neither, the item is shown unchecked and fully opaque.
        if (!checkCouponsList.isEmpty()) {
            // The comparison is by contents, so a different list holding the same pairs leaves the
            // current reference in place.
            if (couponList != checkCouponsList) { couponList = checkCouponsList }

            for (i in checkCouponsList) {
                if (position == i.first) {
                    enableCouponItem(view)
                    checkedCouponItem(view)
                }
            }
            refreshCouponsAvailability(couponList, disableCoupons, maxNumberOfCoupons.toInt(), view, position)
        } else if (!couponList.isEmpty()) {
            refreshCouponsChecked(couponList, view, position)
            refreshCouponsAvailability(couponList, disableCoupons, maxNumberOfCoupons.toInt(), view, position)
        } else {
            unCheckedCouponItem(view)
            enableCouponItem(view)
        }
    }

    private fun refreshCouponsChecked(couponList: MutableList<Pair<Int, String>>, view: View, position: Int) {

            for (i in couponList) {
                if (position == i.first) {
                    enableCouponItem(view)
                    checkedCouponItem(view)
                }
            }

    }

    /**
     * Example: four coupons, a maximum of 2 and checked positions 0 and 2 leave disableCoupons as
     * [1, 3]. Because the checked count equals the maximum, items 1 and 3 get the unchecked style
     * at alpha 0.5. With only position 0 checked, unchecked items stay at alpha 1. Checked items
     * are not restyled here.
     */
    private fun refreshCouponsAvailability(couponList: MutableList<Pair<Int, String>>, disableCoupons: MutableList<Int>, maxNumberOfCoupons: Int, view: View, position: Int) {

            for (i in couponList)
                // Mutates the shared field, so positions stay removed until the next render
                // refills it.
                disableCoupons.remove(i.first)

            if (couponList.size == maxNumberOfCoupons )
                for (i in disableCoupons) {
                    if (position == i) {
                        unCheckedCouponItem(view)
                        disableCouponItem(view)
                    }
                }
            else {
                for (i in disableCoupons) {
                    if (position == i) {
                        unCheckedCouponItem(view)
                        enableCouponItem(view)
                    }
                }
            }


    }

    /**
     * Appends the formatted date to the localized valid-until prefix.
     */
    private fun createDateText(date: String): String {
        val validUntil = BpDateUtils.dateFormatterString(date)
        return context.getString(R.string.virtual_pot_coupon_valid_until) + validUntil
    }

    /**
     * Clears the highlight and check mark on every tile, then marks the tapped one. It saves
     * position + 1, so tile index 0 saves pump 1, and then re-evaluates the continue button.
     */
    private fun refresh(gridLayout: GridLayout, position: Int) {

            for (i in 0..gridLayout.childCount-1) {
                findViewById<GridLayout>(R.id.screen_virtual_pot_q8_grid).getChildAt(i).findViewById<LinearLayout>(R.id.item_virtual_pot_q8_root).background = this@BpVirtualPotScreen.context.getDrawable(R.drawable.background_button_yellow)
                findViewById<GridLayout>(R.id.screen_virtual_pot_q8_grid).getChildAt(i).findViewById<CLMTintableImageView>(R.id.item_virtual_pot_q8_check).visibility = View.GONE
            }

            val childView = findViewById<GridLayout>(R.id.screen_virtual_pot_q8_grid).getChildAt(position)
            childView.findViewById<LinearLayout>(R.id.item_virtual_pot_q8_root).background = this@BpVirtualPotScreen.context.getDrawable(R.drawable.background_button_virtual_pot)
            childView.findViewById<CLMTintableImageView>(R.id.item_virtual_pot_q8_check).visibility = View.VISIBLE

            presenter.savePumpNo(position+1)
            validateRequiredFields()
    }

    /**
     * Takes a 1-based pump number and only marks that tile without clearing others, which relies
     * on the grid having just been rebuilt with plain tiles.
     */
    private fun refreshCheckedItem(position: Int) {

        findViewById<GridLayout>(R.id.screen_virtual_pot_q8_grid).getChildAt(position-1).findViewById<LinearLayout>(R.id.item_virtual_pot_q8_root).background = this@BpVirtualPotScreen.context.getDrawable(R.drawable.background_button_virtual_pot)
        findViewById<GridLayout>(R.id.screen_virtual_pot_q8_grid).getChildAt(position-1).findViewById<CLMTintableImageView>(R.id.item_virtual_pot_q8_check).visibility = View.VISIBLE
        validateRequiredFields()
    }

    /**
     * Toggles one coupon against the limit. At the limit, the pair is removed and the item
     * unchecked, so tapping an unchecked coupon changes nothing. Below the limit, the item's
     * current background decides whether to add or remove it. Above the limit, the item is only
     * unchecked. The list is saved every time, and the other items' dimming updates only when they
     * are next bound.
     */
    private fun refreshCouponList(view: View, maxNumberOfCoupons: Int, position: Int, couponWrapper: BpCouponDataContract.BpCoupon) {


            if (couponList.size == maxNumberOfCoupons) {
                couponList.remove(Pair(position, couponWrapper.couponNumber))
                unCheckedCouponItem(view)
            }
            else if (couponList.size < maxNumberOfCoupons) {
                // An unchecked item still shows the white rounded background
                if (view.findViewById<ConstraintLayout>(R.id.item_virtual_pot_coupon_root_q8).background.constantState == context.getDrawable(R.drawable.background_white_rounded)?.constantState) {


                    // The pair stores the list position, so the same coupon at another position
                    // counts as a separate entry.
                    couponList.add(Pair(position, couponWrapper.couponNumber))
                    checkedCouponItem(view)
                }
                else{

                    couponList.remove(Pair(position, couponWrapper.couponNumber))
                    unCheckedCouponItem(view)
                }
            }
            else {
                unCheckedCouponItem(view)
            }
        // Passes the same list object the screen keeps editing, not a copy.
        presenter.saveCouponsChecked(couponList)

    }

    private fun unCheckedCouponItem(view: View) {
        // If the item lacks either child view, nothing changes; the same guard applies to
        // checkedCouponItem.
        if (view.findViewById<ConstraintLayout>(R.id.item_virtual_pot_coupon_root_q8) != null && view.findViewById<View>(R.id.item_virtual_pot_radio_button) != null) {
            view.findViewById<ConstraintLayout>(R.id.item_virtual_pot_coupon_root_q8).background = context.getDrawable(R.drawable.background_white_rounded)
            view.findViewById<View>(R.id.item_virtual_pot_radio_button).background = context.getDrawable(R.drawable.background_radio_button)
        }
    }

    private fun checkedCouponItem(view: View) {
        if (view.findViewById<ConstraintLayout>(R.id.item_virtual_pot_coupon_root_q8) != null && view.findViewById<View>(R.id.item_virtual_pot_radio_button) != null) {
            view.findViewById<ConstraintLayout>(R.id.item_virtual_pot_coupon_root_q8).background = context.getDrawable(R.drawable.background_button_virtual_pot)
            view.findViewById<View>(R.id.item_virtual_pot_radio_button).background = context.getDrawable(R.drawable.background_radio_button_checked)
        }
    }

    /**
     * Only changes transparency; the item's buttons keep their click listeners.
     */
    private fun disableCouponItem(view: View?) {
        view?.alpha = 0.5f
    }

    private fun enableCouponItem(view: View?) {
        view?.alpha = 1f
    }


    /**
     * Each subscriber receives an event for every click on the continue button.
     */
    override fun onContinueClick(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.screen_virtual_pot_q8_continue_button))


    companion object {
        // Navigation point for this screen, built from the screen_virtual_pot_omv layout.
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_virtual_pot_omv)
    }

    private fun validateRequiredFields() {
        // 0 means no pump is chosen, since saved pump numbers are position + 1 and start at 1.
        if (presenter.getCheckedPumpNumber() == 0){
            findViewById<CLMButton>(R.id.screen_virtual_pot_q8_continue_button).alpha = 0.5f
            findViewById<CLMButton>(R.id.screen_virtual_pot_q8_continue_button).isClickable = false
            findViewById<CLMButton>(R.id.screen_virtual_pot_q8_continue_button).isEnabled = false
        } else {
            findViewById<CLMButton>(R.id.screen_virtual_pot_q8_continue_button).alpha = 1f
            findViewById<CLMButton>(R.id.screen_virtual_pot_q8_continue_button).isClickable = true
            findViewById<CLMButton>(R.id.screen_virtual_pot_q8_continue_button).isEnabled = true
        }
    }
}
