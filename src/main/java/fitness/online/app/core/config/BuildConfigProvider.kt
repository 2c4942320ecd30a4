package fitness.online.app.core.config

/**
 * Абстракция для получения информации из BuildConfig.
 */
interface BuildConfigProvider {

    /**
     * Имя версии приложения из BuildConfig.
     */
    val versionName: String
}
