/*
 * Matches a Realm field against one exact value of a supported type. Each secondary constructor
 * stores its value in the matching typed field and records which type it used. apply then reads
 * only that field and passes it to the typed equalTo overload. Kotlin picks the constructor from
 * the static type of the argument.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateEqual

import io.realm.RealmQuery

import java.util.Date

/**
 * Built through the primary constructor alone, type stays null and apply adds no condition.
 */
class RealmPredicateEqual(override val fieldName: String) : RealmPredicate, PredicateEqual {

    /**
     * Only the field named by type is read; the others stay null. Because these are public vars,
     * reassigning one after construction changes what apply matches.
     */
    var fieldValueInt: Int? = null
    var fieldValueString: String? = null
    var fieldValueLong: Long? = null
    var fieldValueFloat: Float? = null
    var fieldValueBoolean: Boolean? = null
    var fieldValueDouble: Double? = null
    var fieldValueDate: Date? = null
    /**
     * Selects which typed field and which equalTo overload apply uses; null means the query is
     * left as is.
     */
    var type: FieldType? = null

    enum class FieldType {
        BOOLEAN, INT, LONG, DOUBLE, DATE, STRING, FLOAT
    }

    /**
     * For example RealmPredicateEqual("age", 30) lands here, while 30L would pick the Long
     * constructor and 1.5 the Double one.
     */
    constructor(fieldName: String, fieldValue: Int?) : this(fieldName) {
        this.fieldValueInt = fieldValue
        type = FieldType.INT
    }

    constructor(fieldName: String, fieldValue: Float?) : this(fieldName) {
        this.fieldValueFloat = fieldValue
        type = FieldType.FLOAT
    }

    constructor(fieldName: String, fieldValue: Double?) : this(fieldName) {
        this.fieldValueDouble = fieldValue
        type = FieldType.DOUBLE
    }

    constructor(fieldName: String, fieldValue: Date?) : this(fieldName) {
        this.fieldValueDate = fieldValue
        type = FieldType.DATE
    }

    constructor(fieldName: String, fieldValue: Long?) : this(fieldName) {
        this.fieldValueLong = fieldValue
        type = FieldType.LONG
    }

    constructor(fieldName: String, fieldValue: String?) : this(fieldName) {
        this.fieldValueString = fieldValue
        type = FieldType.STRING
    }

    constructor(fieldName: String, fieldValue: Boolean?) : this(fieldName) {
        this.fieldValueBoolean = fieldValue
        type = FieldType.BOOLEAN
    }

    override fun apply(query: RealmQuery<*>): RealmQuery<*> {
        var resultQuery = query
        // A null type skips the when, so the incoming query is returned untouched.
        type?.let {
            when (it) {
                FieldType.BOOLEAN -> {
                    resultQuery = query.equalTo(fieldName, fieldValueBoolean)
                }
                FieldType.INT -> {
                    resultQuery = query.equalTo(fieldName, fieldValueInt)
                }
                FieldType.LONG -> {
                    resultQuery = query.equalTo(fieldName, fieldValueLong)
                }
                FieldType.DOUBLE -> {
                    resultQuery = query.equalTo(fieldName, fieldValueDouble)
                }
                FieldType.DATE -> {
                    resultQuery = query.equalTo(fieldName, fieldValueDate)
                }
                FieldType.STRING -> {
                    resultQuery = query.equalTo(fieldName, fieldValueString)
                }
                FieldType.FLOAT -> {
                    resultQuery = query.equalTo(fieldName, fieldValueFloat)
                }
            }
        }
        return resultQuery
    }

}
