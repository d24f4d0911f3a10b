/*
 * Represents failures reported by the remote API as unchecked exceptions that carry the response
 * fields, including field violations and a business error code. Subclasses mark token failures,
 * grant failures and unknown errors, and the companion holds two error code strings.
 */
package com.talronor.clm.mobileapp.core.data.model.error

/**
 * Every field is nullable and defaults to null, so any part of the response may be missing; the
 * superclass receives message, else error, else a fixed text.
 */
open class ApiError(val error: String? = null,
                    override val message: String? = null,
                    val path: String? = null,
                    val requestToken: String? = null,
                    val status: Int? = null,
                    val timestamp: String? = null,
                    val violations: List<Violation>? = null,
                    val businessError: String? = null
                    ) : Error(message ?: error ?: "Unknown api error") {

    data class Violation(
            val column: Int,
            val error: String,
            val line: Int,
            val message: String,
            val path: String
    )

    /**
     * Keeps only error and message from the given error, so path, status, violations and the rest
     * become null; a null argument leaves both null.
     */
    class InvalidToken(apiError: ApiError? = null) : ApiError(apiError?.error, apiError?.message)

    class InvalidGrant(
            error: String? = null,
            message: String? = null,
            path: String? = null,
            requestToken: String? = null,
            status: Int? = null,
            timestamp: String? = null,
            violations: List<Violation>? = null,
            businessError: String? = null
    ) : ApiError(error, message,path,requestToken,status,timestamp,violations,businessError)

    class UnknownError(
            error: String? = null,
            message: String? = null,
            path: String? = null,
            requestToken: String? = null,
            status: Int? = null,
            timestamp: String? = null,
            violations: List<Violation>? = null,
            businessError: String? = null
    ) : ApiError(error, message,path,requestToken,status,timestamp,violations,businessError)

    companion object {
        val INVALID_TOKEN = "UNAUTHORIZED"
        val INVALID_GRANT = "CUSTOMER_WRONG_LOGIN_OR_PASSWORD"
    }
}
