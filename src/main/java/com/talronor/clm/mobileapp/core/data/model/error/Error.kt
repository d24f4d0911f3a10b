/*
 * Abstract unchecked exception base whose protected constructors let only subclasses create
 * instances.
 */
package com.talronor.clm.mobileapp.core.data.model.error

abstract class Error : RuntimeException {

    protected constructor(message: String?, cause: Throwable?) : super(message, cause)

    protected constructor(cause: Throwable?) : super(cause)

    protected constructor(message: String?) : super(message)
}
