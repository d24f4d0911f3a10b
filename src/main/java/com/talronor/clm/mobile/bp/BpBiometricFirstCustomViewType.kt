/*
 * Kodein type token that captures Architecture.CustomView, the first of two such tokens.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpBiometricFirstCustomViewType : TypeReference<Architecture.CustomView>()
