/*
 * Kodein type token that captures ThreadExecutor through its generic superclass.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.TypeReference

internal class SyncRepositoryThreadExecutorType : TypeReference<ThreadExecutor>()
