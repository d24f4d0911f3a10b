/*
 * Plain holder pairing the dictionaries list with the parameters list.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

/**
 * Neither list has a default, so callers must supply both.
 */
open class Synchronization(
    override var dictionaries: List<Dictionary>,
    override val parameters: List<Parameter>
): com.talronor.clm.mobileapp.core.data.model.Synchronization
