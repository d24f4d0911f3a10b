/*
 * Shows one of three coupon lists (active, used or expired), chosen by the adapter position the
 * hosting fragment passes in its arguments. inject must run before render, because it fetches the
 * presenter and image renderer from the injector and reads that position. init sets the row layout
 * and spacing once. Each render then toggles the progress bar, fills the empty view with text for
 * that list kind when the list is empty, and hands the list to the list view. renderCouponItem
 * fills each row, and tapping a row sends that coupon's id to the presenter.
 */
package com.talronor.clm.mobile.bp.coupon.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.coupon.data.model.BpCouponDataContract
import com.talronor.clm.mobile.bp.util.BpDateUtils
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class BpCouponListScreen @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), BpCouponContract.BpCouponListView {

    // Set in inject and used for every row image; rendering before inject throws on the
    // uninitialized lateinit.
    private lateinit var imageRenderer: ImageRenderer

    override lateinit var presenter: BpCouponContract.BpCouponListPresenter
    // 0 = active coupons, 1 = used coupons, anything else = expired coupons
    private var fragmentPosition: Int = 0

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // Resolved with this view and its fragment as the pair argument, so the presenter is
        // obtained for this particular screen.
        presenter = context.injector().with(Pair<BpCouponContract.BpCouponListView, Fragment>(this, fragment)).instance()
        imageRenderer = context.injector().with<Fragment>(fragment).instance()
        // The fragment must store an Int under ARG_ADAPTER; a missing argument makes the cast
        // throw rather than default to 0.
        fragmentPosition = fragment.arguments?.get(BaseFragment.ARG_ADAPTER) as Int
    }

    override fun init() {
        super<BpCouponContract.BpCouponListView>.init()
        findViewById<CLMListView>(R.id.couponsList).setLayout(R.layout.coupon_list_item)
        // Spacing is in pixels, computed as 10 times density, so on a 2.0 density screen rows are
        // 20 px apart, which is 10 dp.
        findViewById<CLMListView>(R.id.couponsList).addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.VERTICAL, 10 * resources.displayMetrics.density))
    }

    override fun render(state: BpCouponContract.BpCouponViewState) {
        // Picks the list in the state that matches this screen's position; for example, position 1
        // shows couponsUsedList, and position 2 or any other value shows the expired list.
        val couponItems = when (fragmentPosition) {
            0 -> state.couponsActiveList
            1 -> state.couponsUsedList
            else -> state.couponsExpiredList
        }

        if (state.showProgress) {
            findViewById<ProgressBar>(R.id.screen_coupons_progress_bar).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.screen_coupons_progress_bar).visibility = View.GONE
        }
        // Every branch sets the same placeholder image and chooses title and description strings
        // for the current list kind; the empty view is refilled on every render while the list is
        // empty.
        if (couponItems.isEmpty()) {
            findViewById<LinearLayout>(R.id.screen_coupons_empty_view).visibility = View.VISIBLE
            when (fragmentPosition) {
                0 -> {
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(R.drawable.il_no_data)
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view).findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.coupons_no_active_coupon)
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view).findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.coupons_no_active_coupon_description)
                }
                1 -> {
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(R.drawable.il_no_data)
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view).findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.coupons_no_used_coupon)
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view).findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.coupons_no_used_coupon_description)
                }
                else -> {
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(R.drawable.il_no_data)
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view).findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.coupons_no_expired_coupon)
                    findViewById<LinearLayout>(R.id.screen_coupons_empty_view).findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.coupons_no_expired_coupon_description)
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.screen_coupons_empty_view).visibility = View.GONE
        }
        // A new Renderable is built on each render and captures couponItems, so size, binding and
        // clicks all use the same snapshot of this state.
        findViewById<CLMListView>(R.id.couponsList).render(object : Architecture.CLMListView.Renderable {
            override val size: Int = couponItems.size

            override fun bindView(view: View, position: Int) {
                renderCouponItem(view, couponItems[position])
            }

            override fun onItemClick(item: View, position: Int) {
                // Sends the id of the coupon at the tapped position, which the presenter turns
                // into a details route.
                presenter.toDetails(couponItems[position].id)
            }
        })
    }

    private fun renderCouponItem(view: View, coupon: BpCouponDataContract.BpCoupon) {
        // Expired and used coupons are shown faded
        when (coupon.status) {
            "E" -> view.findViewById<ConstraintLayout>(R.id.couponRootView).alpha = 0.5f
            "U" -> view.findViewById<ConstraintLayout>(R.id.couponRootView).alpha = 0.5f
        }
        imageRenderer.render(view.findViewById(R.id.couponImage), coupon.fileImageId, R.drawable.il_coupon_details_placeholder)
        view.findViewById<CLMLabel>(R.id.couponTitle).text = coupon.title
        // A missing or empty expiry date hides the date label for every status, even for a used
        // coupon that has a usage date.
        if (coupon.expiryDate.isNullOrEmpty()) {
            view.findViewById<CLMLabel>(R.id.couponDate).visibility = View.GONE
        } else {
            view.findViewById<CLMLabel>(R.id.couponDate).visibility = View.VISIBLE
            when (coupon.status) {
                "I" -> view.findViewById<CLMLabel>(R.id.couponDate).text = resources.getString(R.string.coupon_date_prefix_valid, BpDateUtils.dateFormatterString(coupon.expiryDate))
                "U" -> view.findViewById<CLMLabel>(R.id.couponDate).text = resources.getString(R.string.coupon_date_prefix_used, BpDateUtils.dateFormatterString(coupon.usageDate))
                "E" -> view.findViewById<CLMLabel>(R.id.couponDate).text = resources.getString(R.string.coupon_date_prefix_expired)
            }
        }
    }
}
