/*
 * Stand-in for the Facebook SDK's FacebookRequestError (see FacebookException.java for why
 * Facebook is a stand-in).
 */
package com.facebook;

public final class FacebookRequestError {
    private final String errorMessage;

    public FacebookRequestError(String errorMessage) { this.errorMessage = errorMessage; }

    public String getErrorMessage() { return errorMessage; }
    public FacebookException getException() { return new FacebookException(errorMessage); }
}
