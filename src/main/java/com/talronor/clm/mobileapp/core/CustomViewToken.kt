/*
 * Type token for CustomView, naming the argument type when looking up view-bound factories.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.Architecture.CustomView
import com.github.salomonbrys.kodein.TypeReference

internal class CustomViewToken: TypeReference<CustomView>()
