/*
 * Callback that receives the final minimum and maximum values of a range seekbar.
 */
package com.talronor.clm.mobileapp.core.util.components

interface OnRangeSeekbarFinalValueListener{

    fun finalValue(minValue: Number, maxValue: Number)

}
