package com.talronor.clm.mobile.bp.payment

/**
 * Errors shown to the user on the payment screens; GeneralError is the one case the payment
 * confirmation state holds.
 */
sealed class UserException : Exception() {
    /**
     * Sealed, so a when over UserException is exhaustive with GeneralError alone.
     */
    class GeneralError : UserException()
}
