/*
 * This Kodein Function1 provider ignores its receiver in invoke and calls the constructor
 * directly, so each call gives a separate instance.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.CLMCallbacksHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Provider returning a new CLMCallbacksHandler with no injected dependencies.
 */
object CLMCallbacksHandlerProvider : Function1<NoArgBindingKodein, CLMCallbacksHandler> {
  override fun invoke(receiver: NoArgBindingKodein): CLMCallbacksHandler = CLMCallbacksHandler()
}
