package fitness.online.app.model.api.courses

import fitness.online.app.core.domain.model.converter.InstantStringConverter
import fitness.online.app.core.domain.model.training.course.CourseStatus
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.model.api.template.TemplatesApiMapper
import fitness.online.app.model.api.user.UserApiMapper
import fitness.online.app.model.pojo.legacy.common.order.ServiceInvoiceDto
import fitness.online.app.model.pojo.legacy.common.trainings.CourseStatusEnum
import fitness.online.app.model.pojo.legacy.common.trainings.CoursesResponseDto
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingCourseDto

import timber.log.Timber

class CoursesApiMapper(
    private val instantStringConverter: InstantStringConverter,
    private val templatesApiMapper: TemplatesApiMapper,
    private val userApiMapper: UserApiMapper
) {

    /**
     * Stats are copied field by field; users are passed to UserApiMapper as a whole list.
     */
    fun mapCourseReferralInfoToDomain(responseDto: CourseReferralInfoDto): CourseReferralInfo {
        return CourseReferralInfo(
            sharedCourseStats = responseDto.sharedCourseStats.map {
                SharedCourseStats(
                    userId = it.userId,
                    resultsCount = it.resultsCount
                )
            },
            users = responseDto.users.let(userApiMapper::mapToDomainShort)
        )
    }

    /**
     * For the course field, let(::mapToDomain) resolves to the single-DTO overload, so
     * singleCourse is null both when the field is absent and when mapping it failed.
     */
    fun mapCoursesResponseToDomain(responseDto: CoursesResponseDto): TrainingCoursesDetails {
        return TrainingCoursesDetails(
            courses = responseDto.courses.orEmpty().let(::mapToDomain),
            singleCourse = responseDto.course?.let(::mapToDomain),
            users = responseDto.users.orEmpty().let(userApiMapper::mapToDomainShort),
            invoices = responseDto.invoices?.map(ServiceInvoiceDto::toDomain).orEmpty(),
            templates = responseDto.templates.orEmpty().let(templatesApiMapper::mapToDomain),
            templateGroups = responseDto.templateGroups.orEmpty()
                .let(templatesApiMapper::mapGroupsToDomain),
        )
    }

    /**
     * Any exception thrown while building the course is logged with its id and turns into null.
     * createdAt goes through the require converter, while the other dates use the nullable one.
     */
    fun mapToDomain(course: TrainingCourseDto): TrainingCourse? = runCatching {
        TrainingCourse(
            id = course.id,
            name = course.name ?: course.also {
                Timber.w("No course name found for ${course.id}")
            }.name.orEmpty(),
            mission = course.mission,
            templateId = course.templateId,
            courseStatus = course.courseStatus.parseCourseStatus(),
            createdAt = instantStringConverter.requireFromStringToInstant(course.createdAt),
            isPharmacyAvailable = course.pharmacyAvailable == true,
            isSportFoodAvailable = course.sportFoodAvailable == true,
            isTrainingDaysAvailable = course.trainingDaysAvailable == true,
            isDietAvailable = course.dietAvailable == true,
            executedExercisesCount = course.executedExercises,
            invoiceId = course.invoiceId,
            length = course.length,
            progressResetAt = instantStringConverter.fromStringToInstant(course.progressResetAt),
            schedule = course.schedule,
            cyclicScheduleStartOn = instantStringConverter.fromStringToInstant(course.cyclicScheduleStartOn),
            cyclicScheduleWorkoutDays = course.cyclicScheduleWorkoutDays,
            cyclicScheduleRestDays = course.cyclicScheduleRestDays,
            isFavourite = course.favourite == true,
            activeTo = instantStringConverter.fromStringToInstant(course.activeTo),
        )
    }.onFailure {
        Timber.e(it, "Failed to map course with id=${course.id}")
    }.getOrNull()

    /**
     * Courses that failed to map are dropped: three DTOs, one of which throws, give a list of two.
     */
    fun mapToDomain(courses: List<TrainingCourseDto>): List<TrainingCourse> =
        courses.mapNotNull { course ->
            mapToDomain(course)
        }

    /**
     * The when has no else branch, so adding a CourseStatusEnum constant will not compile until it
     * is mapped here.
     */
    private fun CourseStatusEnum.parseCourseStatus(): CourseStatus = when (this) {
        CourseStatusEnum.NOT_EDITABLE -> CourseStatus.NOT_EDITABLE
        CourseStatusEnum.DRAFT -> CourseStatus.DRAFT
        CourseStatusEnum.PUBLISHED -> CourseStatus.PUBLISHED
        CourseStatusEnum.DELETED -> CourseStatus.DELETED
        CourseStatusEnum.RECEIVED -> CourseStatus.RECEIVED
        CourseStatusEnum.BLOCKED -> CourseStatus.BLOCKED
        CourseStatusEnum.READ -> CourseStatus.READ
    }

    // Unknown or missing statuses fall back to NOT_EDITABLE
    private fun String?.parseCourseStatus(): CourseStatus = try {
        // Input is uppercased before valueOf, so "draft" gives DRAFT; a name with no matching
        // constant makes valueOf throw, and the catch handles that case.
        this
            ?.uppercase()
            ?.let { CourseStatusEnum.valueOf(it).parseCourseStatus() }
            ?: CourseStatus.NOT_EDITABLE
    } catch (e: Exception) {
        CourseStatus.NOT_EDITABLE
    }
}
