/*
 * Captures ThreadExecutor as a Kodein type key through a TypeReference subclass.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.TypeReference

internal class UserUseCaseProviderThreadExecutorToken : TypeReference<ThreadExecutor>()
