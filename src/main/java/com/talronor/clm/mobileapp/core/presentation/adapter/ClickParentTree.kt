/*
 * Declares two callbacks: one with no arguments, and one taking a code and a checked flag.
 */
package com.talronor.clm.mobileapp.core.presentation.adapter

interface ClickParentTree {
    fun selectedChildren()
    fun selectedAllInChildren(code:String,isChecked : Boolean)
}
