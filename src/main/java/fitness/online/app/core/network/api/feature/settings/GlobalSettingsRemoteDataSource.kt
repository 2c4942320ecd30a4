/*
 * Declares one suspending call that fetches global settings inside a Result.
 */
package fitness.online.app.core.network.api.feature.settings

import fitness.online.app.core.domain.model.settings.GlobalSettings

interface GlobalSettingsRemoteDataSource {

    suspend fun getGlobalSettings(): Result<GlobalSettings>

}
