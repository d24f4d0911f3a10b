/*
 * Type token keying the Context argument passed to the local repository factory.
 */
package com.talronor.clm.mobileapp.communication

import android.content.Context

import com.github.salomonbrys.kodein.TypeReference

internal class ContextType : TypeReference<Context>()
