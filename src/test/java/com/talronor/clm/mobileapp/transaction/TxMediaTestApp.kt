package com.talronor.clm.mobileapp.transaction

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import com.talronor.clm.mobileapp.fulfillment.fulfillmentDependency
import com.talronor.clm.mobileapp.media.mediaDependency
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

/**
 * The program's graph for the transaction, fulfillment and media modules: core plus their three
 * Kodein modules, as BpApplication imports them.
 */
class TxMediaTestApp : BaseApplication() {
    /**
     * Only these modules are imported, so the REST endpoint stays as coreDependency binds it.
     */
    override var kodein: Kodein = Kodein {
        import(coreDependency)
        import(transactionDependency)
        import(fulfillmentDependency)
        import(mediaDependency)
    }
}

/** A plain AppCompat host with an AppCompat theme, for code that needs the current activity. */
class TxMediaTestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate; AppCompat refuses to set up its views under
        // a non-AppCompat theme.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}

/**
 * The graph ready as the app has it once an activity is up: the activity in the wrapper and the
 * local store opened. Returns the activity.
 */
fun txMediaGraph(): TxMediaTestActivity {
    // The cast fails unless the test's @Config application is a BaseApplication.
    val app = RuntimeEnvironment.getApplication() as BaseApplication
    // setup() drives the activity through create, start and resume.
    val activity = Robolectric.buildActivity(TxMediaTestActivity::class.java).setup().get()
    app.kodein.instance<ActivityWrapper>().activity = activity
    // The store is opened before any test writes or reads.
    app.kodein.instance<Architecture.LocalRepository>().init()
    return activity
}

/** The local store refuses writes on the main thread, as the app does; tests write from another. */
fun offMain(block: () -> Unit) {
    var failure: Throwable? = null
    // join waits for the write; a throwable from the block is rethrown on the calling thread so it
    // fails the test.
    thread(name = "test-writer") { try { block() } catch (e: Throwable) { failure = e } }.join()
    failure?.let { throw it }
}
