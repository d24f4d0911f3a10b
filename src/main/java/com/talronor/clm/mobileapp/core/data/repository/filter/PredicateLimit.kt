/*
 * Memberless marker interface for limit predicates; it carries no count of its own.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateLimit
