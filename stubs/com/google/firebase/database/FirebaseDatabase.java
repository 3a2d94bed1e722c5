/*
 * Stand-in for the Firebase Realtime Database, which is not served here: the database is the JSON
 * file named by the system property "firebase.database".
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
