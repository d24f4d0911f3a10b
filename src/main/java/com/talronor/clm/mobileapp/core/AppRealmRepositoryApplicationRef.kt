/*
 * Type token used by AppRealmRepositoryProvider to look up the Application.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application

import com.github.salomonbrys.kodein.TypeReference

internal class AppRealmRepositoryApplicationRef : TypeReference<Application>()
