/*
 * Kodein type token for Application, read from the TypeReference generic superclass.
 */
package com.talronor.clm.mobile.bp

import android.app.Application

import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotRepositoryFactoryApplicationType: TypeReference<Application>()
