/*
 * Type token for Architecture.ViewModel<Any>; subclassing keeps the Any argument, which a plain
 * class literal would erase.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class ViewModelTypeReference : TypeReference<Architecture.ViewModel<Any>>()
