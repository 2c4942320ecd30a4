package fitness.online.app.activity.addCourse

/**
 * ShowError equality uses Throwable.equals, identity unless overridden, so separate errors never
 * compare equal.
 */
sealed interface ViewEffect : SideEffect {

  /**
   * Нужно обновить вкладку тренировок
   */
  data object RefreshTrainingTab : ViewEffect

  /**
   * Показать ошибку что нельхя добавить программу
   * если есть активная
   */
  data object ShowFinishActiveTrainingError : ViewEffect

  data object ShowNotClientError : ViewEffect

  /**
   * Показать ошибку
   */
  data class ShowError(val error: Throwable) : ViewEffect

  data object ShowCloseDialog : ViewEffect
}
