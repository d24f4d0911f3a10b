/*
 * Subclassing Kodein's TypeReference keeps BpLocationContract.BpLocationProvider available as a
 * runtime type token.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpLocationProviderTypeReference : TypeReference<BpLocationContract.BpLocationProvider>()
