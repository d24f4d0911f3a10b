/*
 * Builds the real application graph through CoreTestGraph and resolves core's router, its token
 * repository and both synchronization use cases, which fails the test if any of these bindings
 * cannot be constructed. It then checks that the local repository, the error handler and the
 * header interceptor each resolve to one shared instance.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * BaseApplication's graph builds core's app-level pieces; the shared ones are built once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CoreGraphTest {

    @Test
    fun applicationGraphBuildsTheCorePiecesOnce() {
        val kodein = CoreTestGraph.app().kodein
        kodein.instance<Architecture.Router>()
        kodein.instance<Architecture.TokenRepository>()
        // Two SynchronizationUseCase types from different packages are bound, and the full name
        // separates the data one from the domain one imported above.
        kodein.instance<com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract.SynchronizationUseCase>()
        kodein.instance<SynchronizationContract.SynchronizationUseCase>()

        // assertSame compares identity, so a binding that built a new object on every lookup would
        // fail here.
        assertSame(kodein.instance<Architecture.LocalRepository>(), kodein.instance<Architecture.LocalRepository>())
        assertSame(kodein.instance<Architecture.ErrorHandler>(), kodein.instance<Architecture.ErrorHandler>())
        assertSame(kodein.instance<Architecture.HeaderInterceptor>(), kodein.instance<Architecture.HeaderInterceptor>())
    }
}
