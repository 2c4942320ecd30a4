package fitness.online.app.feature.handbook.data

import androidx.collection.LruCache
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.core.network.legacy.handbook.HandbookApi
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.feature.handbook.domain.HandbookMediaCacheRepository
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookCategory
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.feature.handbook.domain.model.HandbookFaq
import fitness.online.app.feature.handbook.domain.model.HandbookPharmacy
import fitness.online.app.feature.handbook.domain.model.HandbookProduct
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilter
import fitness.online.app.feature.handbook.domain.model.HandbookProductTag
import fitness.online.app.feature.handbook.domain.model.HandbookSportFood
import fitness.online.app.util.coroutines.DispatcherProvider
import fitness.online.app.util.emptyString
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.WeakDeviceHelper
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import java.util.Locale
import java.util.concurrent.CancellationException

class HandbookRepositoryImpl(
	localeHelper: LocaleHelper,
	private val dispatchers: DispatcherProvider,
	internal val api: HandbookApi,
	internal val mapper: HandbookDataMapper,
	internal val activeUserRepository: ActiveUserRepository,
	internal val mediaCacheRepository: HandbookMediaCacheRepository,
	internal val localDataSourceProvider: HandbookLocalDataSourceProvider,
) : HandbookRepository {
	/**
	 * Written only through changeLocale; the init block sets it from the device locale when the
	 * repository is created.
	 */
	internal var locale = emptyString()
		private set

	/**
	 * Keyed by exercise id; holds up to 15 exercises on weak devices and 30 otherwise, evicting
	 * the least recently used.
	 */
	private val exerciseCache = LruCache<Long, HandbookExercise>(
		if (WeakDeviceHelper.isWeakDevice) 15 else 30,
	)

	/**
	 * The most recent sync, kept so that a new sync or a locale change can cancel it.
	 */
	private var syncJob: Deferred<Result<Unit>>? = null

	init {
		changeLocale(LocaleHelper.getContentLocale(Locale.getDefault()))
	}

	override fun changeLocale(newLocale: String) {
		// Returns early for the current locale, so the cache and the data source stay as they are.
		if (newLocale == this.locale) return
		syncJob?.cancel()
		// A negative max size makes trimToSize evict every entry, dropping exercises built from
		// the old locale's data.
		exerciseCache.trimToSize(-1)
		this.locale = newLocale
		// Runs after locale is updated, so reads after this call use the new locale's data source.
		localDataSourceProvider.recreateDataSource(newLocale)
	}

	override suspend fun getAllCategories(): List<HandbookCategory> {
		val dataSource = localDataSourceProvider.requireDataSource()
		return dataSource.getAllCategories().map { it.toDomain() }
	}

	override suspend fun getCategories(parentCategory: Long?): List<HandbookCategory> {
		val dataSource = localDataSourceProvider.requireDataSource()
		return dataSource.getCategories(parentCategory).map { it.toDomain() }
	}

	override suspend fun getCategory(categoryId: Long): HandbookCategory? {
		val dataSource = localDataSourceProvider.requireDataSource()
		return dataSource.getCategory(categoryId)?.toDomain()
	}

	override suspend fun getExercise(exerciseId: Long): HandbookExercise? {
		// A cache hit skips the data source; a null result is never put in the cache, so an
		// unknown id is queried again on each call.
		exerciseCache[exerciseId]?.let { return it }
		val dataSource = localDataSourceProvider.requireDataSource()
		return dataSource.getExercise(exerciseId)
			?.toDomain()
			?.also { exerciseCache.put(exerciseId, it) }
	}

	override suspend fun getExerciseIdsWithAlternatives(exerciseId: Long): List<Long> {
		// The requested id always comes first, followed by its alternatives: exercise 5 with
		// alternativeIds [7, 9] gives [5, 7, 9], and an id with no exercise gives just [5].
		return listOf(exerciseId).plus(getExercise(exerciseId)?.alternativeIds.orEmpty())
	}

	override suspend fun getExercises(query: String?, categoryId: Long?): List<HandbookExercise> {
		val dataSource = localDataSourceProvider.requireDataSource()
		return dataSource.getExercises(query, categoryId).map { it.toDomain() }
	}

	override suspend fun getExercises(): List<HandbookExercise> {
		// Delegates with null for both the query and the category.
		return getExercises(null, null)
	}

	override suspend fun getFaq(faqId: Long): HandbookFaq? {
		val dataSource = localDataSourceProvider.requireDataSource()
		return dataSource.getFaq(faqId)?.toDomain()
	}

	override suspend fun getFaqs(): List<HandbookFaq> {
		val dataSource = localDataSourceProvider.requireDataSource()
		return dataSource.getFaqs().map { it.toDomain() }
	}

	override suspend fun getPharmacies(pharmacyCategoryId: Long?): List<HandbookPharmacy> {
		val dataSource = localDataSourceProvider.requireDataSource()
		return dataSource.getPharmacies(pharmacyCategoryId).map { it.toDomain() }
	}

	override suspend fun getPharmacy(pharmacyId: Long): HandbookPharmacy? {
		val dataSource = localDataSourceProvider.requireDataSource()
		return dataSource.getPharmacy(pharmacyId)?.toDomain()
	}

	override suspend fun getProductById(handbookProductId: Long): HandbookProduct? {
		val dataSource = localDataSourceProvider.requireDataSource()
		return dataSource.getProductById(handbookProductId)?.toDomain()
	}

	override suspend fun getSportFood(sportFoodId: Long): HandbookSportFood? {
		val dataSource = localDataSourceProvider.requireDataSource()
		return dataSource.getSportFood(sportFoodId)?.toDomain()
	}

	override suspend fun getSportFoods(sportFoodCategoryId: Long?): List<HandbookSportFood> {
		val dataSource = localDataSourceProvider.requireDataSource()
		return dataSource.getSportFoods(sportFoodCategoryId).map { it.toDomain() }
	}

	override suspend fun getProductTags(): List<HandbookProductTag> {
		val dataSource = localDataSourceProvider.requireDataSource()
		return dataSource.getProductTags().map { it.toDomain() }
	}

	override suspend fun getProducts(
		query: String?,
		categoryId: Long?,
		appliedFilters: List<HandbookProductFilter>
	): List<HandbookProduct> {
		val dataSource = localDataSourceProvider.requireDataSource()
		return dataSource.getProducts(query, categoryId, appliedFilters).map { it.toDomain() }
	}

	/**
	 * supervisorScope lets the caller await the child itself rather than have the scope cancelled
	 * by it; the sync outcome is returned as a Result.
	 */
	override suspend fun syncHandbook(): Result<Unit> = supervisorScope {
		// Cancels any earlier sync before starting another, so only the newest one is kept in
		// syncJob.
		syncJob?.cancel()
		val newJob: Deferred<Result<Unit>> = async(dispatchers.io) { runLocalSyncJob() }
		syncJob = newJob
		try {
			// Awaiting a job that was cancelled, by a later sync or by changeLocale, throws
			// CancellationException, which becomes a failed Result instead of propagating.
			newJob.await()
		} catch (e: CancellationException) {
			Result.failure(e)
		}
	}

	override suspend fun getRootCategory(categoryPostType: HandbookCategoryPostType): HandbookCategory? {
		val dataSource = localDataSourceProvider.requireDataSource()
		// Null when the data source has no root category for this post type.
		return dataSource.getRootCategoryIdByPostType(categoryPostType)?.toDomain()
	}
}
