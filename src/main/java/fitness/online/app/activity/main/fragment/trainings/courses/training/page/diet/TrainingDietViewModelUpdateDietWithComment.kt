/*
 * Runs the comment-saving stage between showLoading and clearLoading, passing any failure to
 * handleError.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import fitness.online.app.core.extensions.coRunCatching

fun TrainingDietViewModel.updateDietWithComment() = intent {
    showLoading()
    coRunCatching { updateDietWithCommentStage() }.onFailure { handleError(it) }
    clearLoading()
}
