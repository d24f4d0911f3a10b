/*
 * Groups payment errors. Both specific exceptions extend the open PaymentException, so callers can
 * catch them together.
 */
package com.talronor.clm.mobile.bp.payment.data

interface BpPaymentException {

    open class PaymentException : RuntimeException()
    class EmptyResponseException : PaymentException()
    class SameStatusException : PaymentException()

}
