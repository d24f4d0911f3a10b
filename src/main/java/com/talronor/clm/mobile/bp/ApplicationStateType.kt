/*
 * Kodein type token that keeps the ApplicationContract.ApplicationState type at runtime by
 * subclassing.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

internal class ApplicationStateType : TypeReference<ApplicationContract.ApplicationState>()
