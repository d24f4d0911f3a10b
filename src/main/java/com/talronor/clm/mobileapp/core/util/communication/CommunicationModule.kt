package com.talronor.clm.mobileapp.core.util.communication

import android.content.Context

/**
 * Push/communication entry point that BaseActivity initialises with itself.
 */
interface CommunicationModule {
    fun init(context: Context)
}
