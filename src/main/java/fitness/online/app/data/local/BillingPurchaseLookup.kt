/*
 * Looks up a stored purchase by product id. It blocks the calling thread until the suspending load
 * finishes, then converts any purchase found to the legacy purchase model.
 */
package fitness.online.app.data.local

import fitness.online.app.model.pojo.legacy.common.billing.PurchaseData
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.Optional
import kotlin.coroutines.EmptyCoroutineContext

class BillingPurchaseLookup(private val dataSource: RoomBillingDataSource) : (String) -> Optional<PurchaseData>? {

    override fun invoke(productId: String): Optional<PurchaseData>? {
        // The caller gets null if loading or mapping throws, an empty Optional if no purchase
        // exists, and a filled Optional otherwise.
        return runCatching {
            val purchase = runBlocking(EmptyCoroutineContext) {
                loadPurchaseOrNull(dataSource, productId)
            }
            purchase?.let { dataSource.mapper.mapToLegacy(it) }
        }.onFailure {
            Timber.e(it, "Failed to read billing purchase")
        }.map { Optional.ofNullable(it) }.getOrNull()
    }
}
