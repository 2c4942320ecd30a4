package fitness.online.app.activity.main.fragment.editPost

import org.orbitmvi.orbit.syntax.Syntax

/**
 * Обновляет прогресс сохранения видео
 *
 * @param progress прогресс сохранения видео
 */
internal suspend fun Syntax<ViewState, ViewEffect>.changeTopProgress(progress: Int) {
    // The progress value is passed on unchanged, with no range check here.
    postSideEffect(ViewEffect.ChangeTopProgress(progress = progress))
}
