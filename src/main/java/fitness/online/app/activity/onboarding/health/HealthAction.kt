package fitness.online.app.activity.onboarding.health

/**
 * Inputs the fragment sends to OnboardingHealthViewModel through obtainAction.
 */
sealed class HealthAction {

  /**
   * Экран успешно создан
   */
  data object OnScreenCreated: HealthAction()

  /**
   * Разрешения успешно получены
   */
  data object OnPermissionsGranted: HealthAction()

  /**
   * Необходимо запросить разрешения
   */
  data object RequestPermissions: HealthAction()

  /**
   * Необходимо открыть варнинг
   */
  data object OpenWarnScreen: HealthAction()
}
