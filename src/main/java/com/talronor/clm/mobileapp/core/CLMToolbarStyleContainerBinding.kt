/*
 * Keeps the full generic type CLMStyleContainer<CLMToolbar.Style> at runtime, so Kodein can tell
 * it apart from the other style containers.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.TypeReference

internal class CLMToolbarStyleContainerBinding : TypeReference<CLMStyleContainer<CLMToolbar.Style>>()
