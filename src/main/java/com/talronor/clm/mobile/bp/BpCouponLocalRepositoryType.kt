/*
 * Kodein type token for Architecture.LocalRepository, the first argument of the coupon repository
 * provider.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpCouponLocalRepositoryType : TypeReference<Architecture.LocalRepository>()
