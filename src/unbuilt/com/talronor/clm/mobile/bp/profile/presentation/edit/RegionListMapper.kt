/*
 * Maps a CountryRegions entry to a triple of its code and name, with the third element always
 * true.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import com.talronor.clm.mobileapp.member.data.model.CountryRegions

object RegionListMapper : (CountryRegions) -> Triple<String, String, Boolean?> {
    override fun invoke(it: CountryRegions) = Triple(it.code, it.name, true)
}
