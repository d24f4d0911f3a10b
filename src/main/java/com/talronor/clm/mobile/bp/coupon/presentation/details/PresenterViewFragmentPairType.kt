/*
 * Kodein type token for the (view, fragment) pair passed as the argument when building the details
 * payment presenter.
 */
package com.talronor.clm.mobile.bp.coupon.presentation.details

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.github.salomonbrys.kodein.TypeReference

internal class PresenterViewFragmentPairType: TypeReference<Pair<BpCouponContract.BpCouponDetailsPaymentView, Fragment>>()
