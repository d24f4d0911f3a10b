/*
 * Validates two identifier formats, each by a check character. isNifEsp turns the text into a
 * number, keeps it within a range through isRankNumber and compares its value modulo 23 against a
 * letter table. isNifPt weighs the first eight digits and compares a modulo-11 result with the
 * ninth digit.
 */
package com.talronor.clm.mobile.bp.profile.util

import java.util.Locale

object BpProfileUtils {

    private const val controlLettersString = "TRWAGMYFPDXBNJZSQVHLCKEU"

    /**
     * Returns false on null, empty, unparsable or out-of-range input; the final letter is compared
     * without regard to case because it is uppercased first.
     */
    fun isNifEsp(nif: String?): Boolean {
        if (nif.isNullOrEmpty()) return false
        var dni: Int


        val letter = nif.substring(nif.length - 1, nif.length).toUpperCase(Locale.getDefault())
        // A leading Y or Z stands for 1 or 2 before the middle; any other leading letter is skipped
        // and the middle is read as the number; otherwise everything but the last character is the number.
        if ('A' <= (nif.substring(0,1).toUpperCase(Locale.getDefault()))[0] && 'Z' >= (nif.substring(0,1).toUpperCase(Locale.getDefault()))[0]) {
            // This parse only rejects a non-numeric middle; the number itself is rebuilt below
            // with the prefix, so Y1234567X gives 11234567.
            try {
                nif.substring(1, nif.length - 1).toInt()
            } catch (e: Exception) {
                return false
            }
            val prefix = when (nif.substring(0, 1).toUpperCase(Locale.getDefault())) { "Y" -> "1"; "Z" -> "2"; else -> "" }
            dni = (prefix + nif.substring(1, nif.length - 1)).toIntOrNull() ?: return false
        } else {
            try {
                nif.substring(0, nif.length - 1).toInt()
            } catch (e: Exception) {
                return false
            }
            dni = nif.substring(0, nif.length - 1).toInt()
        }

        if (isRankNumber(dni.toString(), 999,   99999999)) {
            // Example: 12345678 % 23 = 14, and index 14 of the table is Z, so 12345678Z passes.
            val mod = dni % 23
            val lettersTable = controlLettersString.toCharArray()
            if (letter.toCharArray()[0] != lettersTable[mod]) return false
        } else {
            return false
        }

        return true
    }

    /**
     * Both limits are inclusive, so 999 and 99999999 themselves pass the range check in isNifEsp.
     */
    private fun isRankNumber(strNumber: String, lowerLimit: Int, upperLimit: Int): Boolean {
        if (strNumber.toDouble().isNaN() || lowerLimit.toDouble().isNaN() || upperLimit.toDouble().isNaN()) return false

        val number = strNumber.toInt()
        if (lowerLimit > number || upperLimit < number) return false

        return true
    }

    /**
     * Accepts exactly nine characters, each a single digit; any other character makes toInt throw,
     * and the result is false.
     */
    fun isNifPt(nif: String?): Boolean {
        if (nif.isNullOrEmpty()) return false

        //NIF must be composed by 9 numbers
        if (nif.length != 9) {
            return false
        } else {
            try {
                val auxArray: IntArray = IntArray(9);

                auxArray[0] = nif.substring(0,1).toInt()
                auxArray[1] = nif.substring(1,2).toInt()
                auxArray[2] = nif.substring(2,3).toInt()
                auxArray[3] = nif.substring(3,4).toInt()
                auxArray[4] = nif.substring(4,5).toInt()
                auxArray[5] = nif.substring(5,6).toInt()
                auxArray[6] = nif.substring(6,7).toInt()
                auxArray[7] = nif.substring(7,8).toInt()
                auxArray[8] = nif.substring(8,9).toInt()

                // Example: 123456789 weighs to 9+16+21+24+25+24+21+16 = 156, and 156 % 11 = 2.
                val mod = (auxArray[0] * 9 + auxArray[1] * 8 + auxArray[2] * 7 + auxArray[3] * 6
                        + auxArray[4] * 5 + auxArray[5] * 4 + auxArray[6] * 3 + auxArray[7] * 2) %11

                // A remainder of 0 or 1 would call for a check of 11 or 10, which one digit cannot
                // hold, so 0 is required instead; otherwise 123456789 needs 11 - 2 = 9 and passes.
                return if (mod == 0 || mod == 1) {
                    auxArray[8] == 0
                } else {
                    auxArray[8] == 11 - mod
                }

            } catch (e: NumberFormatException) {
                return false
            }
        }
    }
}
