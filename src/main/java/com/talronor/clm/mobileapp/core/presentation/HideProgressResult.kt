/*
 * Result event with no data, the counterpart of ProgressResult.
 */
package com.talronor.clm.mobileapp.core.presentation

open class HideProgressResult() : ResultEventData()
