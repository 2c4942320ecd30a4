/*
 * Wraps the sport foods API calls for a course's sport food list, each body running in
 * coRunCatching, which produces the Result the caller receives. Every response DTO becomes a
 * domain CourseSportFood through the mapper. The course id is always passed to the mapper
 * explicitly, because the DTO carries none.
 */
package fitness.online.app.core.network.internal.feature.sportfood

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.sportfood.CourseSportFoodRemoteDataSource

class CourseSportFoodRemoteDataSourceImpl(
    private val sportFoodsApi: SportFoodsApi,
    private val mapper: CourseSportFoodsApiMapper,
) : CourseSportFoodRemoteDataSource {
    override suspend fun getSportFoodsByCourseId(
        courseId: Long
    ): Result<List<CourseHandbookItem.CourseSportFood>> = coRunCatching {
        val sportFoodsResponse = sportFoodsApi.getSportFoodsByCourseId(courseId)
        // A null sport_foods list yields an empty list rather than an error, and each entry is
        // tagged with the requested courseId.
        sportFoodsResponse.sportFoods
            ?.map { courseSportFood ->
                mapper.toDomain(
                    courseId = courseId,
                    dto = courseSportFood,
                )
            }
            .orEmpty()
    }

    override suspend fun createSportFood(
        food: CourseHandbookItem.CourseSportFood
    ): Result<CourseHandbookItem.CourseSportFood> = coRunCatching {
        val creationResponse = sportFoodsApi.createSportFood(
            courseId = food.courseId,
            sportFoodId = food.handbookId,
            comment = food.comment,
        )

        // Creation relies on the single sport_food field; when it is absent, the exception is
        // thrown inside coRunCatching, and its message reports food.itemId, which the create call
        // itself does not send.
        val sportFood = creationResponse.sportFood
            ?: throw IllegalArgumentException("Error to get sport food by id=${food.itemId}")

        mapper.toDomain(
            courseId = food.courseId,
            dto = sportFood,
        )
    }

    override suspend fun updateSportFood(
        food: CourseHandbookItem.CourseSportFood
    ): Result<CourseHandbookItem.CourseSportFood> = coRunCatching {
        // The update addresses the course entry by itemId and sends the new handbookId and
        // comment; the entry returned by the server, not the input, is what gets mapped.
        val response = sportFoodsApi.updateSportFood(
            courseId = food.courseId,
            courseSportFoodId = food.itemId,
            sportFoodId = food.handbookId,
            comment = food.comment,
        )

        val updatedSportFood = response.sportFood
            ?: throw IllegalArgumentException("Error to get sport food by id=${food.itemId}")

        mapper.toDomain(
            courseId = food.courseId,
            dto = updatedSportFood,
        )
    }

    override suspend fun deleteSportFood(
        courseId: Long,
        sportFoodId: Long
    ): Result<Unit> = coRunCatching {
        sportFoodsApi.deleteSportFoodById(
            courseId = courseId,
            sportFoodId = sportFoodId,
        )
    }
}
