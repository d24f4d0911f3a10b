/*
 * Builds the coupon configuration from the shared RestConfiguration binding, deriving the coupon
 * endpoint from its base url.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.data.model.CouponConfiguration
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object CouponConfigurationFactory : (NoArgBindingKodein) -> CouponConfiguration {

    override fun invoke(kodein: NoArgBindingKodein): CouponConfiguration {
        // This is plain concatenation, so a url of "api/" gives "api/b2c/me/coupons/", and the
        // base url needs its trailing slash.
        val baseUrl = kodein.instance<RestConfiguration>().url + "b2c/me/coupons/"
        return CouponConfiguration(baseUrl)
    }
}
