/*
 * Groups every Realm model class in this library into one library Realm module.
 */
package com.talronor.clm.mobileapp.fulfillment.data.model.realm

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
internal class FulFillmentRealmModule
