// Stand-in for the Firestore client's collection reference: a query over every document of one
// in-memory collection, and the way to address a document in it (given or generated id).
package com.google.firebase.firestore;

import java.security.SecureRandom;

public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore store, String name) {
        super(store, name);
    }

    /** A document with a new random 20-character id. */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return document(id.toString());
    }

    /** A null or empty id throws, as the client does. */
    public DocumentReference document(String id) {
        if (id == null || id.isEmpty()) {
            throw new IllegalArgumentException("Invalid document reference: the document id is null or empty.");
        }
        return new DocumentReference(store, collection, id);
    }
}
