/*
 * Kodein type key for the CustomView argument given to the tutorial event handler.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class TutorialCustomViewToken : TypeReference<Architecture.CustomView>()
