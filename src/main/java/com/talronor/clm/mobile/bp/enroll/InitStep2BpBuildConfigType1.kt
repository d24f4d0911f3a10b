/*
 * An empty subclass keeps BpBuildConfig as a generic type token for Kodein.
 */
package com.talronor.clm.mobile.bp.enroll

import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.github.salomonbrys.kodein.TypeReference

internal class InitStep2BpBuildConfigType1 : TypeReference<BpBuildConfig>()
