/*
 * Runtime type token for Fragment, kept by subclassing Kodein's TypeReference.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BpPaymentPresenterFactoryFragmentRef: TypeReference<Fragment>()
