/*
 * Public Kodein type key for ApplicationState, used by the no-context provider.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class ApplicationStateType : TypeReference<ApplicationContract.ApplicationState>()
