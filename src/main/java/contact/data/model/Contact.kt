/*
 * A contact abstraction holding a mutable subject line and notes text.
 */
package contact.data.model

interface Contact {

    var subject: String

    var notes: String
}
