/*
 * A no-argument Kodein binding function that constructs a new CoreDependencyBinding65Value on
 * every invocation, ignoring its receiver.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object CoreDependencyBinding65
    : Function1<NoArgBindingKodein, CoreDependencyBinding65Value> {
  override fun invoke(receiver: NoArgBindingKodein): CoreDependencyBinding65Value = CoreDependencyBinding65Value()
}
