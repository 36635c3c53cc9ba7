// Stand-in for Firebase's instance id, a push service that can't be had here: one token per process, made once.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    /** getInstance */
    public static synchronized FirebaseInstanceId a() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** getToken */
    public String d() {
        return token;
    }
}
