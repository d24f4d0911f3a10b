/*
 * Type token naming Architecture.CustomView as a Kodein factory argument type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependency228WithCustomView: TypeReference<Architecture.CustomView>()
