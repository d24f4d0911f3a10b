package com.talronor.clm.mobileapp.core

import android.app.Application

import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures the same Application type as ApplicationBinding, through a separate class.
 */
class ApplicationAltBinding : TypeReference<Application>()
