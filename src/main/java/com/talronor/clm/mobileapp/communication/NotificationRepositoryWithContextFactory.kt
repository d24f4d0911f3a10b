/*
 * Kodein factory that builds a NotificationRepositoryImpl for a given Android Context. The first
 * and third arguments come from bindings keyed by that context and the second from a plain
 * binding. The local repository has init() run on it before the constructor receives it.
 */
package com.talronor.clm.mobileapp.communication

import android.content.Context

import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object NotificationRepositoryWithContextFactory: Function2<BindingKodein, Context, NotificationRepositoryImpl> {
    override fun invoke(kodein: BindingKodein, context: Context): NotificationRepositoryImpl {
        // A local repository built for a context is a new store handle, opened here before use.
        return NotificationRepositoryImpl(
                kodein.with(context).instance(),
                kodein.instance(),
                kodein.with(context).instance<Architecture.LocalRepository>().apply { init() })
    }
}
