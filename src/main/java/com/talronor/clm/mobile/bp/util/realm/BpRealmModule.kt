/*
 * Declares a Realm library module that includes every model class in this library.
 */
package com.talronor.clm.mobile.bp.util.realm

import io.realm.annotations.RealmModule

@RealmModule(library = true, allClasses = true)
class BpRealmModule {
}
