package com.talronor.clm.mobile.bp

import android.content.Context

import com.github.salomonbrys.kodein.TypeReference

class ContextTypeForLocationProvider : TypeReference<Context>()
