// Stand-in for io.fabric.sdk.android.Kit (Fabric): a tool Fabric starts, such as Crashlytics.
package io.fabric.sdk.android;

public abstract class Kit {
    /** Called once by Fabric.with. */
    protected void onStart() {
    }
}
