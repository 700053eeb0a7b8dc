// Stand-in for Cloud Firestore (com.google.firebase.firestore.SnapshotMetadata): where a snapshot
// came from. The stand-in has no local cache: every read comes from its in-memory server.
package com.google.firebase.firestore;

public class SnapshotMetadata {
    private final boolean fromCache;

    SnapshotMetadata(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
