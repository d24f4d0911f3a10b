/*
 * Kodein TypeReference that keeps the full BpWalkthroughContract.BpWalkthroughViewModel type for
 * bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.walkthrough.BpWalkthroughContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpWalkthroughViewModelType : TypeReference<BpWalkthroughContract.BpWalkthroughViewModel>()
