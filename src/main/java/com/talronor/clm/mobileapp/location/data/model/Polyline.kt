/*
 * Wraps a route's points string, which is empty unless a value is given.
 */
package com.talronor.clm.mobileapp.location.data.model

data class Polyline(
		val points: String = ""
)
