/*
 * Gives Kodein a type token for ApplicationContract.ApplicationState by subclassing TypeReference.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

internal class ApplicationStateReference : TypeReference<ApplicationContract.ApplicationState>()
