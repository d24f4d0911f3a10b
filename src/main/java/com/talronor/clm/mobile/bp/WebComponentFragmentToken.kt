/*
 * Kodein type key for the Fragment argument of the web component view model.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class WebComponentFragmentToken : TypeReference<Fragment>()
