/*
 * Kodein type key that resolves the ApplicationContract.ApplicationState binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class ApplicationStateType : TypeReference<ApplicationContract.ApplicationState>()
