package com.talronor.clm.mobile.bp.login

import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

/**
 * Replaces the view state with the one the block builds from the current state (usually a copy).
 */
fun <T> BaseViewModel<T>.updateState(update: T.() -> T) {
    // The block gets the current state as its receiver, so copy(...) works without naming it.
    state = state.update()
}

/**
 * Same as [updateState], under the name some view models call it by.
 */
fun <T> BaseViewModel<T>.updateViewState(update: T.() -> T) = updateState(update)
