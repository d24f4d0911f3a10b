/*
 * Maps a Dictionary entry to a pair of its code and its value, which may be null.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import com.talronor.clm.mobileapp.core.data.model.Dictionary

object TitleListMapper : (Dictionary) -> Pair<String, String?> {
    override fun invoke(it: Dictionary) = Pair(it.code, it.value)
}
