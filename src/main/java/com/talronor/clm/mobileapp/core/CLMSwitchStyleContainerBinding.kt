/*
 * Keeps the full generic type CLMStyleContainer<CLMSwitch.Style> at runtime, so Kodein can tell it
 * apart from other style containers.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.TypeReference

internal class CLMSwitchStyleContainerBinding : TypeReference<CLMStyleContainer<CLMSwitch.Style>>()
