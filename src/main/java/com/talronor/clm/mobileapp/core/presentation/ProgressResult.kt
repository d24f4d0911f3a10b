/*
 * Result event with no data; it is open, so other classes may extend it.
 */
package com.talronor.clm.mobileapp.core.presentation

open class ProgressResult() : ResultEventData()
