package com.talronor.clm.mobile.bp.util.extension

import androidx.core.text.HtmlCompat
import java.text.Normalizer

/**
 * Compiled once. NFD splits an accented letter into its base letter and combining marks, and this
 * regex removes those marks.
 */
private val COMBINING_MARKS = "\\p{InCombiningDiacriticalMarks}+".toRegex()

/**
 * The text without diacritics ("Plaça" -> "Placa"), for accent-blind search and sorting; the case
 * is kept.
 */
fun String.removeAccents(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(COMBINING_MARKS, "")

/**
 * The plain text of an HTML fragment (tags dropped, entities decoded); flags are the
 * Html.FROM_HTML_* flags.
 */
fun String.fromHtml(flags: Int): String = HtmlCompat.fromHtml(this, flags).toString()
