/*
 * Kodein type token resolving the enroll screen's Architecture.ViewModel of Any.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class EnrollViewModelTypeRef : TypeReference<Architecture.ViewModel<Any>>()
