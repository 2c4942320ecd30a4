/*
 * Fetches the global settings from the API and maps them to the domain model. Both the request and
 * the mapping run inside coRunCatching, and the caller receives its Result.
 */
package fitness.online.app.core.network.internal.feature.settings

import fitness.online.app.core.domain.model.settings.GlobalSettings
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.settings.GlobalSettingsRemoteDataSource

/**
 * Реализация [GlobalSettingsRemoteDataSource]
 *
 * @param api [GlobalSettingsApi]
 * @param apiMapper Mapper [GlobalSettingsApiMapper]
 */
internal class GlobalSettingsRemoteDataSourceImpl(
    private val api: GlobalSettingsApi,
    private val apiMapper: GlobalSettingsApiMapper
) : GlobalSettingsRemoteDataSource {

    /**
     * A mapping error falls inside the same block as a request error.
     */
    override suspend fun getGlobalSettings(): Result<GlobalSettings> = coRunCatching {
        apiMapper.mapToDomain(api.getGlobalSettings())
    }
}
