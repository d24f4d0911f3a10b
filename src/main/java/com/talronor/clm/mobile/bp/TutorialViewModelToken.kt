/*
 * Kodein type key for the Architecture.ViewModel<Any> given to the tutorial presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class TutorialViewModelToken : TypeReference<Architecture.ViewModel<Any>>()
