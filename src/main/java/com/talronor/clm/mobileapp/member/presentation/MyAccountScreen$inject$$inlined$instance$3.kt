package com.talronor.clm.mobileapp.member.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Source: MyAccountScreen.kt
 **/
class CLMCallbacksHandlerReference : TypeReference<Architecture.CLMCallbacksHandler>()
