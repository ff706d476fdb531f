/*
 * Stand-in for Firebase's Realtime Database client, which no registry here serves. The database
 * is a JSON file in Firebase's export shape, named by the system property "firebase.database.file".
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
