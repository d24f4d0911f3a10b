/*
 * An empty Kodein TypeReference capturing Application, used as a lookup key.
 */
package com.talronor.clm.mobile.bp

import android.app.Application

import com.github.salomonbrys.kodein.TypeReference

internal class BpLoginRepositoryApplicationRef: TypeReference<Application>()
