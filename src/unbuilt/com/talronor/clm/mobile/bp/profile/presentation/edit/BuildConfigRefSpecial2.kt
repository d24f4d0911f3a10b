/*
 * Kodein TypeReference that captures BpBuildConfig as yet another type key for bindings.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.github.salomonbrys.kodein.TypeReference

class BuildConfigRefSpecial2 : TypeReference<BpBuildConfig>()
