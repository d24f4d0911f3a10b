/*
 * Subclass of Kodein's TypeReference that keeps the CustomView generic type for the menu's keyed
 * bindings.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class MenuCustomViewTypeRef : TypeReference<Architecture.CustomView>()
