/*
 * Type token declaring the Context argument for the local repository lookup.
 */
package com.talronor.clm.mobile.bp

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

internal class NotificationRepositoryWithContextBindingLocalContextRef :
    TypeReference<Context>()
