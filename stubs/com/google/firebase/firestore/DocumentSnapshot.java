// Stand-in for the Firestore client's document snapshot: the id and a copy of the fields of one
// document as they were when read (no fields when the document did not exist).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> fields;

    DocumentSnapshot(String id, Map<String, Object> fields) {
        this.id = id;
        this.fields = fields;
    }

    public boolean exists() {
        return fields != null;
    }

    /** The field's value, or null when the field or the document is missing. */
    public Object get(String field) {
        return fields == null ? null : fields.get(field);
    }

    public String getId() {
        return id;
    }
}
