/*
 * Kodein TypeReference that captures Architecture.CustomView, the argument type for the UI event
 * handler factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMessageDetailsPresenterCustomViewRef : TypeReference<Architecture.CustomView>()
