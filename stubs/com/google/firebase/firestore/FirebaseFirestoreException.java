// Stand-in for Firestore's failure exception, raised by the stand-in when a missing document is updated.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {

    public FirebaseFirestoreException(String detailMessage) {
        super(detailMessage);
    }
}
