/*
 * Data class form of the related item, so equality and copies follow its five properties.
 */
package com.talronor.clm.mobileapp.location.data.model

data class LocationRelatedItemImpl(
		override var code: String,
		override var title: String,
		override var type: String,
		override var endDate: String?,
		override var smallImageId: String?
) : LocationRelatedItem
