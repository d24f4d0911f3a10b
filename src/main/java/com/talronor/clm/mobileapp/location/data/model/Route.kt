/*
 * A route holds exactly one overview polyline, which cannot be null.
 */
package com.talronor.clm.mobileapp.location.data.model

data class Route(
		val overview_polyline: Polyline
)
