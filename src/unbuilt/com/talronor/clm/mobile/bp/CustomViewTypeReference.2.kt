/*
 * Carries the Architecture.CustomView type to Kodein through the superclass argument that
 * TypeReference captures.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CustomViewTypeReference : TypeReference<Architecture.CustomView>()
