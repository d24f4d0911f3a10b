/*
 * Type token keying the Context argument for the context-aware use case factory.
 */
package com.talronor.clm.mobileapp.communication

import android.content.Context

import com.github.salomonbrys.kodein.TypeReference

internal class CommunicationUseCaseContextType : TypeReference<Context>()
