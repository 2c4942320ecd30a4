/*
 * Fetches the handbook for the locally stored version and locale, saves it in one transaction,
 * then syncs media for the returned version; a failure is logged together with the locale.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.core.extensions.coRunCatching
import timber.log.Timber

internal suspend fun HandbookRepositoryImpl.runLocalSyncJob() = coRunCatching {
	syncLocalHandbook()
}
	.onFailure { error -> Timber.e(error, "Failed to sync handbook with locale = $locale") }

private suspend fun HandbookRepositoryImpl.syncLocalHandbook() {
	// Without an active user, nothing is fetched.
	if (!activeUserRepository.isActiveUserSet()) {
		Timber.d("Active user is not set, skipping handbook sync")
		return
	}
	val localVersion = localDataSourceProvider.requireDataSource().getHandbookVersion()
	val remoteHandbook = api.getHandbook(localVersion, locale).handbook
	localDataSourceProvider.requireDataSource().transaction { saveHandbookData(remoteHandbook) }
	mediaCacheRepository.syncHandbookMedia(remoteHandbook.version)
}
