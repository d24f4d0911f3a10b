/*
 * Wraps a value so that getContentIfNotHandled returns it once and null afterwards, while
 * peekContent always returns it.
 */
package com.talronor.clm.mobileapp.core.presentation

open class ViewStateEvent<out T>(private val content: T){
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T?{
        return if(hasBeenHandled) null
        else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
