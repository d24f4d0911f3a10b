/*
 * Holds a key and returns generateSuperSecureUUID(key) from each generate call.
 */
package com.talronor.clm.mobile.bp.util

import com.talronor.clm.mobile.bp.util.extension.generateSuperSecureUUID

class SuperSecuredUUID(val key: String) {
    fun generate(): String = generateSuperSecureUUID(key)

}
