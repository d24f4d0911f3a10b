/*
 * Type key that passes the hosting Fragment into the planner view-model lookup.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BpJourneyPlannerFragmentToken :
        TypeReference<Fragment>()
