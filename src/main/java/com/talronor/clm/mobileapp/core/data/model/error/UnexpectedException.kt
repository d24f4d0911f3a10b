/*
 * Unchecked exception from a message or a cause, extending RuntimeException directly rather than
 * Error.
 */
package com.talronor.clm.mobileapp.core.data.model.error

class UnexpectedException : RuntimeException {

    constructor(message: String) : super(message)

    constructor(e: Throwable) : super(e)

}
