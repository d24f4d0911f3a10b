/*
 * Throwable that carries only a text message, used by ErrorResult's String constructor.
 */
package com.talronor.clm.mobileapp.core.presentation

class MessageError(message: String) : Throwable(message)
