/*
 * Unchecked Error subclass built from either a message or a wrapped cause.
 */
package com.talronor.clm.mobileapp.core.data.model.error

class InternalException : Error {

    constructor(message: String) : super(message)

    constructor(e: Throwable) : super(e)
}
