/*
 * Stand-in for Firebase's storage client: the app takes the instance and calls nothing on it.
 */
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }
}
