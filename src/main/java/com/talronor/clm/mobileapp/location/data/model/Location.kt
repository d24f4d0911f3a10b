/*
 * Describes a location through its codes, status, description and partner details; its address may
 * be null.
 */
package com.talronor.clm.mobileapp.location.data.model

interface Location {
	val code: String
	val name: String
	val status: String
	val statusName: String
	val locationDescription: String
	val address: com.talronor.clm.mobileapp.location.data.model.Address?
	val partnerCode: String
	val id: Long
	val partnerName: String
}
