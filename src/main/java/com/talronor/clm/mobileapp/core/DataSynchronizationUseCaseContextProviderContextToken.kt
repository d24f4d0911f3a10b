/*
 * Type key for the Context argument passed to the local-repository factory lookup.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

internal class DataSynchronizationUseCaseContextProviderContextToken : TypeReference<Context>()
