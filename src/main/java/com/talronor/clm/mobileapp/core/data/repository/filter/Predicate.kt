/*
 * Memberless marker type that every PredicateFactory method accepts or returns.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface Predicate
