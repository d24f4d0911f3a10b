/*
 * Type token naming Architecture.CustomView as a Kodein factory argument type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependency232WithCustomView: TypeReference<Architecture.CustomView>()
