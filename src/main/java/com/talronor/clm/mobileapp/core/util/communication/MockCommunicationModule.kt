package com.talronor.clm.mobileapp.core.util.communication

import android.content.Context

/**
 * Communication module that does nothing, for builds without a communication part.
 */
object MockCommunicationModule : CommunicationModule {
    /**
     * There is nothing to set up, so init may be called any number of times.
     */
    override fun init(context: Context) {}
}
