/*
 * Kodein type token for ProgramConfiguration, which BpSocialRepository looks up without a tag.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.github.salomonbrys.kodein.TypeReference

internal class ProgramConfigurationType : TypeReference<ProgramConfiguration>()
