/*
 * Kodein type token that captures CustomView through its superclass type argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependency304CustomViewToken :
    TypeReference<Architecture.CustomView>()
