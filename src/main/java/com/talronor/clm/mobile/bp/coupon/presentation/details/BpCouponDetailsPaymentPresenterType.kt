/*
 * Kodein type token for looking up the payment details presenter binding by its interface type.
 */
package com.talronor.clm.mobile.bp.coupon.presentation.details

import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpCouponDetailsPaymentPresenterType : TypeReference<BpCouponContract.BpCouponDetailsPaymentPresenter>()
