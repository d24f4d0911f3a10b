/*
 * Keeps the full generic type CLMStyleContainer<CLMButton.Style> at runtime, so Kodein can tell it
 * apart from other style containers.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.TypeReference

internal class CLMButtonStyleContainerBinding : TypeReference<CLMStyleContainer<CLMButton.Style>>()
