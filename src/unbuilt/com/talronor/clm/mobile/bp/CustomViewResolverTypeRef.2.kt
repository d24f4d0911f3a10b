/*
 * Type token naming Architecture.CustomView as the argument of resolver factory lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CustomViewResolverTypeRef : TypeReference<Architecture.CustomView>()
