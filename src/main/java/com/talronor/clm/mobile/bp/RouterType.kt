/*
 * Kodein type key for the Router interface in Architecture.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class RouterType : TypeReference<Architecture.Router>()
