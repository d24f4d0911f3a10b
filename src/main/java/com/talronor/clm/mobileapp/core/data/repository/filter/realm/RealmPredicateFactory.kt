/*
 * Implements PredicateFactory by wrapping its arguments in Realm-specific predicate objects, so a
 * query is built as a tree of RealmPredicate nodes. Every method that receives an existing
 * Predicate first checks with require that it is a RealmPredicate. A predicate from any other
 * implementation therefore fails with IllegalArgumentException instead of being mixed into the
 * tree. The leaf builders (equal, between, contains, the comparisons and in) forward field names
 * and values to their wrapper constructors without checking them.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicate
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateAnd
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateBetween
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateConstains
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateEqual
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateGreaterThan
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateGreaterThanOrEqual
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateIn
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateLessThan
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateLessThanOrEqual
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateLimit
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateManyAnd
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateManyOr
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateNot
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateOr
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateSort
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateSortMultiple
import java.util.Date

/**
 * Internal, so code outside this module can reach it only through the PredicateFactory interface.
 */
internal class RealmPredicateFactory: PredicateFactory {

    override fun not(predicate: Predicate): Predicate {
        // require throws IllegalArgumentException for a predicate of another implementation; the
        // smart cast that follows lets RealmPredicateNot receive a RealmPredicate.
        require(predicate is RealmPredicate)
        return RealmPredicateNot(predicate)
    }

    override fun limit(predicate: Predicate?, count: Long): Predicate {
        // A null predicate passes this check and gives a limit with no preceding predicate; once
        // require passes, the cast to RealmPredicate? cannot fail.
        require(predicate == null || predicate is RealmPredicate)
        return RealmPredicateLimit(predicate as RealmPredicate?, count.toLong())
    }

    override fun limit(predicate: Predicate?, count: Int): Predicate {
        require(predicate == null || predicate is RealmPredicate)
        // The Int count is widened to Long, so both overloads build the same RealmPredicateLimit,
        // e.g. 10 becomes 10L.
        return RealmPredicateLimit(predicate as RealmPredicate?, count.toLong())
    }

    override fun sort(predicate: Predicate?, nameField: String, sortOrder: Order): Predicate {
        // The null rule is the same as for limit, so a single-field sort may stand alone or wrap
        // an earlier predicate.
        require(predicate == null || predicate is RealmPredicate)
        return RealmPredicateSort(predicate as RealmPredicate?, nameField, sortOrder)
    }

    override fun sort(
        predicate: Predicate?,
        nameFields: Array<String>,
        sortOrders: Array<Order>
    ): Predicate {
        require(predicate == null || predicate is RealmPredicate)
        // Both arrays are passed on unchanged, and no check here makes nameFields and sortOrders
        // the same length.
        return RealmPredicateSortMultiple(predicate as RealmPredicate?, nameFields, sortOrders)
    }

    /**
     * Every typed equal overload calls the same RealmPredicateEqual constructor, and a null
     * fieldValue is passed through as given.
     */
    override fun equal(fieldName: String, fieldValue: String?): Predicate =
        RealmPredicateEqual(fieldName, fieldValue)

    override fun equal(fieldName: String, fieldValue: Int?): Predicate =
        RealmPredicateEqual(fieldName, fieldValue)

    override fun equal(fieldName: String, fieldValue: Date?): Predicate =
        RealmPredicateEqual(fieldName, fieldValue)

    override fun equal(fieldName: String, fieldValue: Double?): Predicate =
        RealmPredicateEqual(fieldName, fieldValue)

    override fun equal(fieldName: String, fieldValue: Long?): Predicate =
        RealmPredicateEqual(fieldName, fieldValue)

    override fun equal(fieldName: String, fieldValue: Boolean?): Predicate =
        RealmPredicateEqual(fieldName, fieldValue)

    override fun equal(fieldName: String, fieldValue: Float?): Predicate =
        RealmPredicateEqual(fieldName, fieldValue)

    override fun and(firstPredicate: Predicate, secondPredicate: Predicate): Predicate {
        // Both operands must be RealmPredicate; because of the &&, one foreign operand is enough
        // to throw.
        require(firstPredicate is RealmPredicate && secondPredicate is RealmPredicate)
        return RealmPredicateAnd(firstPredicate, secondPredicate)
    }

    override fun and(predicates: List<Predicate>): Predicate {
        // Keeps only RealmPredicate items and then compares the counts. With 3 predicates of which
        // 1 is foreign, 2 remain and require(2 == 3) throws. An empty list gives 0 == 0, passes,
        // and yields a RealmPredicateManyAnd with no operands.
        val realmPredicates = predicates.filter { it is RealmPredicate }.map { it as RealmPredicate }
        require(realmPredicates.size == predicates.size)
        return RealmPredicateManyAnd(realmPredicates)
    }

    override fun or(firstPredicate: Predicate, secondPredicate: Predicate): Predicate {
        require(firstPredicate is RealmPredicate && secondPredicate is RealmPredicate)
        return RealmPredicateOr(firstPredicate, secondPredicate)
    }

    override fun or(predicates: List<Predicate>): Predicate {
        // This is the same filter-and-count check as the list form of and, with the same
        // empty-list outcome, here feeding RealmPredicateManyOr.
        val realmPredicates = predicates.filter { it is RealmPredicate }.map { it as RealmPredicate }
        require(realmPredicates.size == predicates.size)
        return RealmPredicateManyOr(realmPredicates)
    }

    /**
     * Nothing here checks that firstValue and secondValue are in order or of one kind; both are
     * forwarded as given.
     */
    override fun <T> between(fieldName: String, firstValue: T, secondValue: T): Predicate =
        RealmPredicateBetween(fieldName, firstValue, secondValue)

    /**
     * caseSensitive has no default on this override because Kotlin inherits the interface default,
     * so an omitted argument means false through either type.
     */
    override fun contains(fieldName: String, fieldValue: String, caseSensitive: Boolean): Predicate =
        RealmPredicateConstains(fieldName, fieldValue, caseSensitive)

    /**
     * T is unbounded here and in the comparison builders below, so any value type compiles,
     * nullable types included.
     */
    override fun <T> greaterThan(fieldName: String, fromValue: T): Predicate =
        RealmPredicateGreaterThan(fieldName, fromValue)

    override fun <T> greaterThanOrEqual(fieldName: String, fromValue: T): Predicate =
        RealmPredicateGreaterThanOrEqual(fieldName, fromValue)

    /**
     * The list is handed over without checks, so an empty list reaches RealmPredicateIn as it is.
     */
    override fun <T> `in`(fieldName: String, fieldValue: List<T>): Predicate =
        RealmPredicateIn(fieldName, fieldValue)

    override fun <T> lessThan(fieldName: String, toValue: T): Predicate =
        RealmPredicateLessThan(fieldName, toValue)

    override fun <T> lessThanOrEqual(fieldName: String, toValue: T): Predicate =
        RealmPredicateLessThanOrEqual(fieldName, toValue)

}
