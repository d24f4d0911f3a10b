package com.talronor.clm.mobile.bp

import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * A binding object that builds a T from the container alone (registered as a provider or singleton).
 */
internal typealias ProviderWithNoArgs<T> = (NoArgBindingKodein) -> T

/**
 * A binding object that builds a T from the container and an argument A (registered as a factory).
 */
internal typealias ProviderFactory<A, T> = (BindingKodein, A) -> T
