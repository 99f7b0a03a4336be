// Stand-in for the Firebase Storage failure exception (missing object, or a file that could not be written).
package com.google.firebase.storage;

public class StorageException extends Exception {
    StorageException(String message) {
        super(message);
    }
}
