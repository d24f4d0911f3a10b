/*
 * Kodein type token for BpRestCouponRepository, the REST client that Retrofit creates.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.coupon.data.BpRestCouponRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpCouponRestRepositoryType : TypeReference<BpRestCouponRepository>()
