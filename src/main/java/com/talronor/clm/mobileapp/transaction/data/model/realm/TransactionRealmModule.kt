/*
 * Bundles every Realm model class of this library into one module for an app's Realm
 * configuration.
 */
package com.talronor.clm.mobileapp.transaction.data.model.realm

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class TransactionRealmModule
