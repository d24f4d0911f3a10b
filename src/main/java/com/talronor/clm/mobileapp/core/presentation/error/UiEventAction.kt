/*
 * Pairs the text for an action button with the listener that runs when it is pressed. The second
 * constructor wraps a plain lambda in that listener.
 */
package com.talronor.clm.mobileapp.core.presentation.error

open class UiEventAction (val actionButtonText: String, val listener: UiErrorActionListener) {

    interface UiErrorActionListener {
        fun onActionButtonPressed()
    }

    constructor(actionButtonText: String, listener: () ->Unit) : this(actionButtonText, object : UiErrorActionListener {
        override fun onActionButtonPressed() {
            listener.invoke()
        }
    })
}
