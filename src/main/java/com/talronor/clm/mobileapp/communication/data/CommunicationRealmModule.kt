/*
 * Marks a Realm library module covering all Realm classes of this library.
 */
package com.talronor.clm.mobileapp.communication.data

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class CommunicationRealmModule
