/*
 * Kodein type token that captures the AndroidX Fragment type for bindings.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BpBiometricFragmentType : TypeReference<Fragment>()
