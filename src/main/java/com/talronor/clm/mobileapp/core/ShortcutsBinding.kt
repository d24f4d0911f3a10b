/*
 * This is a Kodein Function1 binding for the shortcut list, and its invoke ignores the container
 * receiver.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ShortcutData
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Default shortcut list binding; supplies no shortcuts, so consumers see an empty list.
 */
object ShortcutsBinding
    : Function1<NoArgBindingKodein, List<ShortcutData>> {
  // The returned List is read-only, so consumers cannot add shortcuts to it.
  override fun invoke(receiver: NoArgBindingKodein): List<ShortcutData> = emptyList()
}
