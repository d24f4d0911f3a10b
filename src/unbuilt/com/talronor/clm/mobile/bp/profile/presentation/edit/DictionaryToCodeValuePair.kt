/*
 * Function value that maps a Dictionary entry to a Pair with its code first and its value second.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import com.talronor.clm.mobileapp.core.data.model.Dictionary

private object DictionaryToCodeValuePair : (Dictionary) -> Pair<String, String> {
    override fun invoke(dictionary: Dictionary): Pair<String, String> = dictionary.code to dictionary.value
}
