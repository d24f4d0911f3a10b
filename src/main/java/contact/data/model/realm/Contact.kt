/*
 * Realm-stored contact; all-default constructor parameters give Realm its required no-argument
 * constructor.
 */
package contact.data.model.realm

import io.realm.RealmObject

open class Contact(subject: String = "", notes: String = "") :
    RealmObject(), contact.data.model.Contact {

    override var subject: String = subject
    override var notes: String = notes

}
