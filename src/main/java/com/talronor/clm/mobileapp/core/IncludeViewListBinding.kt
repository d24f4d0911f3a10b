/*
 * Keeps the element type of List<IncludeView> at runtime so Kodein can bind it.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.menu.IncludeView
import com.github.salomonbrys.kodein.TypeReference

internal class IncludeViewListBinding : TypeReference<List<IncludeView>>()
