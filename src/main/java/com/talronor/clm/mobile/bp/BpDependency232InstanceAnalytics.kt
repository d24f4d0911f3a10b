/*
 * Type token used to resolve the ClmAnalytics binding from Kodein by type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependency232InstanceAnalytics: TypeReference<ClmAnalytics>()
