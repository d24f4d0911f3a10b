/*
 * Converts a CountryRegions into a triple holding its code and name.
 */
package com.talronor.clm.mobile.bp.enroll

import com.talronor.clm.mobileapp.member.data.model.CountryRegions

internal object InitStep2RegionTripleMapper2 : (CountryRegions) -> Triple<String, String, Boolean> {
    /**
     * The third element is fixed at true for every region.
     */
    override fun invoke(region: CountryRegions) = Triple(region.code, region.name, true)
}
