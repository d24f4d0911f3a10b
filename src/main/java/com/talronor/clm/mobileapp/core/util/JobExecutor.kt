package com.talronor.clm.mobileapp.core.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * ThreadExecutor backed by one background thread, so the jobs given to it run one at a time in
 * the order they were given. Its thread is never named "main".
 */
class JobExecutor : ThreadExecutor {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor(JobThreadFactory())

    override fun execute(command: Runnable) {
        executor.execute(command)
    }

    private class JobThreadFactory : ThreadFactory {
        private val counter = AtomicInteger()

        /**
         * Daemon threads do not keep the process alive. The names count up when the executor
         * replaces a thread that died from an exception.
         */
        override fun newThread(runnable: Runnable): Thread =
            Thread(runnable, "clm_job_executor_${counter.getAndIncrement()}").apply { isDaemon = true }
    }
}
