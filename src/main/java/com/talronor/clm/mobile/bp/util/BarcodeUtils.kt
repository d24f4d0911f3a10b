/*
 * Maps a barcode format name to a ZXing BarcodeFormat, falling back to CODE_128.
 */
package com.talronor.clm.mobile.bp.util

import com.google.zxing.BarcodeFormat

object BarcodeUtils {
    @Suppress("Detekt.ComplexMethod")
    fun getBarcodeFormat(barcodeFormatName: String?): BarcodeFormat {
        // Matching is exact and case-sensitive on enum names. Null, unknown names and ZXing
        // formats not listed here, such as QR_CODE, all yield CODE_128.
        return when (barcodeFormatName) {
            BarcodeFormat.CODE_128.name -> BarcodeFormat.CODE_128
            BarcodeFormat.ITF.name -> BarcodeFormat.ITF
            BarcodeFormat.EAN_8.name -> BarcodeFormat.EAN_8
            BarcodeFormat.UPC_A.name -> BarcodeFormat.UPC_A
            BarcodeFormat.UPC_E.name -> BarcodeFormat.UPC_E
            BarcodeFormat.CODABAR.name -> BarcodeFormat.CODABAR
            BarcodeFormat.CODE_39.name -> BarcodeFormat.CODE_39
            BarcodeFormat.CODE_93.name -> BarcodeFormat.CODE_93
            BarcodeFormat.EAN_13.name -> BarcodeFormat.EAN_13
            else -> BarcodeFormat.CODE_128
        }
    }
}
