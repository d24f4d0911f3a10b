/*
 * Realm library module that includes every Realm class in this library's schema.
 */
package contact.data.model.realm

import io.realm.annotations.RealmModule

@RealmModule(library = true, allClasses = true)
class ContactRealmModule
