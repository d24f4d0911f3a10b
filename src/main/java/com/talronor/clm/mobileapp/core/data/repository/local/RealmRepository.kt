package com.talronor.clm.mobileapp.core.data.repository.local

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.PredicateFilterDataSingle

/**
 * Collects field values of checked options from the option tree.
 * A checked option with children contributes its own value and the values of all leaves below it.
 *
 * @param options root of the option tree
 * @return [checkedValues] with the collected values appended
 */
private fun getCheckFromInfinityList(options: PredicateFilterDataSingle, checkedValues: ArrayList<String>): ArrayList<String>{
    // An unchecked option with children passes the search down to each child.
    if(!options.isChecked && options.subList.size > 0){
        options.subList.forEach{
            getCheckFromInfinityList(it, checkedValues)
        }
    } else if(options.isChecked && options.subList.size > 0 && options.fieldValue != ""){
        checkedValues.add(options.fieldValue)
        options.subList.forEach{
            addedAllSubList(it,checkedValues)
        }
    } else if(options.isChecked && options.fieldValue != ""){
        checkedValues.add(options.fieldValue)
    }
    return checkedValues;
}

/**
 * Adds the field values of the leaves only; the values of intermediate options are left out.
 */
private fun addedAllSubList(options: PredicateFilterDataSingle, checkedValues: ArrayList<String>){
    if(options.subList.size > 0){
        options.subList.forEach{
            addedAllSubList(it,checkedValues)
        }
    } else {
        checkedValues.add(options.fieldValue)
    }
}
