/*
 * Builds the encrypted Realm configuration for a Context. A 64-byte encryption key is read from
 * the secure preferences under "realm_key". On first use the key is instead generated with
 * SecureRandom and stored Base64-encoded. The configuration then sets schema version 14, registers
 * the default module plus six feature modules, seeds data through InitialRealmTransaction and
 * attaches BpRealmMigration.
 */
package com.talronor.clm.mobile.bp

import android.content.Context
import android.util.Base64

import com.talronor.clm.mobile.bp.util.BpRealmMigration
import com.talronor.clm.mobile.bp.util.BpSecureSharedPreferences
import com.talronor.clm.mobile.bp.util.realm.BpRealmModule
import com.talronor.clm.mobileapp.communication.data.CommunicationRealmModule
import com.talronor.clm.mobileapp.fulfillment.data.model.realm.FulFillmentRealmModule
import com.talronor.clm.mobileapp.location.data.model.realm.LocationRealmModule
import com.talronor.clm.mobileapp.member.data.model.realm.MemberRealmModule
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionRealmModule
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.BindingKodein

import io.realm.Realm
import io.realm.RealmConfiguration

import java.security.SecureRandom

// -> RealmConfiguration
// used application
internal object RealmConfigurationFactory: (BindingKodein, Context) -> RealmConfiguration {

	// dependency : BindingKodein
	// impl : BindingKodein.(Context) -> RealmConfiguration
	override fun invoke(builderKodein: BindingKodein, context: Context): RealmConfiguration {
		// the encryption key is generated once and kept in the secure preferences
		var key = ByteArray(64)
		// Both this read and the write below must use the same preference name, or every call
		// would generate a new key.
		val encKey = BpSecureSharedPreferences.get(context, "realm_key")
		// Null means no key has been stored yet. A key regenerated later could not open a Realm
		// file that was already encrypted with the earlier one.
		if(encKey == null) {
			SecureRandom().nextBytes(key)
			// NO_WRAP keeps the stored text on one line and matches the flag used by the decode
			// branch.
			BpSecureSharedPreferences.set(context, "realm_key", Base64.encodeToString(key, Base64.NO_WRAP))
		} else {
			// Decoding with the same flag gives back the 64 bytes written earlier. Realm requires
			// a key of exactly that length.
			key = Base64.decode(encKey, Base64.NO_WRAP)
		}
		val kodein: Kodein = builderKodein.kodein
		// Realm compares the file's schema version with 14 to decide whether the migration runs.
		// initialData runs only when the file is first created. The module list must name every
		// module whose classes live in this file.
		return RealmConfiguration.Builder()
			.encryptionKey(key)
			.schemaVersion(14L)
			.initialData(InitialRealmTransaction(kodein.Instance(RealmConfigurationApplicationRef(), null)))
			.modules(
				Realm.getDefaultModule(),
				MemberRealmModule(),
				BpRealmModule(),
				LocationRealmModule(),
				FulFillmentRealmModule(),
				TransactionRealmModule(),
				CommunicationRealmModule()
			)
			.migration(BpRealmMigration())
			.build()
	}
}
