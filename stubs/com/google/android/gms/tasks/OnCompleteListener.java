// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.OnCompleteListener):
// called once a Task has completed, successfully or not.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
