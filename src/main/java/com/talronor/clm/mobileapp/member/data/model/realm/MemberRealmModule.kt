/*
 * Declares a library Realm module covering every RealmObject class in this library.
 */
package com.talronor.clm.mobileapp.member.data.model.realm

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class MemberRealmModule
