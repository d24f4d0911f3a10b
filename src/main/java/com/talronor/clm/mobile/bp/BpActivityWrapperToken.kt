/*
 * Type key used to look up an ActivityWrapper in the Kodein container.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

internal class BpActivityWrapperToken : TypeReference<ActivityWrapper>()
