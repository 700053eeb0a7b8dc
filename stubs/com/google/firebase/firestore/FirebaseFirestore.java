// Stand-in for Cloud Firestore (com.google.firebase.firestore.FirebaseFirestore), which is the
// game's server: documents are kept in memory for the process, by document path
// ("collection/document", nested as "collection/document/collection/document"). At first use the
// store is seeded from the app's asset firestore-seed.json: its "documents" object maps each
// document path to the document's fields (JSON objects become maps, arrays lists, whole numbers
// Long, other numbers Double). Tests and stand-in servers read and write through the same API.
package com.google.firebase.firestore;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    static final String SEED_ASSET = "firestore-seed.json";
    private static final String TAG = "FirestoreStandIn";
    /** What find() answers for a field that is not there (a field may hold null). */
    static final Object ABSENT = new Object();

    private static FirebaseFirestore instance;

    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            instance.seed();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, path("", collectionPath, false));
    }

    public synchronized FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    public synchronized void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> document = documents.get(path);
        return document == null ? null : copyMap(document);
    }

    synchronized void write(String path, Map<?, ?> data) {
        documents.put(path, copyMap(data));
    }

    /** False when there is no document at path. */
    @SuppressWarnings("unchecked")
    synchronized boolean update(String path, Map<String, Object> fields) {
        Map<String, Object> document = documents.get(path);
        if (document == null) return false;
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            String[] names = field.getKey().split("\\.");
            Map<String, Object> map = document;
            for (int i = 0; i < names.length - 1; i++) {
                Object child = map.get(names[i]);
                if (!(child instanceof Map)) {
                    child = new HashMap<String, Object>();
                    map.put(names[i], child);
                }
                map = (Map<String, Object>) child;
            }
            map.put(names[names.length - 1], copy(field.getValue()));
        }
        return true;
    }

    synchronized void delete(String path) {
        documents.remove(path);
    }

    /**
     * Joins parent and a relative path; the result must name a document (even number of
     * segments) or a collection (odd), with no empty segment.
     */
    static String path(String parent, String relative, boolean document) {
        String path = parent.isEmpty() ? relative : parent + "/" + relative;
        String[] segments = path.split("/", -1);
        for (String segment : segments) {
            if (segment.isEmpty()) throw new IllegalArgumentException("Invalid path (" + path + "): empty segment");
        }
        if ((segments.length % 2 == 0) != document) {
            throw new IllegalArgumentException("Invalid " + (document ? "document" : "collection")
                    + " path (" + path + "): wrong number of segments");
        }
        return path;
    }

    /** The value at a dotted field path, or ABSENT. */
    static Object find(Map<String, Object> data, String field) {
        Object value = data;
        for (String name : field.split("\\.")) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(name)) return ABSENT;
            value = ((Map<?, ?>) value).get(name);
        }
        return value;
    }

    private static HashMap<String, Object> copyMap(Map<?, ?> map) {
        HashMap<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        return copy;
    }

    /** Stores values as Firestore holds them: Long, Double, HashMap, ArrayList. */
    private static Object copy(Object value) {
        if (value instanceof Map) return copyMap((Map<?, ?>) value);
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) list.add(copy(item));
            return list;
        }
        if (value instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Object[]) value) list.add(copy(item));
            return list;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        return value;
    }

    private void seed() {
        Context context = application();
        if (context == null) {
            Log.w(TAG, "No application yet: the store starts empty");
            return;
        }
        try (InputStream in = context.getAssets().open(SEED_ASSET)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            JSONObject seed = new JSONObject(bytes.toString("UTF-8")).getJSONObject("documents");
            for (Iterator<String> paths = seed.keys(); paths.hasNext(); ) {
                String documentPath = paths.next();
                documents.put(path("", documentPath, true), copyMap((Map<?, ?>) fromJson(seed.getJSONObject(documentPath))));
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "Cannot read the seed " + SEED_ASSET + ": the store starts empty", e);
        }
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(fromJson(array.get(i)));
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    /**
     * The running application, found the way libraries without a Context argument find it (the
     * real SDK gets it from its init provider).
     */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
