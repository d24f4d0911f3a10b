/*
 * Kodein type key for ApplicationState when it is looked up with a Context.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

internal class ContextualApplicationStateType : TypeReference<ApplicationContract.ApplicationState>()
