/*
 * Kodein type token resolving the Architecture.UiEventHandler for the incomplete-permissions
 * presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class PermissionsUiEventHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
