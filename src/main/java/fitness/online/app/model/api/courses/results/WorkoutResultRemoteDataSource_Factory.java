/*
 * A Dagger-style provider that builds a WorkoutResultRemoteDataSource from three injected
 * providers: the course API, the Realm trainings data source and the workout result mapper.
 */
package fitness.online.app.model.api.courses.results;

import dagger.internal.Provider;

import fitness.online.app.core.network.internal.feature.priletec.CoursePrileTecApi;
import fitness.online.app.core.network.internal.feature.priletec.WorkoutResultApiMapper;
import fitness.online.app.data.local.RealmTrainingsDataSource;

public final class WorkoutResultRemoteDataSource_Factory implements Provider {
  private Provider<CoursePrileTecApi> apiProvider;

  private Provider<RealmTrainingsDataSource> realmTrainingsDataSourceProvider;

  private Provider<WorkoutResultApiMapper> apiMapperProvider;

  public WorkoutResultRemoteDataSource_Factory(
      Provider<CoursePrileTecApi> apiProvider,
      Provider<RealmTrainingsDataSource> realmTrainingsDataSourceProvider,
      Provider<WorkoutResultApiMapper> apiMapperProvider) {
    this.apiProvider = apiProvider;
    this.realmTrainingsDataSourceProvider = realmTrainingsDataSourceProvider;
    this.apiMapperProvider = apiMapperProvider;
  }

  @Override
  public final Object get() {
    // Dependencies are resolved and passed by position in constructor order, so changing that
    // constructor's parameters needs the same change here; no instance is cached, so each get()
    // returns a new data source.
    CoursePrileTecApi api = apiProvider.get();
    RealmTrainingsDataSource realmTrainingsDataSource = realmTrainingsDataSourceProvider.get();
    WorkoutResultApiMapper apiMapper = apiMapperProvider.get();
    return new WorkoutResultRemoteDataSource(
        api,
        realmTrainingsDataSource,
        apiMapper
    );
  }
}
