/*
 * Same mapping as RegionListMapper: the code and name of a CountryRegions entry, with the flag
 * always true.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import com.talronor.clm.mobileapp.member.data.model.CountryRegions

object RegionListMapperAlt : (CountryRegions) -> Triple<String, String, Boolean?> {
    override fun invoke(it: CountryRegions) = Triple(it.code, it.name, true)
}
