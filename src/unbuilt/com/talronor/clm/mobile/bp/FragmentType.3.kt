/*
 * Type token for Fragment, used as the checkout view model factory's argument.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentType : TypeReference<Fragment>()
