/*
 * Storage-neutral card shape: a fixed id, with mutable name, number, two colours and barcode
 * format.
 */
package com.talronor.clm.mobile.bp.wallet.data.model

interface BpWalletDataContract {
    interface BpCard {
        val id: Long
        var name: String
        var number: String
        var color1: String
        var color2: String
        var barcodeFormat: String
    }
}
