/*
 * Writes a downloaded handbook into the local data source: it stores the version, then goes
 * through categories, filter tags, tags, exercises, products, sport foods, pharmacies, FAQs and
 * product tags in that order. For most collections, a Published item is mapped to an entity and
 * inserted in one batch, and any other item is deleted by its id. Exercises also get their grouped
 * muscle loads and, in some cases, analytics already stored locally. Product tags skip the status
 * check.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.core.network.legacy.handbook.HandbookDto
import fitness.online.app.core.network.legacy.handbook.HandbookStatusDto
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductIngredientEntity

internal suspend fun HandbookRepositoryImpl.saveHandbookData(dto: HandbookDto) {
    // The version is written before any entity, so it is already set when the collections are
    // processed.
    localDataSourceProvider.requireDataSource().setHandbookVersion(dto.version)

    // Deletes run inside mapNotNull, one call per unpublished id, so they all finish before the
    // insertCategories batch. The same pattern repeats for every collection below except product
    // tags.
    val categories = dto.categories.mapNotNull { categoryDto ->
        if (categoryDto.status == HandbookStatusDto.Published) {
            mapper.mapToCategoryEntity(categoryDto)
        } else {
            localDataSourceProvider.requireDataSource().deleteCategoryById(categoryDto.id)
            null
        }
    }
    localDataSourceProvider.requireDataSource().insertCategories(categories)

    val filterTags = dto.filterTags.mapNotNull { filterTagDto ->
        if (filterTagDto.status == HandbookStatusDto.Published) {
            mapper.mapToFilterTagEntity(filterTagDto)
        } else {
            localDataSourceProvider.requireDataSource().deleteFilterTagById(filterTagDto.id)
            null
        }
    }
    localDataSourceProvider.requireDataSource().insertFilterTags(filterTags)

    val tags = dto.tags.mapNotNull { tagDto ->
        if (tagDto.status == HandbookStatusDto.Published) {
            mapper.mapToTagEntity(tagDto)
        } else {
            localDataSourceProvider.requireDataSource().deleteTagById(tagDto.id)
            null
        }
    }
    localDataSourceProvider.requireDataSource().insertTags(tags)

    // Both maps are keyed by exercise id. An id missing from either map becomes an empty list when
    // the exercise entity is built.
    val muscleLoadPiecharts = groupExerciseMuscleLoadsById(dto.muscleLoadPiecharts)
    val muscleLoadMuscles = groupExerciseMuscleLoadsById(dto.muscleLoadMuscles)

    // Published exercises that lack pie chart or muscle loads
    val exerciseIds = dto.exercises
        .filter { exerciseDto -> exerciseDto.status == HandbookStatusDto.Published }
        .filterNot { exerciseDto ->
            val hasPieMuscleLoads = muscleLoadPiecharts[exerciseDto.id].isNullOrEmpty()
                .not() && muscleLoadMuscles[exerciseDto.id].isNullOrEmpty()
                .not()
            hasPieMuscleLoads
        }
        .map { exerciseDto -> exerciseDto.id }
    // When every published exercise has both kinds of load, no ids remain and the local query is
    // skipped.
    val exerciseAnalytics = if (exerciseIds.isEmpty()) {
        emptyMap()
    } else {
        localDataSourceProvider.requireDataSource().getExercisesByIds(exerciseIds)
            .associate { relation -> relation.id to relation.analytics }
    }
    val exercises = dto.exercises.mapNotNull { exerciseDto ->
        if (exerciseDto.status == HandbookStatusDto.Published) {
            mapper.mapToExerciseEntity(
                dto = exerciseDto,
                pieChartLoads = muscleLoadPiecharts[exerciseDto.id] ?: emptyList(),
                muscleLoads = muscleLoadMuscles[exerciseDto.id] ?: emptyList(),
                existingAnalytics = exerciseAnalytics[exerciseDto.id]
            )
        } else {
            localDataSourceProvider.requireDataSource().deleteExerciseById(exerciseDto.id)
            null
        }
    }
    localDataSourceProvider.requireDataSource().insertExercises(exercises)

    val products = dto.products.mapNotNull { productDto ->
        if (productDto.status == HandbookStatusDto.Published) {
            // Ingredient rows are inserted one product at a time, before that product's own entity
            // is inserted at the end. The insert call happens even when a product has an empty
            // ingredient list.
            productDto.ingredients.map { ingredientDto ->
                HandbookProductIngredientEntity(
                    productId = productDto.id,
                    ingredientProductId = ingredientDto.postProductId,
                    weight = ingredientDto.weight
                )
            }.run { localDataSourceProvider.requireDataSource().insertProductIngredients(this) }
            mapper.mapToProductEntity(productDto)
        } else {
            localDataSourceProvider.requireDataSource().deleteProductById(productDto.id)
            null
        }
    }
    localDataSourceProvider.requireDataSource().insertProducts(products)

    val sportFoods = dto.sportFoods.mapNotNull { sportFoodDto ->
        if (sportFoodDto.status == HandbookStatusDto.Published) {
            mapper.mapToSportFoodEntity(sportFoodDto)
        } else {
            localDataSourceProvider.requireDataSource().deleteSportFoodById(sportFoodDto.id)
            null
        }
    }
    localDataSourceProvider.requireDataSource().insertSportFoods(sportFoods)

    val pharmacies = dto.pharmacies.mapNotNull { pharmacyDto ->
        if (pharmacyDto.status == HandbookStatusDto.Published) {
            mapper.mapToPharmacyEntity(pharmacyDto)
        } else {
            localDataSourceProvider.requireDataSource().deletePharmacyById(pharmacyDto.id)
            null
        }
    }
    localDataSourceProvider.requireDataSource().insertPharmacies(pharmacies)

    val faqs = dto.faqs.mapNotNull { faqDto ->
        if (faqDto.status == HandbookStatusDto.Published) {
            mapper.mapToFaqEntity(faqDto)
        } else {
            localDataSourceProvider.requireDataSource().deleteFaqById(faqDto.id)
            null
        }
    }
    localDataSourceProvider.requireDataSource().insertFaqs(faqs)

    // No status filter applies here. Only a null result from mapToProductTagEntity leaves a tag
    // out of the insert.
    val productTags = dto.productTags.mapNotNull(mapper::mapToProductTagEntity)
    localDataSourceProvider.requireDataSource().insertProductTags(productTags)
}
