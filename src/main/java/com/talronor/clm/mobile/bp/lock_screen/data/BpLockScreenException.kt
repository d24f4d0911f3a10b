/*
 * Groups the lock-screen exception types under one interface; each is an unchecked
 * RuntimeException sharing the abstract LockScreenException base.
 */
package com.talronor.clm.mobile.bp.lock_screen.data

interface BpLockScreenException {
    abstract class LockScreenException : RuntimeException()
    class UnsupportedLockScreenException : LockScreenException()
    class NullIntentException : LockScreenException()
    class UnsecuredDeviceException : LockScreenException()
}
