/*
 * Kodein type token for the CustomView argument that keys the UI event handler lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpTransferPointsSendPresenterViewWith : TypeReference<Architecture.CustomView>()
