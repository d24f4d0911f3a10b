/*
 * Declares a library Realm module that includes all of this library's Realm classes.
 */
package com.talronor.clm.mobileapp.location.data.model.realm

import io.realm.annotations.RealmModule

@RealmModule(library = true, allClasses = true)
class LocationRealmModule
