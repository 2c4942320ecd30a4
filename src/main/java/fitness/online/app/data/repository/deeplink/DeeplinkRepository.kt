/*
 * Holds at most one pending deep link in a state flow. Saving replaces any earlier link, consuming
 * reads and clears it, and observers can collect the read-only flow.
 */
package fitness.online.app.data.repository.deeplink

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class DeeplinkRepository {

  private val pendingDeepLinkFlow = MutableStateFlow<Uri?>(null)
  private val pendingDeepLinkState: StateFlow<Uri?> = pendingDeepLinkFlow

  fun savePendingDeepLink(url: Uri) {
    Timber.d("Deeplink: saving $url")
    pendingDeepLinkFlow.value = url
  }

  fun consumePendingDeepLink(): Uri? {
    val value = pendingDeepLinkState.value
    Timber.d("Deeplink: consuming $value")
    // Clearing after reading means a link is returned once; later calls get null until another
    // save.
    pendingDeepLinkFlow.value = null
    return value
  }

  fun getPendingDeepLink() = pendingDeepLinkState

}
