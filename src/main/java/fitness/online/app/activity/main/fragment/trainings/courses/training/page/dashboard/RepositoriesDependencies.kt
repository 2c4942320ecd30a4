/*
 * Groups seven repositories into one value so they can be handed over as a single dependency.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard

import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.model.api.courses.results.PrileTecRepository

/**
 * Only holds references set at construction; it has no behaviour of its own.
 */
class RepositoriesDependencies(
    val activeUserRepository: ActiveUserRepository,
    val trainingDaysRepository: TrainingDaysRepository,
    val prileTecRepository: PrileTecRepository,
    val usersRepository: UsersRepository,
    val trainingCoursesRepository: TrainingCoursesRepository,
    val handbookRepository: HandbookRepository,
    val activeCourseRepository: ActiveCourseRepository
)
