/*
 * Kodein type token that lets bindings look up the Application instance.
 */
package com.talronor.clm.mobile.bp

import android.app.Application

import com.github.salomonbrys.kodein.TypeReference

internal class ApplicationTypeRef : TypeReference<Application>()
