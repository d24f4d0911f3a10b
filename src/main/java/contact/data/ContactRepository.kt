/*
 * Declares an empty repository class with no members, state or behavior.
 */
package contact.data

class ContactRepository
