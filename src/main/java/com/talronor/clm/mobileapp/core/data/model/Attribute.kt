/*
 * Describes a named attribute whose value alone is mutable, with mandatory, editable and visible
 * flags and companion constants matching the domain and code property names.
 */
package com.talronor.clm.mobileapp.core.data.model

interface Attribute {
	var value: String?
	val name: String?
	val code: String?
	val description: String?
	val domain: String?
	val type: String?
	val mandatory: Boolean
	val editable: Boolean
	val visible: Boolean
	val valueType: String?
	val valuesList: List<String>?
	val blackListValues: String?
	val defaultValue: String?

	companion object {
		const val DOMAIN_FIELD_NAME = "domain"
		const val CODE = "code"
	}
}
