package com.talronor.clm.mobile.bp

import android.app.Application
import com.github.salomonbrys.kodein.TypeReference

/**
 * Carries the Application type, including generics, for Kodein type-keyed bindings.
 */
class ApplicationTypeReference: TypeReference<Application>()
