/*
 * A custom ConstraintLayout draws the coupon details screen from each view state the presenter
 * sends to render. inject must run before render, because render uses the lateinit imageRenderer.
 * render first sets the progress bar, then either fills the coupon card or falls back to the
 * no-data view. For status "I", two barcode images load asynchronously. Each load callback writes
 * a pair of shared flags and calls renderBarcodeView, which acts only after both loads have
 * reported back.
 */
package com.talronor.clm.mobile.bp.coupon.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.util.BpDateUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.VisualUrlCouponWithParams
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class BpCouponDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), BpCouponContract.BpCouponDetailsView {

    /**
     * ENTRY binds this screen's navigation point to the screen_coupon_details layout.
     */
    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_coupon_details)
    }

    /**
     * Assigned only in inject; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpCouponContract.BpCouponDetailsPresenter
    lateinit var imageRenderer: ImageRenderer

    /**
     * The presenter is resolved with a Pair of this view and the hosting fragment, and the image
     * renderer is resolved for that same fragment.
     */
    override fun inject(fragment: BaseFragment) {
        presenter = context.injector().with<Pair<BpCouponContract.BpCouponDetailsView, Fragment>>(Pair(this, fragment)).instance()
        imageRenderer = context.injector().with<Fragment>(fragment).instance()
    }

    override fun init() {
        // Runs the interface's default init first, then configures the toolbar.
        super<BpCouponContract.BpCouponDetailsView>.init()

        // The title comes from coupon_details_title, and the BACK state shows the toolbar's back
        // control.
        findViewById<CLMToolbar>(R.id.toolbar).setTitle(resources.getString(R.string.coupon_details_title))
        findViewById<CLMToolbar>(R.id.toolbar).setState(ToolbarContract.State.BACK)
    }

    /**
     * The Rendered flags record that a barcode load has finished, whether it succeeded or failed.
     * The Available flags record whether it succeeded. These four flags are written only by the
     * load callbacks below.
     */
    private var couponTypeCodeAvailable = false
    private var couponTypeCodeRendered = false
    private var couponTypeNumberAvailable = false
    private var couponTypeNumberRendered = false

    /**
     * The progress bar follows showProgress on every call. A null coupon shows the no-data view;
     * otherwise the card is filled field by field.
     */
    override fun render(state: BpCouponContract.BpCouponDetailsViewState) {
        if (state.showProgress) {
            findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        }

        if (state.coupon != null) {
            findViewById<CardView>(R.id.couponCardView).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.coupon_no_data_view).visibility = View.GONE

            // Loads the coupon image from fileImageId, using il_coupon_details_placeholder as the
            // fallback drawable.
            imageRenderer.render(
                findViewById<CLMTintableImageView>(R.id.couponImage),
                state.coupon.fileImageId,
                R.drawable.il_coupon_details_placeholder
            )

            // An empty title leaves whatever text the label already had.
            if (state.coupon.title.isNotEmpty()) {
                findViewById<CLMLabel>(R.id.couponTitle).text = state.coupon.title
            }

            // expiryDate must be non-null here, or the !! throws. An empty date skips the date
            // line entirely.
            if (state.coupon.expiryDate!!.isNotEmpty()) {
                // "I" shows the valid prefix with the formatted expiry date, "E" shows the expired
                // prefix with no date, and "U" shows the used prefix with the formatted usageDate.
                // Any other status leaves the label unchanged.
                when (state.coupon.status) {
                    "I" -> findViewById<CLMLabel>(R.id.couponDate).text = resources.getString(R.string.coupon_date_prefix_valid, BpDateUtils.dateFormatterString(state.coupon.expiryDate))
                    "E" -> findViewById<CLMLabel>(R.id.couponDate).text = resources.getString(R.string.coupon_date_prefix_expired)
                    "U" -> findViewById<CLMLabel>(R.id.couponDate).text = resources.getString(R.string.coupon_date_prefix_used, BpDateUtils.dateFormatterString(state.coupon.usageDate))
                }
            }

            // As with the title, an empty description keeps the previous label text.
            if (state.coupon.description.isNotEmpty()) {
                findViewById<CLMLabel>(R.id.couponDescription).text = state.coupon.description
            }

            // Only status "I" shows barcodes. The container is made visible now and may be hidden
            // again by renderBarcodeView once both loads finish.
            if (state.coupon.status == "I") {
                findViewById<ConstraintLayout>(R.id.couponBarcodeView).visibility = View.VISIBLE

                // Both requests use the coupon id and the size strings "600" and "300". This one
                // fills the third argument and leaves the second null, while the next request does
                // the reverse.
                imageRenderer.renderVisualCouponWithParams(
                    findViewById<CLMTintableImageView>(R.id.couponBarcodeTypeCodeImage),
                    VisualUrlCouponWithParams(
                        state.coupon.id,
                        null,
                        "couponTypeCode",
                        "600",
                        "300"
                    ),
                    onLoadFailedListener = {
                        couponTypeCodeAvailable = false
                        couponTypeCodeRendered = true
                        findViewById<CLMTintableImageView>(R.id.couponBarcodeTypeCodeImage).visibility = View.GONE
                        findViewById<CLMLabel>(R.id.couponBarcodeTypeCodeLabel).visibility = View.GONE
                        renderBarcodeView()
                    },
                    onResourceReadyListener = {
                        couponTypeCodeAvailable = true
                        couponTypeCodeRendered = true
                        findViewById<CLMTintableImageView>(R.id.couponBarcodeTypeCodeImage).visibility = View.VISIBLE
                        findViewById<CLMLabel>(R.id.couponBarcodeTypeCodeLabel).visibility = View.VISIBLE
                        renderBarcodeView()
                    }
                )

                // Mirrors the block above for the number image. Its callbacks set each flag before
                // calling renderBarcodeView, so the check there sees this load as finished.
                imageRenderer.renderVisualCouponWithParams(
                    findViewById<CLMTintableImageView>(R.id.couponBarcodeTypeNumberImage),
                    VisualUrlCouponWithParams(
                        state.coupon.id,
                        "couponNumber",
                        null,
                        "600",
                        "300"
                    ),
                    onLoadFailedListener = {
                        couponTypeNumberAvailable = false
                        couponTypeNumberRendered = true
                        findViewById<CLMTintableImageView>(R.id.couponBarcodeTypeNumberImage).visibility = View.GONE
                        findViewById<CLMLabel>(R.id.couponBarcodeTypeNumberLabel).visibility = View.GONE
                        renderBarcodeView()
                    },
                    onResourceReadyListener = {
                        couponTypeNumberAvailable = true
                        couponTypeNumberRendered = true
                        findViewById<CLMTintableImageView>(R.id.couponBarcodeTypeNumberImage).visibility = View.VISIBLE
                        findViewById<CLMLabel>(R.id.couponBarcodeTypeNumberLabel).visibility = View.VISIBLE
                        renderBarcodeView()
                    }
                )
            } else {
                // Any status other than "I" hides the barcode container without starting a load.
                findViewById<ConstraintLayout>(R.id.couponBarcodeView).visibility = View.GONE
            }
        } else {
            renderNoDataView()
        }
    }

    // Runs once both barcode images have finished loading; the background size depends on how many are shown.
    private fun renderBarcodeView() {
        // Nothing happens until both loads have reported. For example, if the code image loads and
        // the number image fails, exactly one is available. The container then stays visible with
        // the smaller background_coupon drawable.
        if (couponTypeCodeRendered && couponTypeNumberRendered) {
            // Both images loaded, so the container uses the larger background.
            if (couponTypeCodeAvailable && couponTypeNumberAvailable) {
                findViewById<ConstraintLayout>(R.id.couponBarcodeView).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.couponBarcodeView).background = context.getDrawable(R.drawable.background_coupon_large)
            } else {
                // Both loads failed, so the whole container is hidden.
                if (!couponTypeCodeAvailable && !couponTypeNumberAvailable) {
                    findViewById<ConstraintLayout>(R.id.couponBarcodeView).visibility = View.GONE
                } else {
                    findViewById<ConstraintLayout>(R.id.couponBarcodeView).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.couponBarcodeView).background = context.getDrawable(R.drawable.background_coupon)
                }
            }
        }
    }

    /**
     * Hides the coupon card and fills the shared empty-view layout. Its image and labels are found
     * inside coupon_no_data_view rather than from the screen root.
     */
    private fun renderNoDataView() {
        findViewById<CardView>(R.id.couponCardView).visibility = View.GONE
        findViewById<LinearLayout>(R.id.coupon_no_data_view).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.coupon_no_data_view).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(R.drawable.il_no_data)
        findViewById<LinearLayout>(R.id.coupon_no_data_view).findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.coupons_no_data_title)
        findViewById<LinearLayout>(R.id.coupon_no_data_view).findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.coupons_no_data_description)
    }
}
