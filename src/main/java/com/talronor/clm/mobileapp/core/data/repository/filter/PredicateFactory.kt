/*
 * Builds query predicates as opaque Predicate values. Leaf builders test a named field by
 * equality, range, comparison, substring or list membership. Combinators wrap other predicates
 * (not, and, or) or attach a limit or sort to an optional preceding predicate. A query is composed
 * by feeding each result into the next call, and an implementation decides which concrete
 * Predicate type it accepts.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

import java.util.Date

interface PredicateFactory {
    fun not(predicate: Predicate): Predicate

    /**
     * firstPredicate defaults to null, so a limit can be built without a preceding predicate;
     * callers can pass count as an Int or a Long.
     */
    fun limit(firstPredicate: Predicate? = null, count: Long): Predicate
    fun limit(firstPredicate: Predicate? = null, count: Int): Predicate

    fun sort(firstPredicate: Predicate? = null, nameField: String, sortOrder: Order): Predicate
    /**
     * nameFields and sortOrders are separate arrays, and nothing in this interface ties their
     * lengths together.
     */
    fun sort(firstPredicate: Predicate? = null, nameFields: Array<String>, sortOrders: Array<Order>): Predicate

    fun equal(fieldName: String, fieldValue: String?): Predicate
    fun equal(fieldName: String, fieldValue: Int?): Predicate
    fun equal(fieldName: String, fieldValue: Date?): Predicate
    fun equal(fieldName: String, fieldValue: Double?): Predicate
    fun equal(fieldName: String, fieldValue: Long?): Predicate
    fun equal(fieldName: String, fieldValue: Boolean?): Predicate
    fun equal(fieldName: String, fieldValue: Float?): Predicate

    fun and(firstPredicate: Predicate, secondPredicate: Predicate): Predicate
    fun and(predicate: List<Predicate>): Predicate

    fun or(firstPredicate: Predicate, secondPredicate: Predicate): Predicate
    fun or(predicate: List<Predicate>): Predicate

    fun <T> between(fieldName: String, firstValue: T, secondValue: T): Predicate
    fun contains(fieldName: String, fieldValue: String, caseSensitive: Boolean = false): Predicate
    fun <T> greaterThan(fieldName: String, fromValue: T): Predicate
    fun <T> greaterThanOrEqual(fieldName: String, fromValue: T): Predicate
    /**
     * The backticks are required because in is a Kotlin keyword.
     */
    fun <T> `in`(fieldName: String, fieldValue: List<T>): Predicate
    fun <T> lessThan(fieldName: String, toValue: T): Predicate
    fun <T> lessThanOrEqual(fieldName: String, toValue: T): Predicate
}
