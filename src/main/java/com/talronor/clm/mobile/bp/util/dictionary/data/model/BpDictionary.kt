/*
 * Dictionary entry contract that also requires an sflId string.
 */
package com.talronor.clm.mobile.bp.util.dictionary.data.model

import com.talronor.clm.mobileapp.core.data.model.Dictionary

interface BpDictionary : Dictionary {
    val sflId: String
}
