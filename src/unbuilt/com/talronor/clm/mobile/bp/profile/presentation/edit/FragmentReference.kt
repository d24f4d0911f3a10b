/*
 * Kodein TypeReference that captures Fragment as a binding type key.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentReference : TypeReference<Fragment>()
