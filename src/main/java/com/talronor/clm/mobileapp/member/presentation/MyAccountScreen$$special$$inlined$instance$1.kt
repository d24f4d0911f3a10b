package com.talronor.clm.mobileapp.member.presentation

import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.TypeReference

/**
 * Source: MyAccountScreen.kt
 **/
class CLMResourcesResolverReference : TypeReference<CLMResourcesResolver>()
