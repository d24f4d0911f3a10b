/*
 * Captures ClmDateFormatter as a Kodein type key by subclassing TypeReference with it.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.TypeReference

internal class ClmDateFormatterSingletonTypeRef: TypeReference<ClmDateFormatter>()
