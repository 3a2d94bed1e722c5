/* Stand-in for a Firebase Realtime Database error (see FirebaseDatabase): the file can't be read. */
package com.google.firebase.database;

public class DatabaseError {
    DatabaseError() {
    }
}
