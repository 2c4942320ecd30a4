package fitness.online.app.api

import fitness.online.app.core.config.BuildConfigProvider
import okhttp3.Interceptor

/**
 * Provides build information
 */
class BuildConfigProviderImpl : BuildConfigProvider {

    /**
     * Build version name
     */
    override val versionName = "2.27.0"

    /**
     * Chucker's interceptor; the library records traffic only where its full artifact is packaged.
     */
    override fun createChuckerInterceptor(factory: ChuckerInterceptorFactory): Interceptor =
        factory.buildInterceptor()
}
