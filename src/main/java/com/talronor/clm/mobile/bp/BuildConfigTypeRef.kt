/*
 * Kodein type token for looking up the BpBuildConfig binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.github.salomonbrys.kodein.TypeReference

internal class BuildConfigTypeRef : TypeReference<BpBuildConfig>()
