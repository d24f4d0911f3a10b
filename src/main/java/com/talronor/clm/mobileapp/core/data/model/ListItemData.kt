/*
 * Mutable tree node whose children sit in subList; it starts empty and unchecked, and equality is
 * by reference.
 */
package com.talronor.clm.mobileapp.core.data.model

import java.util.ArrayList

class ListItemData(
    var code: String = "",
    var name: String = "",
    var subList: ArrayList<ListItemData> = arrayListOf(),
    var isChecked: Boolean = false
)
