/*
 * Declares an empty interface with no methods, so implementers supply nothing.
 */
package contact.data

interface RestContactRepository
