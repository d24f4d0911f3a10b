/*
 * Type key for the journey map presenter's BpLocationProvider lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpJourneyMapLocationProviderToken :
        TypeReference<BpLocationContract.BpLocationProvider>()
