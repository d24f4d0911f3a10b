package com.talronor.clm.mobileapp.core.util.components.resources

/**
 *  Font class used to store fonts in [CLMFontContainer].
 *  @property fontName Font name used to retrieve typeface from cache.
 *  @property fontSize Size of font in dp.
 *
 *  @see CLMFontContainer
 */
data class CLMFont(val fontName: String, val fontSize: Int)
