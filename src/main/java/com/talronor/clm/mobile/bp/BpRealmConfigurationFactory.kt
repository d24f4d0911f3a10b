/*
 * Produces the encrypted RealmConfiguration. It loads or creates a 64-byte key, stored as Base64
 * in BpSecureSharedPreferences under "realm_key", and then joins that key with the schema version,
 * initial data, modules and migration. The Kodein Application serves both the preference store and
 * the initial data transaction.
 */
package com.talronor.clm.mobile.bp

import android.app.Application
import android.util.Base64
import com.talronor.clm.mobile.bp.util.BpRealmMigration
import com.talronor.clm.mobile.bp.util.BpSecureSharedPreferences
import com.talronor.clm.mobile.bp.util.realm.BpRealmModule
import com.talronor.clm.mobileapp.communication.data.CommunicationRealmModule
import com.talronor.clm.mobileapp.fulfillment.data.model.realm.FulFillmentRealmModule
import com.talronor.clm.mobileapp.location.data.model.realm.LocationRealmModule
import com.talronor.clm.mobileapp.member.data.model.realm.MemberRealmModule
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionRealmModule
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.realm.Realm
import io.realm.RealmConfiguration
import java.security.SecureRandom

internal object BpRealmConfigurationFactory : (NoArgBindingKodein) -> RealmConfiguration {
    override fun invoke(kodein: NoArgBindingKodein): RealmConfiguration {
        //get the encryption key stored in shared preferences if it is not stored there, generate a new one and store it there
        var encryptionKey = ByteArray(64)
        val key = BpSecureSharedPreferences.get(kodein.instance<Application>(), "realm_key")

        if (key == null) {
            // A new key is saved with NO_WRAP to match the decode below. Realm needs exactly 64
            // bytes, so the array size must stay 64.
            SecureRandom().nextBytes(encryptionKey)
            BpSecureSharedPreferences.set(kodein.instance<Application>(), "realm_key", Base64.encodeToString(encryptionKey, Base64.NO_WRAP))
        } else {
            // The same stored key has to decode on every launch, because an encrypted Realm file
            // only opens with the key it was created with.
            encryptionKey = Base64.decode(key, Base64.NO_WRAP)
        }

        // Schema version 14, together with BpRealmMigration, upgrades files written at older
        // versions, so raising the version needs a matching migration step. Initial data runs only
        // when the Realm file is first created.
        return RealmConfiguration.Builder()
                .encryptionKey(encryptionKey)
                .schemaVersion(14)
                .initialData(InitialRealmTransaction(kodein.instance<Application>()))
                .modules(
                        Realm.getDefaultModule(),
                        MemberRealmModule(),
                        BpRealmModule(),
                        LocationRealmModule(),
                        FulFillmentRealmModule(),
                        TransactionRealmModule(),
                        CommunicationRealmModule())
                .migration(BpRealmMigration())
                .build()
    }

}
