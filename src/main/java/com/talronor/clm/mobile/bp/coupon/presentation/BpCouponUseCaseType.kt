/*
 * Kodein type token that lets the injector resolve the generic coupon use-case binding.
 */
package com.talronor.clm.mobile.bp.coupon.presentation

import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpCouponUseCaseType : TypeReference<BpCouponContract.BpCouponUseCase>()
