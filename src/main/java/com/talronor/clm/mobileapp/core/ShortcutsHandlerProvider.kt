/*
 * This Kodein Function1 provider ignores its receiver in invoke, so nothing from the container
 * reaches the handler and each call builds its own.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.ShortcutsHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Provider returning a new ShortcutsHandler with no injected dependencies.
 */
object ShortcutsHandlerProvider
    : Function1<NoArgBindingKodein, ShortcutsHandler> {
  override fun invoke(receiver: NoArgBindingKodein): ShortcutsHandler = ShortcutsHandler()
}
