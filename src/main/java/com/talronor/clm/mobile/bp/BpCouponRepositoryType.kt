/*
 * Kodein type token for the BpCouponContract.BpCouponRepository interface binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpCouponRepositoryType : TypeReference<BpCouponContract.BpCouponRepository>()
