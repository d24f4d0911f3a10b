/*
 * Maps a Dictionary entry to a pair of strings made of its code and value.
 */
package com.talronor.clm.mobile.bp.enroll

import com.talronor.clm.mobileapp.core.data.model.Dictionary

internal object InitStep2SalutationMapper : (Dictionary) -> Pair<String, String> {
    /**
     * A null code or value becomes an empty string, so the pair never holds null.
     */
    override fun invoke(dictionary: Dictionary): Pair<String, String> =
        dictionary.code.orEmpty() to dictionary.value.orEmpty()
}
