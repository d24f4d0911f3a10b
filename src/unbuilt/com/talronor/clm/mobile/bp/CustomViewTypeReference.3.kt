/*
 * Subclassing captures the custom view type so Kodein can key lookups by it.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CustomViewTypeReference : TypeReference<Architecture.CustomView>()
