/*
 * Supplies TrainingTemplatesRepository instances that draw on local template storage, the course
 * API, local training-course storage, the users repository, a courses API mapper and the service
 * invoices repository. The six providers are held in final fields and resolved together, in
 * constructor order, each time get() runs. Every call builds a new repository, and this factory
 * caches none of the collaborators.
 */
package fitness.online.app.model.api.template;

import dagger.internal.Provider;

import fitness.online.app.data.local.invoices.ServiceInvoicesRepository;
import fitness.online.app.data.repository.users.UsersRepository;
import fitness.online.app.database.api.TrainingCoursesLocalDataSource;
import fitness.online.app.database.api.TrainingTemplateLocalDataSource;
import fitness.online.app.model.api.courses.CourseApi;
import fitness.online.app.model.api.courses.CoursesApiMapper;

public final class TrainingTemplatesRepository_Factory
    implements Provider<TrainingTemplatesRepository> {
  /**
   * Local storage for templates, distinct from the courses store held in
   * coursesLocalDataSourceProvider below; the two go into separate argument positions.
   */
  private final Provider<TrainingTemplateLocalDataSource> localDataSourceProvider;

  private final Provider<CourseApi> courseApiProvider;

  private final Provider<TrainingCoursesLocalDataSource> coursesLocalDataSourceProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<CoursesApiMapper> coursesApiMapperProvider;

  private final Provider<ServiceInvoicesRepository> serviceInvoicesRepositoryProvider;

  public TrainingTemplatesRepository_Factory(
      Provider<TrainingTemplateLocalDataSource> localDataSourceProvider,
      Provider<CourseApi> courseApiProvider,
      Provider<TrainingCoursesLocalDataSource> coursesLocalDataSourceProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<CoursesApiMapper> coursesApiMapperProvider,
      Provider<ServiceInvoicesRepository> serviceInvoicesRepositoryProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.courseApiProvider = courseApiProvider;
    this.coursesLocalDataSourceProvider = coursesLocalDataSourceProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.coursesApiMapperProvider = coursesApiMapperProvider;
    this.serviceInvoicesRepositoryProvider = serviceInvoicesRepositoryProvider;
  }

  @Override
  public TrainingTemplatesRepository get() {
    // Argument order must match the repository constructor: template store, course API, course
    // store, users, course mapper, invoices.
    return new TrainingTemplatesRepository(localDataSourceProvider.get(), courseApiProvider.get(), coursesLocalDataSourceProvider.get(), usersRepositoryProvider.get(), coursesApiMapperProvider.get(), serviceInvoicesRepositoryProvider.get());
  }
}
