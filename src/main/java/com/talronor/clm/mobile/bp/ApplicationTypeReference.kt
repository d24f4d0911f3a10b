/*
 * Gives Kodein a type token for Application, captured by subclassing TypeReference.
 */
package com.talronor.clm.mobile.bp

import android.app.Application
import com.github.salomonbrys.kodein.TypeReference

internal class ApplicationTypeReference: TypeReference<Application>()
