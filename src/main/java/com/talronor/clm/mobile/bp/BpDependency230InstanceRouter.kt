/*
 * Type token used to resolve the Architecture.Router binding from Kodein.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependency230InstanceRouter: TypeReference<Architecture.Router>()
