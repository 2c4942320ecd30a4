package fitness.online.app

import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.close
import org.robolectric.internal.ClassTracker
import org.robolectric.internal.ShadowProvider

/**
 * Each test's App gets a WorkManager of its own, as each start of the app's process does.
 * WorkManager keeps its instance in a static, which the test JVM keeps across the tests' Apps:
 * the next App (whose onCreate already asks for WorkManager) would get the one made for the
 * earlier App, with that App's context, database and worker factory, and its work would never
 * run. Robolectric resets its state after each test through the shadow providers it finds
 * (META-INF/services); this one shadows nothing and, on reset, closes that instance and forgets
 * it, so the next App makes its own from its own configuration.
 */
class WorkManagerPerApp : ShadowProvider {

    override fun reset(classTracker: ClassTracker?) {
        WorkManagerImpl.getInstance()?.close()
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    override fun getProvidedPackageNames(): Array<String> = emptyArray()

    override fun getShadows(): Collection<Map.Entry<String, String>> = emptyList()
}
