package fitness.online.app.activity.addCourse

/**
 * Extends SideEffect, so navigation and view effects share one stream.
 */
sealed interface Navigation : SideEffect {

  /**
   * Программа успешно добавлена
   */
  data object ProgramAdded : Navigation

  /**
   * Закрыть экран
   */
  data object CloseScreen : Navigation
}
