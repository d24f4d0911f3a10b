package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token describing the CustomView argument passed to the menu event handler factory.
 */
class MenuCustomViewTypeRef : TypeReference<Architecture.CustomView>()
