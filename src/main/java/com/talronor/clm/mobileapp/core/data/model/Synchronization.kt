/*
 * Groups a list of Parameter entries and a list of Dictionary entries.
 */
package com.talronor.clm.mobileapp.core.data.model

interface Synchronization {
    val parameters: List<Parameter>
    val dictionaries: List<Dictionary>
}
