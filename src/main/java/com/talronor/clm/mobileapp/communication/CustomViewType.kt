/*
 * Type token keying the CustomView argument for the UI event handler factory.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class CustomViewType : TypeReference<Architecture.CustomView>()
