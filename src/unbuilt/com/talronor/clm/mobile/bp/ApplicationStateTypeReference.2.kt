/*
 * TypeReference that lets Kodein identify ApplicationState by its full type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class ApplicationStateTypeReference : TypeReference<ApplicationContract.ApplicationState>()
