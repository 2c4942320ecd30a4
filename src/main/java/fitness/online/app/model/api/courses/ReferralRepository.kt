package fitness.online.app.model.api.courses

import android.net.Uri
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import fitness.online.app.util.crashlytics.BranchSdkFacade
import fitness.online.app.util.deeplink.DeepLinkHandler
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class ReferralRepository(
    private val remoteDataSource: TrainingCourseRemoteDataSource,
    private val courseReferralInMemoryRepository: CourseReferralInMemoryRepository,
    private val deepLinkHandler: DeepLinkHandler,
    private val branchSdkFacade: BranchSdkFacade,
    appIoScope: AppIoScope
) {

    /** Кэш: URI deeplink'а + foLinkId, чтобы не запрашивать Branch-данные при каждом вызове */
    private var cachedBranchData: Pair<Uri, String>? = null
    /**
     * Holds the response for one foLinkId only. getReferralInfo serves it only when the same id is
     * asked for.
     */
    private var preloadedReferralInfo: Pair<String, ReferralInfoDto>? = null

    init {
        deepLinkHandler.observeDeeplink()
            .onEach { uri ->
                if (uri == null) {
                    // A null deeplink drops both caches, so stale Branch data or referral info is
                    // not served later.
                    cachedBranchData = null
                    preloadedReferralInfo = null
                } else {
                    // Кэшируем fo_link_id из Branch SDK для диплинка
                    cacheFoLinkIdFromDeeplink(uri)
                }
            }
            .launchInTracking(appIoScope)
    }

    /**
     * Создать реферальную ссылку для курса
     */
    suspend fun createReferralLink(courseId: Long): Result<CreateReferralLinkResponse> {
        return remoteDataSource.createReferralLink(courseId)
    }

    /**
     * Статистика по реферальной ссылке курса из кэша
     */
    fun getCachedCourseReferralStats(courseId: Long): CourseReferralInfo? {
        return courseReferralInMemoryRepository.getCachedReferralStats(courseId)
    }

    /**
     * Статистика по реферальной ссылке курса (с сетевым запросом, результат кешируется)
     */
    suspend fun getCourseReferralStats(courseId: Long): Result<CourseReferralInfo> {
        // The cache is written only on success. A failure keeps the earlier stats.
        return remoteDataSource.getCourseReferralStats(courseId)
            .onSuccess { courseReferralInMemoryRepository.putReferralStats(courseId, it) }
    }

    /**
     * Получить информацию для реферального диплинка (с учётом предзагруженных данных)
     */
    suspend fun getReferralInfo(foLinkId: String): Result<ReferralInfoDto> {
        val preloaded = preloadedReferralInfo
        // A preloaded entry is not consumed on use. Repeated calls with the same id keep returning
        // it until a null deeplink or the next preload.
        if (preloaded != null && preloaded.first == foLinkId) {
            return Result.success(preloaded.second)
        }
        return remoteDataSource.getReferralInfo(foLinkId)
    }

    /**
     * Предзагрузить реферальную информацию по foLinkId
     */
    suspend fun preloadReferralInfo(foLinkId: String) {
        // Cleared before the request, so a failed preload leaves no entry from an earlier id.
        if (preloadedReferralInfo != null) {
            preloadedReferralInfo = null
        }

        remoteDataSource.getReferralInfo(foLinkId)
            .getOrNull()
            ?.let { response ->
                preloadedReferralInfo = Pair(foLinkId, response)
            }
    }


    /**
     * Проверяет, есть ли pending referral диплинк
     */
    suspend fun hasPendingReferralDeeplink(): Boolean {
        val pendingUri = deepLinkHandler.pendingDeeplinks.value
        if (pendingUri == null) {
            return false
        }
        // A pending deeplink counts only if the Branch session yields a fo_link_id.
        return getFoLinkIdFromPendingDeeplink() != null
    }

    /**
     * Возвращает fo_link_id из pending диплинка, если он есть
     * Использует кэш для оптимизации повторных вызовов
     */
    suspend fun getFoLinkIdFromPendingDeeplink(): String? {
        val pendingUri = deepLinkHandler.peekPendingDeeplink() ?: return null

        // Проверяем кэш
        val cached = cachedBranchData
        // Hit only when the pending URI equals the cached key.
        if (cached?.first == pendingUri) {
            return cached?.second
        }

        // Кэшируем новые данные
        cacheFoLinkIdFromDeeplink(pendingUri)
        // Still null when Branch had no fo_link_id. Nothing is cached then, so the next call asks
        // Branch again.
        return cachedBranchData?.second
    }

    /**
     * Кэширует fo_link_id из Branch SDK для указанного URI
     */
    private suspend fun cacheFoLinkIdFromDeeplink(uri: Uri) {
        // The id comes from the current Branch session, not from the uri. The uri is only the
        // cache key.
        val foLinkId = getFoLinkIdFromBranch()
        if (foLinkId == null) {
            Timber.w("No fo_link_id found in current Branch SDK session")
        }

        if (foLinkId != null) {
            cachedBranchData = uri to foLinkId
        }
    }

    /**
     * Получает fo_link_id из данных текущей сессии Branch SDK.
     */
    private suspend fun getFoLinkIdFromBranch(): String? {
        val branchData = branchSdkFacade.getBranchData()
        // A missing key gives null. A non-String value makes the cast throw.
        return branchData["fo_link_id"] as String?
    }
}
