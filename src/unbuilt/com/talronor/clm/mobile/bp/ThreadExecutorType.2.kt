/*
 * Type token that lets Kodein bind and resolve the ThreadExecutor.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.TypeReference

class ThreadExecutorType : TypeReference<ThreadExecutor>()
