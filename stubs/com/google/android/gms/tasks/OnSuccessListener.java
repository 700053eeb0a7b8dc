// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.OnSuccessListener):
// called with the result when a Task succeeds.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
