/*
 * Saves the edited comment as the diet's common advice, skipping the request when it is unchanged.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import kotlinx.coroutines.flow.update

suspend fun TrainingDietViewModel.updateDietWithCommentStage() {
    val adviceOld = getDiet().commonAdvices
    val adviceNew = getDomainState().comment
    if (adviceOld == adviceNew) return
    val diet = dietInteractor.updateDietWithComment(getDiet().dietId, adviceNew).getOrThrow()
    // Null advice in the returned diet becomes an empty comment.
    domainStateFlow.update { it.copy(loadingState = LoadingStateType.None, diet = diet, comment = diet.commonAdvices ?: "") }
}
