// Stand-in for android.viewbinding.ViewBinding (the viewbinding artifact of the Android Gradle
// plugin, not served by Maven): the interface the data-binding library's ViewDataBinding
// implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
