/*
 * Wires the media feature into a Kodein module. Controllers and presenters are singletons built
 * with the binding context. Repositories, the use case and the provider are rebuilt on every
 * lookup. A Retrofit instance must be bound elsewhere in the same container.
 */
package com.talronor.clm.mobileapp.media

import com.talronor.clm.mobileapp.media.data.MediaRemoteRepository
import com.talronor.clm.mobileapp.media.data.MediaRepository
import com.talronor.clm.mobileapp.media.domain.MediaUseCase
import com.talronor.clm.mobileapp.media.ml_vison_scanner.MlScannerController
import com.talronor.clm.mobileapp.media.ml_vison_scanner.MlScannerPresenter
import com.talronor.clm.mobileapp.media.presentation.MediaPresenter
import com.talronor.clm.mobileapp.media.presentation.MediaViewModel
import com.talronor.clm.mobileapp.media.scanner.ScannerController
import com.talronor.clm.mobileapp.media.scanner.presentation.ScannerPresenter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import retrofit2.Retrofit

val mediaDependency = Kodein.Module {
    // The first lookup creates the controller, and later lookups reuse it.
    bind<MediaController>() with singleton { MediaController(this) }
    bind<ScannerController>() with singleton { ScannerController(this) }
    bind<MediaContract.MediaPresenter>() with singleton { MediaPresenter(this) }
    bind<MediaContract.ScannerPresenter>() with singleton { ScannerPresenter(this) }
    bind<MlScannerController>() with singleton { MlScannerController(this) }
    bind<MediaContract.MlScannerPresenter>()  with singleton { MlScannerPresenter(this) }
    // Each lookup creates a new Retrofit-generated implementation of the interface.
    bind<MediaRemoteRepository>() with provider { instance<Retrofit>().create(MediaRemoteRepository::class.java) }
    bind<MediaContract.MediaRepository>() with provider {
        // The three arguments are resolved by parameter type, so each type needs its own binding.
        MediaRepository(instance(),
            instance(),
            instance())
    }
    bind<MediaContract.MediaUseCase>() with provider { MediaUseCase(instance(),
        instance(),
        instance(),
        instance()) }
    // Callers pass the Fragment, and ViewModelProviders returns the ViewModel kept for that
    // fragment, so lookups with the same fragment share one instance.
    bind<MediaContract.MediaViewModel>() with factory { fragment: Fragment -> ViewModelProviders.of(fragment).get(
        MediaViewModel::class.java) }
    bind<MediaContract.MediaProvider>() with provider { MediaProviderImpl(instance()) }
}
