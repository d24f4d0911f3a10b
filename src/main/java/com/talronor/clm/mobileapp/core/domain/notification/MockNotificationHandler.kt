/*
 * Declares an empty class with no members or behavior.
 */
package com.talronor.clm.mobileapp.core.domain.notification

class MockNotificationHandler
