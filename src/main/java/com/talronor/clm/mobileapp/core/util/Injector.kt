package com.talronor.clm.mobileapp.core.util

import android.content.Context
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import com.github.salomonbrys.kodein.Kodein

/**
 * The application's Kodein graph, reached from any context of the app process (activity, view,
 * application): the context's applicationContext must be the BaseApplication.
 */
fun injector(context: Context): Kodein = (context.applicationContext as BaseApplication).kodein

/**
 * Without the JvmName, this extension and the top-level injector(Context) would have the same JVM
 * signature.
 */
@JvmName("injectorOf")
fun Context.injector(): Kodein = injector(this)

val Context.injector: Kodein
    get() = injector(this)
