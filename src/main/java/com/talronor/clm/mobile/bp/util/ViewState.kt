package com.talronor.clm.mobile.bp.util

/**
 * Input state that the form views of this module report (BpView.state, stateListener).
 */
enum class ViewState {
    /**
     * Reordering these constants changes their ordinals and the result of compareTo.
     */
    EMPTY, FILLED, ERROR
}
