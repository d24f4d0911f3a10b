/*
 * Captures android.content.Context as a Kodein type key via TypeReference subclassing.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

internal class UserRepositoryContextProviderContextToken : TypeReference<Context>()
