/*
 * Sealed base for result events such as progress, hide-progress and error results.
 */
package com.talronor.clm.mobileapp.core.presentation

sealed class ResultEventData
