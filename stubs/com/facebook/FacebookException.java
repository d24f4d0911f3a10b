/*
 * Stand-in for the Facebook SDK's FacebookException (com.facebook.android:facebook-login). Facebook
 * login needs the Facebook app or web login and Facebook's servers, absent under Robolectric, so
 * sign-in with Facebook is a plain stand-in (see login/LoginManager.java).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() { super(); }
    public FacebookException(String message) { super(message); }
    public FacebookException(String message, Throwable cause) { super(message, cause); }
}
