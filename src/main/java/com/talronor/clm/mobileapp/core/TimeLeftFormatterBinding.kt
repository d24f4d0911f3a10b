/*
 * Kodein provider that returns a new TimeLeftFormatterImpl from its no-argument constructor;
 * whether one instance is shared depends on how it is bound.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.time.TimeLeftFormatterImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object TimeLeftFormatterBinding : (NoArgBindingKodein) -> TimeLeftFormatterImpl {
    override fun invoke(kodein : NoArgBindingKodein) : TimeLeftFormatterImpl {
        return TimeLeftFormatterImpl()
    }
}
