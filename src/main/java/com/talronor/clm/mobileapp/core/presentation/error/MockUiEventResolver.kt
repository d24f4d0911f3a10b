package com.talronor.clm.mobileapp.core.presentation.error

import com.talronor.clm.mobileapp.core.Architecture

/**
 * A no-op UiEventResolver; every call is accepted and ignored, so it can be used where no UI is
 * present.
 */
class MockUiEventResolver : Architecture.UiEventResolver {

    override fun showProgress() {
        //nothing to do here
    }

    override fun hideProgress() {
        //nothing to do here
    }

    override fun showSnackbar(messageRes: Int, style: Architecture.UiEventResolver.Style, duration: Architecture.UiEventResolver.Duration, eventAction: UiEventAction?) {
        //nothing to do here
    }

    override fun showSnackbar(message: String, style: Architecture.UiEventResolver.Style, duration: Architecture.UiEventResolver.Duration, eventAction: UiEventAction?) {
        //nothing to do here
    }

    override fun showPopup(titleRes: Int, messageRes: Int, style: Architecture.UiEventResolver.Style, eventAction: UiEventAction?) {
        //nothing to do here
    }

    override fun showPopup(title: String, message: String, style: Architecture.UiEventResolver.Style, eventAction: UiEventAction?) {
        //nothing to do here
    }

    companion object {
        /**
         * Holds the simple class name, for use as a tag.
         */
        val TAG: String = MockUiEventResolver::class.java.simpleName
    }
}
