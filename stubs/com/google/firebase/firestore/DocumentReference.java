// Stand-in for Cloud Firestore (com.google.firebase.firestore.DocumentReference): a document path
// in the in-memory store of FirebaseFirestore. Reads and writes are done at once; the returned
// tasks call their listeners on the main looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, FirebaseFirestore.path(path, collectionPath, false));
    }

    public Task<DocumentSnapshot> get() {
        TaskCompletionSource<DocumentSnapshot> source = new TaskCompletionSource<>();
        source.setResult(new DocumentSnapshot(firestore.read(path)));
        return source.getTask();
    }

    /** Replaces the whole document with the fields of data (a Map). */
    public Task<Void> set(Object data) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (data instanceof Map) {
            firestore.write(path, (Map<?, ?>) data);
            source.setResult(null);
        } else {
            source.setException(new IllegalArgumentException("Only a Map can be written, got " + data));
        }
        return source.getTask();
    }

    /**
     * Sets the given fields of an existing document; a dotted key ("a.b") sets a nested field and
     * keeps its siblings. Fails when the document does not exist.
     */
    public Task<Void> update(Map<String, Object> data) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (firestore.update(path, data)) {
            source.setResult(null);
        } else {
            source.setException(new IllegalStateException("NOT_FOUND: No document to update: " + path));
        }
        return source.getTask();
    }

    public Task<Void> delete() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        firestore.delete(path);
        source.setResult(null);
        return source.getTask();
    }
}
