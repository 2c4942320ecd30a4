package fitness.online.app.util.deeplink

import android.net.Uri
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * Holds the deep link the app was opened with until a screen handles it. Peeking leaves the link
 * pending; consuming clears it.
 */
@Singleton
class DeepLinkHandler @Inject constructor() {

    private val mutablePendingDeeplinks = MutableStateFlow<Uri?>(null)

    val pendingDeeplinks: StateFlow<Uri?> = mutablePendingDeeplinks

    /**
     * Emits the pending link, and null once it is consumed.
     */
    fun observeDeeplink(): Flow<Uri?> = pendingDeeplinks

    /**
     * Makes [uri] the pending link, replacing any earlier one.
     */
    fun processDeepLink(uri: Uri) {
        Timber.d("Deeplink: pending $uri")
        mutablePendingDeeplinks.value = uri
    }

    fun peekPendingDeeplink(): Uri? = pendingDeeplinks.value

    /**
     * Returns the pending link once and clears it.
     */
    fun consumePendingDeepLink(): Uri? {
        val value = mutablePendingDeeplinks.value
        Timber.d("Deeplink: consuming $value")
        mutablePendingDeeplinks.value = null
        return value
    }
}
