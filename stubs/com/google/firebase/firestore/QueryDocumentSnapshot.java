// Stand-in for the Firestore client's query result document: a document snapshot that always
// exists, as handed out when iterating a query snapshot.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String id, Map<String, Object> fields) {
        super(id, fields);
    }
}
