/*
 * Kodein type token tagging the filter view as a With argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpLocationFilterViewType: TypeReference<Architecture.CustomView>()
