/*
 * Kodein type token for BpEnrollContract.BpEnrollPresenter, kept through the generic superclass.
 */
package com.talronor.clm.mobile.bp.enroll

import com.github.salomonbrys.kodein.TypeReference

internal class InjectBpEnrollPresenterType : TypeReference<BpEnrollContract.BpEnrollPresenter>()
