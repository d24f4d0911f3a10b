/*
 * Kodein type token used to resolve the untagged Application binding.
 */
package com.talronor.clm.mobile.bp

import android.app.Application
import com.github.salomonbrys.kodein.TypeReference

internal class CLMFontContainerBindingApplicationRef :
    TypeReference<Application>()
