/*
 * Kodein type token for the custom-view argument of the permissions event handler.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class PermissionsCustomViewTypeRef : TypeReference<Architecture.CustomView>()
