/*
 * Kodein type token that keeps the androidx Fragment type visible at runtime.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BpHelpArticleFragmentType : TypeReference<Fragment>()
