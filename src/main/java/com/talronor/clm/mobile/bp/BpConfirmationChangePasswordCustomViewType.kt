/*
 * Type token declaring Architecture.CustomView as the factory argument type in the confirmation
 * provider.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpConfirmationChangePasswordCustomViewType :
    TypeReference<Architecture.CustomView>()
