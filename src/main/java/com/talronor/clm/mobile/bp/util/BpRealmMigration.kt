/*
 * Upgrades an existing on-device Realm database by editing its schema through the untyped
 * DynamicRealm API, with one private step per old schema version. migrate checks the stored
 * version against each threshold in ascending order and runs every step at or above it. Each step
 * looks a class up by name and adds a field, loosens a required flag or drops a primary key. Every
 * lookup goes through ?., so a class missing from the schema makes that step do nothing instead of
 * throwing.
 */
package com.talronor.clm.mobile.bp.util

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import io.realm.RealmObjectSchema

class BpRealmMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        var oldVersion: Long = oldVersion
        // Steps are cumulative and run in order: a database at version 1 passes through every
        // block up to 13, so a new step goes at the end with the next threshold.
        if (oldVersion <= 1) {
            updateFromVersion1(realm)
        }
        if (oldVersion <= 2) {
            updateFromVersion2(realm)
        }
        if (oldVersion <= 3) {
            updateFromVersion3(realm)
        }
        if (oldVersion <= 4) {
            updateFromVersion4(realm)
        }
        if (oldVersion <= 5) {
            updateFromVersion5(realm)
        }
        if (oldVersion <= 6) {
            updateFromVersion6(realm)
        }
        if (oldVersion <= 7) {
            updateFromVersion7(realm)
        }
        if (oldVersion <= 8) {
            updateFromVersion8(realm)
        }
        if (oldVersion <= 9) {
            updateFromVersion9(realm)
        }
        if (oldVersion <= 10) {
            updateFromVersion10(realm)
        }
        if (oldVersion <= 11) {
            updateFromVersion11(realm)
        }
        // Example: a database stored at version 12 skips every earlier block, enters this one and
        // the next, gains pointTypeStatus on BpBalance, then loses both primary keys.
        if (oldVersion <= 12) {
            updateFromVersion12(realm)
        }
        if (oldVersion <= 13) {
            updateFromVersion13(realm)
        }
    }

    private fun updateFromVersion1(realm: DynamicRealm) {
        // A String field added without FieldAttribute.REQUIRED is nullable, so existing
        // TransactionPointBalance rows read null here.
        realm.schema.get("TransactionPointBalance")?.addField("ptgId", String::class.java)
    }

    private fun updateFromVersion2(realm: DynamicRealm) {
        realm.schema.get("BpPricePlan")?.addField("identifierType", String::class.java)
    }

    private fun updateFromVersion3(realm: DynamicRealm) {
        // A primitive int column is added as required; setRequired(false) turns it nullable so it
        // behaves like a boxed Integer.
        realm.schema.get("BpPricePlan")?.addField("orderNo", Integer.TYPE)?.setRequired("orderNo", false)
    }

    private fun updateFromVersion4(realm: DynamicRealm) {
        // run applies every change to the same BpCustomerDetailsPermissions schema; the three
        // setRequired calls loosen fields that must already exist on that class.
        realm.schema.get("BpCustomerDetailsPermissions")?.run {
            addField("analytics", java.lang.Boolean.TYPE)?.setRequired("analytics", false)
            setRequired("thirdPartyAdverts", false)
            setRequired("geoLocation", false)
            setRequired("adverts", false)
        }
        realm.schema.get("Permissions")?.setRequired("adverts", false)
    }

    private fun updateFromVersion5(realm: DynamicRealm) {
        realm.schema.get("BpCustomerDetails")?.addField("termAndConditionAcceptance", java.lang.Boolean.TYPE)?.setRequired("termAndConditionAcceptance", false)
    }

    private fun updateFromVersion6(realm: DynamicRealm) {
        realm.schema.get("BpRewardCategory")?.addField("mobileImageId", String::class.java)
    }

    private fun updateFromVersion7(realm: DynamicRealm) {
        realm.schema.get("BpRewardCategory")?.addField("order", java.lang.Long.TYPE)?.setRequired("order", false)
    }

    private fun updateFromVersion8(realm: DynamicRealm) {
        realm.schema.get("CountryRegions")?.addField("countryName", String::class.java)
    }

    private fun updateFromVersion9(realm: DynamicRealm) {
        // This primitive long is left required, unlike the order field added in
        // updateFromVersion7, so catalogOrder cannot hold null.
        realm.schema.get("BpReward")?.addField("catalogOrder", java.lang.Long.TYPE)
    }

    private fun updateFromVersion10(realm: DynamicRealm) {
        realm.schema.get("BpCustomerCard")?.addField("identifierSecretNo", String::class.java)
    }

    private fun updateFromVersion11(realm: DynamicRealm) {
        realm.schema.get("BpPartner")?.addField("pinSflId", String::class.java)
    }

    private fun updateFromVersion12(realm: DynamicRealm) {
        // REQUIRED makes this String column non-nullable, unlike the other String fields added
        // here.
        realm.schema.get("BpBalance")?.addField("pointTypeStatus", String::class.java, FieldAttribute.REQUIRED)
    }

    private fun updateFromVersion13(realm: DynamicRealm) {
        // Each transaction keeps its own location address and products, so neither the postcode
        // nor the product name keys them.
        realm.schema.get("BpLocationAddress")?.removePrimaryKey()
        realm.schema.get("BpProducts")?.removePrimaryKey()
    }

    /**
     * The class holds no state, so any two BpRealmMigration instances compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is BpRealmMigration
    }
}
