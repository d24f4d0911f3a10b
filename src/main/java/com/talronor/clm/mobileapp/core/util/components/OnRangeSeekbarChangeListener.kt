/*
 * Callback that receives the current minimum and maximum while a range seekbar changes.
 */
package com.talronor.clm.mobileapp.core.util.components

interface OnRangeSeekbarChangeListener{

    fun valueChanged(minValue: Number, maxValue: Number)

}
