/*
 * Type token used to resolve the Retrofit binding from Kodein by type.
 */
package com.talronor.clm.mobile.bp

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

internal class BpDependency233InstanceRetrofit: TypeReference<Retrofit>()
