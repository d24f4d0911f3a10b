/*
 * Kodein type token capturing the AndroidX Fragment type through subclassing.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class LoginFragmentTypeReference: TypeReference<Fragment>()
