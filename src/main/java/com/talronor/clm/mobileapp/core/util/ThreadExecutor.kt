package com.talronor.clm.mobileapp.core.util

import java.util.concurrent.Executor

/**
 * Executor for work that must leave the main thread (local storage writes, for example).
 */
interface ThreadExecutor : Executor
