/*
 * A layout-backed view for screen_scanner that gets its ScannerPresenter from the context's
 * injector and asks it to start the scanner as soon as the view is constructed.
 */
package com.talronor.clm.mobileapp.media.scanner

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.media.R
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

open class ScannerScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), MediaContract.ScannerView {

    /**
     * Property initializers run before the init block, so the presenter is already resolved when
     * init uses it.
     */
    override var presenter: MediaContract.ScannerPresenter =
        (injector(context) as KodeinAwareBase).instance<MediaContract.ScannerPresenter>()

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_scanner)
    }

    init {
        // Runs on every construction, including inflation from XML through the generated
        // constructors.
        presenter.startScannerActivity(null)
    }

}
