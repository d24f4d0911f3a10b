/*
 * Subclassing Kodein's TypeReference keeps Architecture.CustomView available as a runtime type
 * token.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class CustomViewTypeReference : TypeReference<Architecture.CustomView>()
