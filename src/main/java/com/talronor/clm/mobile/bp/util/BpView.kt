/*
 * Contract for views that expose their current ViewState.
 */
package com.talronor.clm.mobile.bp.util

interface BpView {
    val state: ViewState
}
