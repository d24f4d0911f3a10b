/*
 * An empty Kodein TypeReference that captures Architecture.CustomView as a lookup key.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMorePresenterCustomViewRef: TypeReference<Architecture.CustomView>()
