// Stand-in for Cloud Firestore (com.google.firebase.firestore.DocumentSnapshot): a copy of one
// document as read. Fields are read by name or dotted path ("a.b" reads field b of map a);
// whole numbers come back as Long, maps as HashMap, lists as ArrayList.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;
    private final SnapshotMetadata metadata = new SnapshotMetadata(false);

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data;
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public boolean contains(String field) {
        return FirebaseFirestore.find(data, field) != FirebaseFirestore.ABSENT;
    }

    public Object get(String field) {
        Object value = FirebaseFirestore.find(data, field);
        return value == FirebaseFirestore.ABSENT ? null : value;
    }

    public String getString(String field) {
        return typed(field, String.class);
    }

    public Long getLong(String field) {
        Number value = typed(field, Number.class);
        return value == null ? null : value.longValue();
    }

    public Boolean getBoolean(String field) {
        return typed(field, Boolean.class);
    }

    private <T> T typed(String field, Class<T> type) {
        Object value = get(field);
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(value);
    }
}
