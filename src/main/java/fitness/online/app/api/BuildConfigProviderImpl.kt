package fitness.online.app.api

import fitness.online.app.core.config.BuildConfigProvider

/**
 * Provides build information
 */
class BuildConfigProviderImpl : BuildConfigProvider {

    /**
     * Build version name
     */
    override val versionName = "2.27.0"
}
