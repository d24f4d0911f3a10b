/*
 * Custom layout that shows one coupon's number, expiry date and status on the payment details
 * screen. inject, given the hosting fragment, builds the presenter from a Kodein scope keyed by
 * this view and that fragment, and the image renderer from a scope keyed by the fragment. The
 * presenter then calls render and setToolbarTitle with each new view state.
 */
package com.talronor.clm.mobile.bp.coupon.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.coupon.BpCouponContract.BpCouponDetailsPaymentPresenter
import com.talronor.clm.mobile.bp.coupon.BpCouponContract.BpCouponDetailsPaymentView
import com.talronor.clm.mobile.bp.coupon.BpCouponContract.BpCouponDetailsViewState
import com.talronor.clm.mobile.bp.util.BpDateUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import kotlinx.android.synthetic.main.screen_coupon_payment_details.view.*

class BpCouponDetailsPaymentScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpCouponDetailsPaymentView {

    companion object {
        /**
         * Navigation target identified by this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_coupon_payment_details)
    }

    // Set only in inject; reading it earlier throws because the property is lateinit.
    override lateinit var presenter: BpCouponDetailsPaymentPresenter
    lateinit var imageRenderer: ImageRenderer

    private val COUPON_STATUS_ISSUED = "I"

    // Forwards to the interface's default implementation; the snackbar, toast and viewName
    // overrides below do the same.
    override fun init() {
        super<BpCouponDetailsPaymentView>.init()
    }

    override fun showSnackbar(resId: Int, view: View) {
        super<BpCouponDetailsPaymentView>.showSnackbar(resId, view)
    }

    override fun showSnackbar(message: String, view: View) {
        super<BpCouponDetailsPaymentView>.showSnackbar(message, view)
    }

    override fun showToast(message: String) {
        super<BpCouponDetailsPaymentView>.showToast(message)
    }

    override fun viewName(): String? {
        return super<BpCouponDetailsPaymentView>.viewName()
    }

    // Both lookups start from the parent container in the context: the presenter binding gets the
    // (view, fragment) pair so it is built for this exact view, and the image renderer gets the
    // fragment.
    override fun inject(fragment: BaseFragment) {
        val parentKodein = context.injector()
        presenter = parentKodein.With(PresenterViewFragmentPairType(), Pair(this, fragment)).Instance(BpCouponDetailsPaymentPresenterType(), null)
        imageRenderer = parentKodein.With(FragmentType(), fragment).Instance(ImageRendererType(), null)
    }

    override fun setToolbarTitle(title: String?) {
        // A null title is shown as an empty string.
        screen_coupon_payment_details_toolbar.setTitle(title.orEmpty())
    }

    // The progress flag sets the status layout's visibility first; a missing coupon then makes
    // that layout visible again, hides the spinner and shows the no-data message. So showProgress
    // false with a null coupon still shows the status layout.
    override fun render(state: BpCouponDetailsViewState) {
        if (state.showProgress) {
            screen_coupon_payment_details_statusLayout.visibility = View.VISIBLE
        } else {
            screen_coupon_payment_details_statusLayout.visibility = View.GONE
        }
        if (state.coupon != null) {
            screen_coupon_payment_details_scrollView.visibility = View.VISIBLE
            screen_coupon_payment_details_couponNumber.setText(state.coupon.couponNumber);
            // The date row is updated only for a non-empty expiry date, formatted by BpDateUtils
            // and inserted into the offer date prefix string; otherwise it keeps its previous
            // text.
            if (state.coupon.expiryDate!!.isNotEmpty()) {
                screen_coupon_payment_details_couponDate.setText(resources.getString(R.string.offer_date_prefix, BpDateUtils.dateFormatterString(state.coupon.expiryDate!!)));
            }
            // Finds the status label by matching the coupon's status against dictionary codes;
            // with several matches the last one wins, and with none the label is left unchanged.
            state.couponStatusList.forEach { bpDictionary ->
                if (state.coupon.status == bpDictionary.code) {
                    screen_coupon_payment_details_couponStatus.setText(resources.getString(R.string.transactions_details_voucher_status, bpDictionary.value));
                }
            }
            if (COUPON_STATUS_ISSUED.equals(state.coupon.status)) {
                screen_coupon_payment_details_couponStatus.setStyle(R.string.styles_label_body3_medium_onSurface_dark);
            } else {
                screen_coupon_payment_details_couponStatus.setStyle(R.string.styles_label_body3_medium_onSurface_dark);
            }
        } else {
            screen_coupon_payment_details_statusLayout.visibility = View.VISIBLE
            screen_coupon_payment_details_progress.visibility = View.GONE
            screen_coupon_payment_details_noDataAvailable.visibility = View.VISIBLE
            screen_coupon_payment_details_scrollView.visibility = View.GONE
        }
    }
}
