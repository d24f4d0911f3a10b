package com.talronor.clm.mobileapp.core.util

import io.reactivex.observers.DisposableSingleObserver

/**
 * Single observer that can be added to a view model's disposables.
 */
abstract class ClmDisposableSingleObserver<T> : DisposableSingleObserver<T>()
