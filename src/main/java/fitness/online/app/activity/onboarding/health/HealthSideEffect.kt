package fitness.online.app.activity.onboarding.health

/**
 * Navigation events that the fragment handles only while its view is started.
 */
sealed class HealthSideEffect {

  /**
   * Завершить онбординг
   */
  data object FinishOnboarding : HealthSideEffect()

  /**
   * Перейти на экран установки Health
   */
  data object OpenInstallScreen : HealthSideEffect()

  /**
   * Перейти на экран с варнингом
   */
  data object OpenWarnScreen : HealthSideEffect()
}
