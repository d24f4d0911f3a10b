/*
 * Kodein type token for Architecture.CustomView, the same type BpHelpArticleCustomViewType
 * captures.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpHelpComponentCustomViewType : TypeReference<Architecture.CustomView>()
