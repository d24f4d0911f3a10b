/*
 * Kodein type token for passing the enroll view as Architecture.CustomView.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class EnrollCustomViewTypeRef : TypeReference<Architecture.CustomView>()
