/*
 * Unit tests for the document-number checks, calling BpProfileUtils directly. Each check gets
 * valid numbers and near misses: a wrong letter or digit, too few characters, a letter where only
 * digits belong, and an empty string.
 */
package com.talronor.clm.mobile.bp.profile

import com.talronor.clm.mobile.bp.profile.util.BpProfileUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The document-number checks the profile edit rests on (Spanish NIF/NIE, Portuguese NIF). */
class BpProfileUtilsTest {
    @Test
    fun spanishNifNeedsItsControlLetter() {
        // Under the standard rule, 12345678 mod 23 is 14, whose control letter is Z; the same
        // digits with A must fail.
        assertTrue(BpProfileUtils.isNifEsp("12345678Z"))
        assertTrue(BpProfileUtils.isNifEsp("X1234567L"))
        assertFalse(BpProfileUtils.isNifEsp("12345678A"))
        assertFalse(BpProfileUtils.isNifEsp("123Z"))
        assertFalse(BpProfileUtils.isNifEsp(""))
    }

    @Test
    fun aForeignersNumberStartingWithYOrZIsValid() {
        assertTrue(BpProfileUtils.isNifEsp("Y1234567X"))
        assertTrue(BpProfileUtils.isNifEsp("Z1234567R"))
    }

    @Test
    fun portugueseNifNeedsItsCheckDigit() {
        // Under the standard check, weights 9 down to 2 give a sum of 156, and 156 mod 11 is 2, so
        // the check digit is 11 − 2 = 9.
        assertTrue(BpProfileUtils.isNifPt("123456789"))
        assertFalse(BpProfileUtils.isNifPt("123456788"))
        assertFalse(BpProfileUtils.isNifPt("12345678"))
        assertFalse(BpProfileUtils.isNifPt("12345678a"))
    }
}
