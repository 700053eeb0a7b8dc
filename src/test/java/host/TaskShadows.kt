package host

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowContextImpl
import java.util.Collections

/**
 * What [Device] needs to know of the task and its services that Robolectric does not keep
 * (registered in robolectric.properties): which activities called `finishAffinity()`, and the
 * order of service starts and stops, which Robolectric keeps in two separate lists.
 */
@Implements(Activity::class)
class TaskActivityShadow : ShadowActivity() {
    @Implementation
    override fun finishAffinity() {
        super.finishAffinity()
        affinityFinished += realActivity
    }

    companion object {
        val affinityFinished: MutableSet<Activity> = Collections.synchronizedSet(mutableSetOf())
    }
}

@Implements(className = ShadowContextImpl.CLASS_NAME)
class ServiceCallsShadow : ShadowContextImpl() {
    @Implementation
    override fun startService(service: Intent): ComponentName? = super.startService(service).also { calls += Intent(service) to true }

    @Implementation
    override fun stopService(name: Intent): Boolean = super.stopService(name).also { calls += Intent(name) to false }

    companion object {
        /** Each service intent asked for, with true for a start and false for a stop, in the order asked. */
        val calls: MutableList<Pair<Intent, Boolean>> = Collections.synchronizedList(mutableListOf())
    }
}
