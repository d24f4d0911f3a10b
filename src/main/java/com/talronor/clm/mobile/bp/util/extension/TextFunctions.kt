package com.talronor.clm.mobile.bp.util.extension

/**
 * Call form of String.removeAccents for a nullable value: null gives "".
 */
fun removeAccents(text: String?): String = text?.removeAccents() ?: ""
