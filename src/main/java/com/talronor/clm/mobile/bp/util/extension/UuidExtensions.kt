package com.talronor.clm.mobile.bp.util.extension

import java.security.SecureRandom
import java.util.UUID

private val secureRandom = SecureRandom()

/**
 * A name-based UUID of the key and 16 fresh random bytes, so every call gives a new identifier.
 */
fun generateSuperSecureUUID(key: String): String {
    // A fresh random salt on each call, so the same key gives a different version 3 UUID.
    val salt = ByteArray(16).also { secureRandom.nextBytes(it) }
    return UUID.nameUUIDFromBytes(key.toByteArray() + salt).toString()
}
