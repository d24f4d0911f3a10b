/*
 * Kodein type key that resolves the Architecture.Router binding used by the presenters.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class RouterType : TypeReference<Architecture.Router>()
