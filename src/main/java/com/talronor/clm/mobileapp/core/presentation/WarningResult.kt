/*
 * Marks a warning outcome as a ResultEventData with no fields of its own; it is open for
 * subclassing.
 */
package com.talronor.clm.mobileapp.core.presentation

open class WarningResult(): ResultEventData()
