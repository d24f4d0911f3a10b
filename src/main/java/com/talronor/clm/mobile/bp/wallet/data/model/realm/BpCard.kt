/*
 * Realm-stored form of the wallet card, keyed by id; defaults on every parameter give Realm its
 * required no-argument constructor, and open lets Realm subclass it.
 */
package com.talronor.clm.mobile.bp.wallet.data.model.realm

import com.talronor.clm.mobile.bp.wallet.data.model.BpWalletDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BpCard(
    @PrimaryKey
    override var id: Long = 0,
    override var name: String = "",
    override var number: String = "",
    override var color1: String = "",
    override var color2: String = "",
    override var barcodeFormat: String = ""
) : RealmObject(), BpWalletDataContract.BpCard
