/*
 * Captures CoreDependencyLambda65 as a Kodein type key by subclassing TypeReference.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class CoreDependencyLambda65SingletonTypeRef: TypeReference<CoreDependencyLambda65>()
