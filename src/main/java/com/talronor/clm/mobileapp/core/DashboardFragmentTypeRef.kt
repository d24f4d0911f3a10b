/*
 * Subclass of Kodein's TypeReference that keeps the Fragment generic type for the dashboard's
 * keyed bindings.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class DashboardFragmentTypeRef : TypeReference<Fragment>()
