/*
 * Kodein type token capturing Architecture.CustomView for a binding lookup or declaration.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMemberGetMemberScreenCustomViewType :
    TypeReference<Architecture.CustomView>()
