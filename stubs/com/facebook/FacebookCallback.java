/*
 * Stand-in for the Facebook SDK's FacebookCallback (see FacebookException.java for why Facebook is
 * a stand-in).
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);
    void onCancel();
    void onError(FacebookException error);
}
