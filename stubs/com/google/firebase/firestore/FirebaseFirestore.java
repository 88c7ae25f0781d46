// Stand-in for the Firestore client: an in-memory store of collections of documents, filled at
// first use from firestore-seed.json on the class path. Reads and writes take effect when called;
// their results come back as Tasks completed on the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final String SEED = "/firestore-seed.json";
    private static FirebaseFirestore instance;
    /** Set by a test to fail every read with this message, as when the connection drops. */
    public static String readFailure;

    // collection name -> document id (kept sorted) -> fields
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();

    private FirebaseFirestore() {
        loadSeed();
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(this, name);
    }

    synchronized Map<String, Object> read(String collection, String id) {
        TreeMap<String, Map<String, Object>> docs = collections.get(collection);
        Map<String, Object> fields = docs == null ? null : docs.get(id);
        return fields == null ? null : new HashMap<>(fields);
    }

    synchronized void write(String collection, String id, Map<String, ?> fields) {
        collections.computeIfAbsent(collection, name -> new TreeMap<>()).put(id, new HashMap<>(fields));
    }

    synchronized void remove(String collection, String id) {
        TreeMap<String, Map<String, Object>> docs = collections.get(collection);
        if (docs != null) {
            docs.remove(id);
        }
    }

    /** Every document of the collection, in document id order. */
    synchronized List<QueryDocumentSnapshot> readAll(String collection) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        TreeMap<String, Map<String, Object>> docs = collections.get(collection);
        if (docs != null) {
            for (Map.Entry<String, Map<String, Object>> doc : docs.entrySet()) {
                result.add(new QueryDocumentSnapshot(doc.getKey(), new HashMap<>(doc.getValue())));
            }
        }
        return result;
    }

    /**
     * A task that completes from the main looper, so listeners added right after the call are in
     * place first. A non-null error message fails it with that message.
     */
    static <T> Task<T> complete(T result, String error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                source.setException(new Exception(error));
            } else {
                source.setResult(result);
            }
        });
        return source.getTask();
    }

    // The seed holds {"collection": {"documentId": {"field": value, ...}, ...}, ...}.
    private void loadSeed() {
        InputStream in = FirebaseFirestore.class.getResourceAsStream(SEED);
        if (in == null) {
            return;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            JSONObject root = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            for (Iterator<String> names = root.keys(); names.hasNext(); ) {
                String collection = names.next();
                JSONObject docs = root.getJSONObject(collection);
                for (Iterator<String> ids = docs.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    JSONObject doc = docs.getJSONObject(id);
                    Map<String, Object> fields = new HashMap<>();
                    for (Iterator<String> keys = doc.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        Object value = doc.get(key);
                        fields.put(key, value == JSONObject.NULL ? null : value);
                    }
                    write(collection, id, fields);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + SEED + ": " + e.getMessage(), e);
        }
    }
}
