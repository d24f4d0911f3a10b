/*
 * Kodein type token for resolving the shared ApplicationContract.ApplicationState instance.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class ApplicationStateType: TypeReference<ApplicationContract.ApplicationState>()
