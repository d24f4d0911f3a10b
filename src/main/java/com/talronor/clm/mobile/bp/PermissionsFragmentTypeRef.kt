/*
 * Kodein type token for the fragment argument of the permissions view model.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class PermissionsFragmentTypeRef : TypeReference<Fragment>()
