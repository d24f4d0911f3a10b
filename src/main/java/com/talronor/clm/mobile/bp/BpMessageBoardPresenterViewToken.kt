/*
 * Kodein type token keying the CustomView argument for message board handler bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMessageBoardPresenterViewToken : TypeReference<Architecture.CustomView>()
