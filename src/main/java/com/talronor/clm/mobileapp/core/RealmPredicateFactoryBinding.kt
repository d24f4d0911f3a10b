/*
 * Internal Kodein provider that creates a RealmPredicateFactory with no dependencies, visible only
 * inside this module.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.repository.filter.realm.RealmPredicateFactory
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object RealmPredicateFactoryBinding: (NoArgBindingKodein) -> RealmPredicateFactory {
    override fun invoke(kodein: NoArgBindingKodein) = RealmPredicateFactory()
}
