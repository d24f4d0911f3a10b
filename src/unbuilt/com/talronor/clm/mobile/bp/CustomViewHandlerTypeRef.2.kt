/*
 * Type token naming Architecture.CustomView as the argument of handler factory lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CustomViewHandlerTypeRef : TypeReference<Architecture.CustomView>()
