/*
 * Public Kodein type key for the CustomView interface in Architecture.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CustomViewType : TypeReference<Architecture.CustomView>()
