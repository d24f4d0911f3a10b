/*
 * Result event that wraps a Throwable; the String constructor wraps the text in a MessageError.
 */
package com.talronor.clm.mobileapp.core.presentation

open class ErrorResult(val cause: Throwable) : ResultEventData(){
    constructor(message: String) : this(MessageError(message))
}
