/*
 * Type token naming Fragment as the argument type of a Kodein factory.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependency232WithFragment: TypeReference<Fragment>()
