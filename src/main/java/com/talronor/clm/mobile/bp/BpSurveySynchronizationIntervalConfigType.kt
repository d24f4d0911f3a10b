/*
 * Wraps BpSurveySynchronizationIntervalConfig in a Kodein TypeReference, a generic type token used
 * when binding or retrieving that configuration.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.survey.domain.synchronize.BpSurveySynchronizationIntervalConfig
import com.github.salomonbrys.kodein.TypeReference

internal class BpSurveySynchronizationIntervalConfigType : TypeReference<BpSurveySynchronizationIntervalConfig>()
