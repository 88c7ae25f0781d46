// Stand-in for the Firestore client's document reference: reads, replaces, updates and deletes
// one document of the in-memory store. A missing collection name fails the task.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore store;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore store, String collection, String id) {
        this.store = store;
        this.collection = collection;
        this.id = id;
    }

    /** Replaces the whole document with these fields. */
    public Task<Void> set(Map<String, ?> data) {
        String error = pathError();
        if (error == null && data == null) {
            error = "Invalid data: the document data is null.";
        }
        if (error == null) {
            store.write(collection, id, data);
        }
        return FirebaseFirestore.complete(null, error);
    }

    /** Changes one field of an existing document; a missing document fails the task. */
    public Task<Void> update(String field, Object value) {
        String error = pathError();
        if (error == null) {
            synchronized (store) {
                Map<String, Object> fields = store.read(collection, id);
                if (fields == null) {
                    error = "No document to update: " + collection + "/" + id;
                } else {
                    fields.put(field, value);
                    store.write(collection, id, fields);
                }
            }
        }
        return FirebaseFirestore.complete(null, error);
    }

    public Task<DocumentSnapshot> get() {
        String error = pathError();
        if (error == null) {
            error = FirebaseFirestore.readFailure;
        }
        DocumentSnapshot snapshot = error == null ? new DocumentSnapshot(id, store.read(collection, id)) : null;
        return FirebaseFirestore.complete(snapshot, error);
    }

    /** Removes the document; removing one that does not exist succeeds. */
    public Task<Void> delete() {
        String error = pathError();
        if (error == null) {
            store.remove(collection, id);
        }
        return FirebaseFirestore.complete(null, error);
    }

    private String pathError() {
        if (collection == null || collection.isEmpty()) {
            return "Invalid collection reference: the collection name is null or empty.";
        }
        return null;
    }
}
