/*
 * Marks a coroutine scope reserved for analytics work, injectable as its own type.
 */
package fitness.online.app.analytics

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

interface AppAnalyticsScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
}
