/*
 * Captures the full generic BpCouponUseCase type so Kodein can find that binding by it.
 */
package com.talronor.clm.mobile.bp.coupon.presentation.details

import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpCouponUseCaseTypeReference  : TypeReference<BpCouponContract.BpCouponUseCase>()
