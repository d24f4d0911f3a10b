/*
 * Kodein TypeReference capturing BpBuildConfig so the type is known at run time.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.github.salomonbrys.kodein.TypeReference

internal class BpRouterNextScreenInlinedInstance2 : TypeReference<BpBuildConfig>()
