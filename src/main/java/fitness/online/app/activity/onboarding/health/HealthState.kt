/*
 * Holds the screen's only state, Initial, which carries no data.
 */
package fitness.online.app.activity.onboarding.health

sealed class HealthState {

  /**
   * Начальное состояние
   */
  data object Initial : HealthState()
}
