/*
 * Lets Java code call the suspending HandbookRepository through ordinary blocking methods, each
 * wrapping one repository call in runBlocking. The calling thread waits for the result, so these
 * methods should not run on a thread that must stay responsive. Nullable single-item results come
 * back as Optional, and lists come back unchanged.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookCategory
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.feature.handbook.domain.model.HandbookFaq
import fitness.online.app.feature.handbook.domain.model.HandbookPharmacy
import fitness.online.app.feature.handbook.domain.model.HandbookProduct
import fitness.online.app.feature.handbook.domain.model.HandbookSportFood
import kotlinx.coroutines.runBlocking
import java.util.Optional

/**
 * Обёртка над [HandbookRepository] для использования в Java-коде.
 */
class HandbookRepositoryJava(private val repository: HandbookRepository) {

    /**
     * runBlocking holds the thread until the suspend call returns and rethrows any exception the
     * call throws. The same holds for every method below.
     */
    fun getAllCategories(): List<HandbookCategory> = runBlocking { repository.getAllCategories() }

    fun getCategories(parentCategoryId: Long?): List<HandbookCategory> =
            runBlocking { repository.getCategories(parentCategoryId) }

    /**
     * A null from the repository becomes Optional.empty(), so Java callers check isPresent()
     * instead of testing for null.
     */
    fun getCategory(categoryId: Long): Optional<HandbookCategory> =
            Optional.ofNullable(runBlocking { repository.getCategory(categoryId) })

    fun getExercise(exerciseId: Long): Optional<HandbookExercise> =
            Optional.ofNullable(runBlocking { repository.getExercise(exerciseId) })

    fun getExerciseIdsWithAlternatives(exerciseId: Long): List<Long> =
            runBlocking { repository.getExerciseIdsWithAlternatives(exerciseId) }

    fun getExercises(): List<HandbookExercise> = runBlocking { repository.getExercises() }

    /**
     * Both arguments go to the repository as given, null included. What a null query or category
     * means is decided there.
     */
    fun getExercises(query: String?, categoryId: Long?): List<HandbookExercise> =
            runBlocking { repository.getExercises(query, categoryId) }

    fun getFaq(faqId: Long): Optional<HandbookFaq> =
            Optional.ofNullable(runBlocking { repository.getFaq(faqId) })

    fun getFaqs(): List<HandbookFaq> = runBlocking { repository.getFaqs() }

    fun getPharmacies(cityId: Long?): List<HandbookPharmacy> =
            runBlocking { repository.getPharmacies(cityId) }

    fun getPharmacy(pharmacyId: Long): Optional<HandbookPharmacy> =
            Optional.ofNullable(runBlocking { repository.getPharmacy(pharmacyId) })

    fun getProductById(productId: Long): Optional<HandbookProduct> =
            Optional.ofNullable(runBlocking { repository.getProductById(productId) })

    /**
     * Unlike the other single-item lookups, this one returns the nullable result directly instead
     * of wrapping it in Optional.
     */
    fun getRootCategory(categoryPostType: HandbookCategoryPostType): HandbookCategory? =
            runBlocking { repository.getRootCategory(categoryPostType) }

    /**
     * Always passes null as the repository argument, so Java callers cannot supply a value here.
     */
    fun getSportFoods(): List<HandbookSportFood> =
            runBlocking { repository.getSportFoods(null) }
}
