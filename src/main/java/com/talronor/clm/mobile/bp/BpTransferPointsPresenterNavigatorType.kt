/*
 * Keeps the nested generic Architecture.Navigator<Architecture.Navigator.NavigationScreen>
 * available at runtime as a Kodein TypeReference.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpTransferPointsPresenterNavigatorType
		: TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
