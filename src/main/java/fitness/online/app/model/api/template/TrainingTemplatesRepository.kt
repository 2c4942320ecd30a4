/*
 * Keeps training templates and related course data in local storage and reads templates back from
 * it. refreshTemplates fetches templates from the course API, maps the response into course
 * details and passes them to saveTrainingCoursesDetails. That method writes courses, invoices,
 * short user records and templates to their stores. refreshTemplates then reads every stored
 * template back in sorted order and pairs them with the template groups from the response. The
 * groups are returned but not stored here.
 */
package fitness.online.app.model.api.template

import fitness.online.app.core.domain.model.training.template.TemplateDifficultyLevel
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.core.domain.model.training.template.TrainingTemplateGroup
import fitness.online.app.data.local.invoices.ServiceInvoicesRepository
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.database.api.TrainingCoursesLocalDataSource
import fitness.online.app.database.api.TrainingTemplateLocalDataSource
import fitness.online.app.model.api.courses.CourseApi
import fitness.online.app.model.api.courses.CoursesApiMapper
import fitness.online.app.model.api.courses.TrainingCoursesDetails
import kotlinx.coroutines.runBlocking

class TrainingTemplatesRepository(
    private val localDataSource: TrainingTemplateLocalDataSource,
    private val courseApi: CourseApi,
    private val coursesLocalDataSource: TrainingCoursesLocalDataSource,
    private val usersRepository: UsersRepository,
    private val coursesApiMapper: CoursesApiMapper,
    private val serviceInvoicesRepository: ServiceInvoicesRepository
) {

    suspend fun saveTrainingCoursesDetails(details: TrainingCoursesDetails) {
        // listOfNotNull drops a null singleCourse, so only the list courses are saved in that
        // case.
        coursesLocalDataSource.saveCourses(details.courses + listOfNotNull(details.singleCourse))
        serviceInvoicesRepository.saveInvoices(details.invoices)
        usersRepository.saveUsersShort(details.users)
        localDataSource.saveTemplates(details.templates)
    }

    suspend fun getAllTemplates(): List<TrainingTemplate> {
        // Sorts by weight, then by id to break ties; weights 1 and 1 with ids 7 and 3 put id 3
        // first.
        return localDataSource.getAllTemplates().sortedWith(compareBy<TrainingTemplate> { it.weight }.thenBy { it.id })
    }

    suspend fun getTemplateById(id: Long): TrainingTemplate? {
        return localDataSource.getTemplateById(id)
    }

    /**
     * Uses runBlocking, so the calling thread waits until the local read completes.
     */
    @Deprecated(message = "Don`t use")
    fun getTemplateByIdBlocking(id: Long): TrainingTemplate? = runBlocking { localDataSource.getTemplateById(id) }

    suspend fun getTemplatesByIds(ids: List<Long>): List<TrainingTemplate> {
        return localDataSource.getTemplatesByIds(ids)
    }

    suspend fun refreshTemplates(withGenderFilter: Boolean): Pair<List<TrainingTemplate>, List<TrainingTemplateGroup>> {
        // The request carries the gender flag and the levels string built by
        // TemplateDifficultyLevel.
        val response = courseApi.getCourseTemplates(withGenderFilter, TemplateDifficultyLevel.levelsAsString())
        val templates = coursesApiMapper.mapCoursesResponseToDomain(response)
        saveTrainingCoursesDetails(templates)
        // The returned templates are everything stored locally after the save, not only those in
        // this response.
        return getAllTemplates() to templates.templateGroups
    }

    suspend fun saveTemplates(trainingTemplates: List<TrainingTemplate>) = localDataSource.saveTemplates(trainingTemplates)
}
