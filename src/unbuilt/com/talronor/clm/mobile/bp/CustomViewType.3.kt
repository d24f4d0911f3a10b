/*
 * Kodein type key for the Architecture.CustomView argument passed to factory bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CustomViewType : TypeReference<Architecture.CustomView>()
