/*
 * TypeReference for Kodein that records BpBuildConfig as its run-time type argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.github.salomonbrys.kodein.TypeReference

internal class BpRouterSpecialInlinedInstance1 : TypeReference<BpBuildConfig>()
