package com.talronor.clm.mobile.bp.util

import android.content.Context
import com.talronor.clm.mobileapp.core.Architecture

/**
 * Callback for intents that carry a link. The app's manifest declares no link (VIEW) intent
 * filter, so no such intent reaches the activity: it keeps the callback defaults and consumes
 * nothing.
 */
class UriHandler(val context: Context) : Architecture.CLMCallback
