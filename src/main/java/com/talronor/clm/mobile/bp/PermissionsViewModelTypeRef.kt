/*
 * Kodein type token resolving the incomplete-permissions view model by its contract interface
 * rather than its concrete class.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.incomplete_permissions.BpIncompletePermissionsContract
import com.github.salomonbrys.kodein.TypeReference

internal class PermissionsViewModelTypeRef : TypeReference<BpIncompletePermissionsContract.BpIncompletePermissionsViewModel>()
