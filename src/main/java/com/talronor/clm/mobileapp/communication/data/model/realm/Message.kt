/*
 * Implements Message as a Realm object, with id as its primary key. Every constructor parameter
 * has a default, so the class also gets the no-argument constructor Realm uses to create
 * instances.
 */
package com.talronor.clm.mobileapp.communication.data.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Message(id: Long = 0, status: String = "",
                   name: String = "", description: String = "", date: String = "",
                   isRead : Int = -1, messageType : Int = -1, checked : Boolean = false ) : RealmObject(),
    com.talronor.clm.mobileapp.communication.data.model.Message {

    @PrimaryKey
    override var id: Long = 0
    override var status: String = ""
    override var name: String = ""
    override var description: String = ""
    override var date: String = ""
    override var isRead: Int = 0
    override var messageType: Int = 0
    override var checked: Boolean = false

    /**
     * Copies the constructor arguments into the persisted properties. A call with no arguments
     * therefore leaves isRead and messageType at -1, not at the 0 set by their initializers.
     */
    init {
        this.id = id
        this.status = status
        this.name = name
        this.description = description
        this.date = date
        this.isRead = isRead
        this.messageType = messageType
        this.checked = checked
    }

}
