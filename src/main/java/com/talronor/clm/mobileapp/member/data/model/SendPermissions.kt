/*
 * Concrete Permissions used in the edit request, with every value set through the constructor. It
 * is open so it can be subclassed, and it overrides facebook as a var, making it writable although
 * the interface only reads it.
 */
package com.talronor.clm.mobileapp.member.data.model

open class SendPermissions (
        override var adverts: Boolean?,
        override var email: Boolean,
        override var facebook: Boolean,
        override var info: Boolean,
        override var post: Boolean,
        override var sms: Boolean,
        override var phone: Boolean
) : Permissions
