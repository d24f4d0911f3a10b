/*
 * Keeps the app color palette in step with stored parameters. Synchronizing fetches one remote
 * parameter, saves its value locally under the code primary_color, and then re-applies the
 * palette. Applying the palette reads stored parameters whose codes match palette keys, parses
 * their values as colors, and installs an updated copy in the color container. Synchronization
 * never fails outward, while initialization can also be called on its own to apply whatever is
 * already stored.
 */
package com.talronor.clm.mobileapp.core.domain.theme

import android.graphics.Color

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.realm.Parameter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer

import io.reactivex.Completable

class ThemingUseCase(private val clmColorContainer: CLMColorContainer,
                     private val localRepository: Architecture.LocalRepository,
                     private val syncRepository: Architecture.SynchronizationRepository) : ThemingContract.ThemingUseCase {

    override fun synchronizeColorPalette(): Completable {
        return syncRepository.getParameter("COUPON_IMAGE_MAX_HEIGHT")
                .map {
                    Parameter(code = "primary_color", value = it.value)
                }
                .doOnSuccess {
                    localRepository.save(it)
                }
                .flatMapCompletable { initializeColorPalette() }
                .onErrorComplete {
                    ClmLogger.log("Color palette sync error | $it")
                    return@onErrorComplete true
                }
    }

    override fun initializeColorPalette(): Completable {
        return Completable
                .fromCallable {
                    // Only stored parameters whose code is already a palette key are applied, so
                    // no new palette entries are created.
                    val parameters = clmColorContainer.getColorPalette().keys
                    val colors = localRepository
                            .getList(com.talronor.clm.mobileapp.core.data.model.Parameter::class.java)
                            .filter { parameters.contains(it.code) }
                    // Entries with no matching parameter keep their current color in the copy that
                    // replaces the palette.
                    val paletteCopy = clmColorContainer.getColorPalette().toMutableMap()

                    colors.forEach { parameter ->
                        try {
                            paletteCopy[parameter.code!!] = Color.parseColor(parameter.value)
                        } catch (e: IllegalArgumentException) {
                            ClmLogger.log("Invalid color format | ${parameter.code} -> ${parameter.value}")
                        }
                    }

                    clmColorContainer.setColorPalette(paletteCopy)
                }
    }

}
