/*
 * Type token that lets Kodein bind and resolve Architecture.Router.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class RouterType : TypeReference<Architecture.Router>()
