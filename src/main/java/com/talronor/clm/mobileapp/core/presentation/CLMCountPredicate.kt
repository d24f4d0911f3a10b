/*
 * Holds a mutable integer count that starts at zero.
 */
package com.talronor.clm.mobileapp.core.presentation

class CLMCountPredicate(var count: Int = 0) {}
