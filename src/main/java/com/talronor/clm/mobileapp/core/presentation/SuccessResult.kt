/*
 * Marks a successful outcome as a ResultEventData with no fields of its own; it is open so it can
 * be subclassed.
 */
package com.talronor.clm.mobileapp.core.presentation

open class SuccessResult: ResultEventData()
