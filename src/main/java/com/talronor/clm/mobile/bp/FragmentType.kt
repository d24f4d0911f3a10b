/*
 * Kodein type token for Fragment, used to bind the fragment for its view model.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class FragmentType : TypeReference<Fragment>()
