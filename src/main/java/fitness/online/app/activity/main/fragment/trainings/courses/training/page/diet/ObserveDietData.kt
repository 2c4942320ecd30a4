/*
 * Collects the course's diet flow and skips null emissions. For each diet it loads the referenced
 * handbook products and stores the diet, products and comment in the domain state in one update.
 * It then clears loading. An exception thrown upstream, including a failed product load, goes to
 * handleError, and collection ends.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

internal suspend fun TrainingDietViewModel.observeDietData() {
    this.dietInteractor.observeDietByCourseId(this.inputData.courseId)
        .filterNotNull()
        .onEach { diet ->
            // Load the handbook products referenced by every meal of the diet
            val productIds = diet.meals.flatMap { meal -> meal.products.map { product -> product.handbookProductId } }
            // getOrThrow turns a failed result into an exception, which the catch operator below
            // receives.
            val handbookProducts = this.dietInteractor.loadHandbookProducts(productIds).getOrThrow()
            while (true) {
                val stateFlow = this.domainStateFlow
                val expect = stateFlow.value
                if (stateFlow.compareAndSet(
                        expect,
                        expect.copy(diet = diet, handbookProducts = handbookProducts, comment = diet.commonAdvices ?: "")
                    )
                ) {
                    break
                }
            }
            clearLoading()
        }
        .catch { throwable -> handleError(throwable) }
        .collect()
}
