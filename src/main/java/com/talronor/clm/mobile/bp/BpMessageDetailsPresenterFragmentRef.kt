/*
 * Kodein TypeReference that captures Fragment, the argument type for the view model factory.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BpMessageDetailsPresenterFragmentRef : TypeReference<Fragment>()
