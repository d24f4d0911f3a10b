/*
 * An empty subclass of Kodein's TypeReference that captures Application as a lookup key.
 */
package com.talronor.clm.mobile.bp

import android.app.Application

import com.github.salomonbrys.kodein.TypeReference

internal class BpDependencyApplicationRef: TypeReference<Application>()
