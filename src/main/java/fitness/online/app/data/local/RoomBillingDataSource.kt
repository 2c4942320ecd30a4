/*
 * Adapts the suspend-based BillingLocalDataSource to the blocking BillingDataSource interface,
 * converting between legacy and domain models through the mapper. Each call blocks its thread with
 * runBlocking, and errors are caught and never thrown to the caller. Purchase lookups are cached
 * per sku, misses included, and every purchase write clears that cache so the next read reloads
 * from storage.
 */
package fitness.online.app.data.local

import fitness.online.app.database.api.BillingLocalDataSource
import fitness.online.app.model.pojo.legacy.common.billing.PurchaseData
import fitness.online.app.model.pojo.legacy.common.billing.SkuData
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap

class RoomBillingDataSource(
    private val localDataSource: BillingLocalDataSource,
    private val mapper: BillingLegacyMapper,
) : BillingDataSource {

    // ConcurrentHashMap does not accept null values, so missing purchases are cached as empty Optionals
    private val purchaseCache = ConcurrentHashMap<String, Optional<PurchaseData>>()

    override fun clearCache() = purchaseCache.clear()

    override fun addPurchase(purchaseData: PurchaseData) {
        runCatching {
            runBlocking {
                localDataSource.savePurchase(mapper.mapToDomain(purchaseData))
            }
        }.onFailure { e -> Timber.e(e, "Failed to add billing purchase") }
        // Runs even when the save failed, so no stale cached miss hides a purchase that later
        // reaches storage.
        clearCache()
    }

    override fun getPurchase(sku: String): PurchaseData? {
        // The loaded Optional is stored even when empty, so a missing sku or a failed load returns
        // null from the cache until clearCache runs.
        return purchaseCache.computeIfAbsent(sku) { key -> loadPurchaseOrNull(key) }
            ?.orElse(null)
    }

    private fun loadPurchaseOrNull(sku: String): Optional<PurchaseData> {
        return Optional.ofNullable(
            runCatching {
                // A thrown error becomes an empty Optional here without being logged, and is then
                // cached like a real miss.
                runBlocking { localDataSource.getPurchaseByProductId(sku) }
            }.getOrNull()
                ?.let(mapper::mapToLegacy),
        )
    }

    /**
     * Not cached, so every call reads storage.
     */
    override fun getSkuData(sku: String): SkuData? {
        return runCatching {
            runBlocking { localDataSource.getProductById(sku) }
                ?.let(mapper::mapToLegacy)
        }.getOrElse { e ->
            Timber.e(e, "Failed to read billing sku data")
            null
        }
    }

    override fun saveSkuData(skuData: SkuData) {
        runCatching {
            // Product writes leave purchaseCache alone because it holds only purchases.
            runBlocking { localDataSource.saveProduct(mapper.mapToDomain(skuData)) }
        }.onFailure { e -> Timber.e(e, "Failed to save billing sku data") }
    }

    override fun updatePurchases(purchaseData: List<PurchaseData>) {
        runCatching {
            runBlocking {
                localDataSource.replacePurchases(purchaseData.map(mapper::mapToDomain))
            }
        }.onFailure { e -> Timber.e(e, "Failed to update billing purchases") }
        clearCache()
    }

    override fun updateSkuDatas(skuDatas: List<SkuData>) {
        runCatching {
            runBlocking {
                localDataSource.replaceProducts(skuDatas.map(mapper::mapToDomain))
            }
        }.onFailure { e -> Timber.e(e, "Failed to update billing sku data") }
    }
}
