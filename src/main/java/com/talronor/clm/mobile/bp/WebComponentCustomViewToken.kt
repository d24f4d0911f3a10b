/*
 * Kodein type key for the CustomView argument of the web component event handler.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class WebComponentCustomViewToken : TypeReference<Architecture.CustomView>()
