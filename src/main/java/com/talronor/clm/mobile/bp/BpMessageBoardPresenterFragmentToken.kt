/*
 * Kodein type token keying the Fragment argument for message board view model bindings.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BpMessageBoardPresenterFragmentToken : TypeReference<Fragment>()
