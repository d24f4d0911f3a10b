/*
 * Declares an empty interface that requires nothing of implementers.
 */
package com.talronor.clm.mobileapp.core.domain.notification

interface NotificationHandler
