/*
 * Stand-in for Firebase Instance ID's InstanceIdResult (com.google.firebase:firebase-iid; see
 * FirebaseInstanceId.java for why it is a stand-in).
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();
    String getToken();
}
