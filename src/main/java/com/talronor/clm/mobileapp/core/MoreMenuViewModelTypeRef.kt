/*
 * Subclass of Kodein's TypeReference that keeps the MoreMenuViewModel generic type for binding
 * lookups.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class MoreMenuViewModelTypeRef : TypeReference<MenuContract.MoreMenuViewModel>()
