/*
 * Builds a nested ListItemData tree from filter options; setFilter uses it for list-type filters.
 * Each level starts with a copy of its parent item, followed by one node per option, and each node
 * is built recursively.
 */
@file:JvmName("CLMFilterSortDialogKt")

package com.talronor.clm.mobileapp.core.util.components

import com.talronor.clm.mobileapp.core.data.model.ListItemData
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate

/**
 * Replaces itemData.subList and returns the same object. An empty option list leaves an empty
 * subList, which ends the recursion.
 */
fun addedSubList(itemData: ListItemData, a:ArrayList<CLMFilterPredicate.PredicateFilterDataSingle>): ListItemData {
    val arraySubList = arrayListOf<ListItemData>()
    itemData.subList = arraySubList
    if (a.size> 0){

        if(itemData.code==""){
            arraySubList.add(
                ListItemData(
                    code = itemData.code,
                    name = itemData.name,
                    isChecked = itemData.isChecked
                )
            )
        }else{
            arraySubList.add(
                ListItemData(
                    code = itemData.code,
                    name = "ALL: "+ itemData.name,
                    isChecked = itemData.isChecked
                )
            )
        }



        for (value in a) {

            val subSubList = ListItemData(
                code = value.fieldValue,
                name = value.labelText + " (" +value.size + ") ",
                isChecked = value.isChecked
            )
            arraySubList.add(subSubList)
            addedSubList(subSubList, value.subList)
        }

    }




    return itemData
}
