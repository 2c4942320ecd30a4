package fitness.online.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import fitness.online.app.activity.editCourse.EditCourseActivity;
import fitness.online.app.activity.introduction.IntroductionPageFragment;
import fitness.online.app.activity.introduction.IntroductionPageFragment_MembersInjector;
import fitness.online.app.activity.introduction.IntroductionPrefsHelper;
import fitness.online.app.activity.main.MainActivity;
import fitness.online.app.activity.main.fragment.analytics.AnalyticsFragment;
import fitness.online.app.activity.main.fragment.analytics.AnalyticsViewModel;
import fitness.online.app.activity.main.fragment.analytics.AnalyticsViewModel_HiltModules;
import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsFragment;
import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsModule;
import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsModule_ProvideCourseHolderFactory;
import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsModule_ProvideMeasurementChartWidgetBuilderFactory;
import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsModule_ProvidePieChartWidgetBuilderFactory;
import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsModule_ProvidePieChartWidgetPrefsBuilderFactory;
import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsModule_ProvideTrainingCalendarWidgetBuilderFactory;
import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsModule_ProvideTrainingCalendarWidgetPrefsHelperFactory;
import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsModule_ProvideWorkoutChartWidgetBuilderFactory;
import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsModule_ProvideWorkoutChartWidgetPrefsBuilderFactory;
import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsViewModel;
import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsViewModel_HiltModules;
import fitness.online.app.activity.main.fragment.charts.measurements.MeasurementsChartFragment;
import fitness.online.app.activity.main.fragment.charts.measurements.MeasurementsChartFragment_MembersInjector;
import fitness.online.app.activity.main.fragment.measurements.CreateOrEditMeasurementFragment;
import fitness.online.app.activity.main.fragment.measurements.CreateOrEditMeasurementFragment_MembersInjector;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.CourseHolder;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.TrainingDashboardFragment;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.TrainingDashboardFragment_MembersInjector;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget.PieWidgetSettingsFragment;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget.PieWidgetSettingsFragment_MembersInjector;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragment;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragment_MembersInjector;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarWidgetBuilder;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarWidgetPrefsHelper;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartWidgetBuilder;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetBuilder;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetPrefsHelper;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetBuilder;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetPrefsHelper;
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment;
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment_MembersInjector;
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragment;
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragment_MembersInjector;
import fitness.online.app.activity.measure.MeasuresActivity;
import fitness.online.app.activity.onboarding.OnboardingActivity;
import fitness.online.app.activity.onboarding.OnboardingFragment;
import fitness.online.app.activity.onboarding.OnboardingFragment_MembersInjector;
import fitness.online.app.activity.onboarding.OnboardingWizard;
import fitness.online.app.activity.onboarding.health.OnboardingHealthFragment;
import fitness.online.app.activity.onboarding.health.OnboardingHealthFragment_MembersInjector;
import fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel;
import fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel_HiltModules;
import fitness.online.app.activity.onboarding.health.warn.OnboardingHealthWarnFragment;
import fitness.online.app.activity.onboarding.health.warn.OnboardingHealthWarnFragment_MembersInjector;
import fitness.online.app.activity.selectorParameters.SelectorParametersActivity;
import fitness.online.app.activity.selectorParameters.fragment.SelectorParametersFragment;
import fitness.online.app.activity.selectorParameters.fragment.SelectorParametersFragment_MembersInjector;
import fitness.online.app.activity.workoutResults.WorkoutResultsActivity;
import fitness.online.app.activity.workoutResults.fragment.PrileTecFragment;
import fitness.online.app.activity.workoutResults.fragment.bottomsheet.ActivityTrackingInfoBottomSheet;
import fitness.online.app.activity.workoutResults.fragment.bottomsheet.ActivityTrackingInfoBottomSheet_MembersInjector;
import fitness.online.app.chat.fragments.messages.worker.MessagesSyncWorker;
import fitness.online.app.chat.service.util.DefaultNetworkService;
import fitness.online.app.data.domain.chart.MeasurementsChartCase;
import fitness.online.app.data.local.RealmSessionDataSource;
import fitness.online.app.data.local.RealmTrainingsDataSource;
import fitness.online.app.data.local.SyncStorage;
import fitness.online.app.data.remote.PercentSyncPrefsHelper;
import fitness.online.app.data.remote.TrainingCourseSharedDataSource;
import fitness.online.app.data.repository.MeasurementsRepository;
import fitness.online.app.data.repository.UserStatsRepository;
import fitness.online.app.di.AppModule;
import fitness.online.app.di.AppModule_ProvideApplicationContextFactory;
import fitness.online.app.di.AppModule_ProvideDefaultNetworkServiceFactory;
import fitness.online.app.di.AppModule_ProvideIntroductionPrefsHelperFactory;
import fitness.online.app.di.AppModule_ProvideOnboardingWizardFactory;
import fitness.online.app.di.AppModule_ProvidePercentSyncPrefsHelperFactory;
import fitness.online.app.di.AppModule_ProvideRealmSessionDataSourceFactory;
import fitness.online.app.di.AppModule_ProvideRealmTrainingsDataSourceFactory;
import fitness.online.app.di.AppModule_ProvideResourcesFactory;
import fitness.online.app.di.AppModule_ProvideSharedPreferencesFactory;
import fitness.online.app.di.AppModule_ProvideSyncStorageFactory;
import fitness.online.app.di.AppModule_ProvideUserStatsRepositoryFactory;
import fitness.online.app.di.GoogleHealthModule;
import fitness.online.app.di.GoogleHealthModule_ProvideGoogleHealthDataManagerFactory;
import fitness.online.app.di.GoogleHealthModule_ProvideGoogleHealthPermissionsHandlerFactory;
import fitness.online.app.di.GoogleHealthModule_ProvideGoogleHealthProviderFactory;
import fitness.online.app.di.MeasurementsModule;
import fitness.online.app.di.MeasurementsModule_ProvideMeasurementsChartCaseFactory;
import fitness.online.app.di.MeasurementsModule_ProvideMeasurementsRepositoryFactory;
import fitness.online.app.di.NetworkModule;
import fitness.online.app.di.NetworkModule_ProvideCoursesApiFactory;
import fitness.online.app.fit.google.health.GoogleHealthDataManager;
import fitness.online.app.fit.google.health.GoogleHealthPermissionsHandler;
import fitness.online.app.fit.google.health.GoogleHealthProvider;
import fitness.online.app.model.api.CoursesApi;
import fitness.online.app.util.bottomSheet.BaseBottomSheetDialogFragment;
import fitness.online.app.util.trainings.sync.TrainingHistoryWorker;

import java.util.Map;
import java.util.Set;

/**
 * Dagger component for BaseApplication. It holds the application-wide providers and creates the
 * activity-retained, activity, fragment and ViewModel components. Each of those keeps references
 * to its parents.
 */
public final class DaggerBaseApplication_HiltComponents_SingletonC {
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Collects the modules for SingletonCImpl. Only the application context module is required from
   * the caller.
   */
  public static final class Builder {
    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private GoogleHealthModule googleHealthModule;

    private MeasurementsModule measurementsModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.b(applicationContextModule);
      return this;
    }

    /**
     * Only ApplicationContextModule has a setter. AppModule, GoogleHealthModule,
     * MeasurementsModule and NetworkModule are therefore always fresh default instances created
     * here.
     */
    public BaseApplication_HiltComponents.SingletonC build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Fails unless applicationContextModule(...) was called. Every binding that needs a Context
      // (id 3) depends on it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (googleHealthModule == null) {
        this.googleHealthModule = new GoogleHealthModule();
      }
      if (measurementsModule == null) {
        this.measurementsModule = new MeasurementsModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Argument order must match the SingletonCImpl constructor, which takes
      // ApplicationContextModule second.
      return new SingletonCImpl(appModule, applicationContextModule, googleHealthModule, measurementsModule, networkModule);
    }
  }

  /**
   * Application-wide component. Provider fields are filled once in initialize and read by
   * SwitchingProvider, by the child components and by the fragment injectors.
   */
  private static final class SingletonCImpl extends BaseApplication_HiltComponents.SingletonC {
    private final AppModule appModule;

    private final MeasurementsModule measurementsModule;

    private final GoogleHealthModule googleHealthModule;

    private final NetworkModule networkModule;

    private final ApplicationContextModule applicationContextModule;

    /**
     * Passed to every SwitchingProvider so that get() can reach the modules and the other provider
     * fields.
     */
    private final SingletonCImpl singletonCImpl = this;

    private Provider<SyncStorage> syncStorageProvider;

    private Provider<Object> trainingHistoryWorkerFactory;

    private Provider<Context> contextProvider;

    private Provider<DefaultNetworkService> defaultNetworkServiceProvider;

    private Provider<GoogleHealthDataManager> googleHealthDataManagerProvider;

    private Provider<MeasurementsRepository> measurementsRepositoryProvider;

    private Provider<MeasurementsChartCase> measurementsChartCaseProvider;

    private Provider<IntroductionPrefsHelper> introductionPrefsHelperProvider;

    private Provider<UserStatsRepository> userStatsRepositoryProvider;

    private Provider<GoogleHealthProvider> googleHealthProviderProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<CoursesApi> coursesApiProvider;

    private Provider<RealmTrainingsDataSource> realmTrainingsDataSourceProvider;

    private Provider<PercentSyncPrefsHelper> percentSyncPrefsHelperProvider;

    private Provider<TrainingCourseSharedDataSource> trainingCourseSharedDataSourceProvider;

    private Provider<OnboardingWizard> onboardingWizardProvider;

    private Provider<Object> messagesSyncWorkerFactory;

    private Provider<GoogleHealthPermissionsHandler> googleHealthPermissionsHandlerProvider;

    private Provider<RealmSessionDataSource> realmSessionDataSourceProvider;

    private Provider<Resources> resourcesProvider;

    private SingletonCImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        GoogleHealthModule googleHealthModuleParam, MeasurementsModule measurementsModuleParam,
        NetworkModule networkModuleParam) {
      // The module fields are set before initialize, so they are in place whenever a
      // SwitchingProvider's get() reads them.
      this.appModule = appModuleParam;
      this.measurementsModule = measurementsModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.googleHealthModule = googleHealthModuleParam;
      this.networkModule = networkModuleParam;
      initialize(appModuleParam, applicationContextModuleParam, googleHealthModuleParam, measurementsModuleParam, networkModuleParam);
    }

    /**
     * Builds a new HiltWorkerFactory from the worker map on each call. Here injectApplication is
     * its only caller.
     */
    private HiltWorkerFactory getWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(getWorkerAssistedFactoryMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final GoogleHealthModule googleHealthModuleParam,
        final MeasurementsModule measurementsModuleParam, final NetworkModule networkModuleParam) {
      // Each SwitchingProvider reads the fields it depends on only when get() runs, so every field
      // must be assigned before the first get(). Nothing in this method calls get(). The order
      // still puts dependencies before the things that use them: the Context (id 3) comes before
      // SyncStorage (id 2), and SyncStorage comes before the TrainingHistoryWorker factory (id 1).
      // The two worker factories use SingleCheck, which caches the first instance without locking.
      // A race can build the anonymous factory twice, but it keeps no fields of its own, so either
      // copy serves.
      this.messagesSyncWorkerFactory = SingleCheck.provider(new SwitchingProvider<Object>(singletonCImpl, 0));
      this.contextProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 3));
      this.syncStorageProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 2));
      this.trainingHistoryWorkerFactory = SingleCheck.provider(new SwitchingProvider<Object>(singletonCImpl, 1));
      this.defaultNetworkServiceProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 4));
      this.measurementsRepositoryProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 6));
      this.measurementsChartCaseProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 5));
      this.googleHealthProviderProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 8));
      this.googleHealthPermissionsHandlerProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 9));
      this.googleHealthDataManagerProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 7));
      this.introductionPrefsHelperProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 10));
      this.userStatsRepositoryProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 11));
      this.percentSyncPrefsHelperProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 13));
      this.coursesApiProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 14));
      this.realmTrainingsDataSourceProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 15));
      this.trainingCourseSharedDataSourceProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 12));
      this.sharedPreferencesProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 17));
      this.onboardingWizardProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 16));
      this.realmSessionDataSourceProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 18));
      this.resourcesProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, 19));
    }

    private BaseApplication injectApplication(BaseApplication instance) {
      // Hands the application the WorkManager factory for the two workers listed in
      // getWorkerAssistedFactoryMap.
      BaseApplication_MembersInjector.injectWorkerFactory(instance, getWorkerFactory());
      return instance;
    }

    @Override
    public void inject(BaseApplication baseApplication) {
      injectApplication(baseApplication);
    }

    @Override
    public Set<Boolean> a() {
      return ImmutableSet.B();
    }

    @Override
    public ActivityRetainedComponentBuilder c() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> getWorkerAssistedFactoryMap() {
      // Keys are the workers' fully qualified class names and must match them exactly. If
      // MessagesSyncWorker or TrainingHistoryWorker is moved or renamed and this string is not
      // updated, that worker has no entry here. ImmutableMap.of throws IllegalArgumentException on
      // duplicate keys, so each worker needs its own distinct name. The raw casts are needed
      // because both fields are typed Provider<Object>.
      return ImmutableMap.of("fitness.online.app.chat.fragments.messages.worker.MessagesSyncWorker", (javax.inject.Provider) messagesSyncWorkerFactory, "fitness.online.app.util.trainings.sync.TrainingHistoryWorker", (javax.inject.Provider) trainingHistoryWorkerFactory);
    }

    /**
     * A single class serves every binding of this component, selected by id, in place of one
     * provider class per binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id fixed in initialize picks the branch here, and the result is cast to T without a
        // check. An id paired with a field of the wrong type fails only later, with
        // ClassCastException where the value is used. Ids 0 to 19 are used; any other id ends in
        // the AssertionError below.
        switch (id) {
          case 0: // fitness.online.app.chat.fragments.messages.worker.MessagesSyncWorker_AssistedFactory 
          return (T) new WorkerAssistedFactory() {
            @Override
            public MessagesSyncWorker create(Context context, WorkerParameters parameters) {
              return new MessagesSyncWorker(context, parameters);
            }
          };

          case 1: // fitness.online.app.util.trainings.sync.TrainingHistoryWorker_AssistedFactory 
          return (T) new WorkerAssistedFactory() {
            @Override
            public TrainingHistoryWorker create(Context context, WorkerParameters parameters) {
              // SyncStorage is fetched each time a worker is created, not when the factory is
              // built. The factory itself holds no storage reference.
              return new TrainingHistoryWorker(context, parameters, singletonCImpl.syncStorageProvider.get());
            }
          };

          case 2: // fitness.online.app.data.local.SyncStorage 
          return (T) AppModule_ProvideSyncStorageFactory.provideSyncStorage(singletonCImpl.appModule, singletonCImpl.contextProvider.get());

          case 3: // android.content.Context 
          // The Context comes from whichever ApplicationContextModule was passed to the Builder.
          // build() refuses to proceed when none was given.
          return (T) AppModule_ProvideApplicationContextFactory.provideApplicationContext(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule));

          case 4: // fitness.online.app.chat.service.util.DefaultNetworkService 
          return (T) AppModule_ProvideDefaultNetworkServiceFactory.provideDefaultNetworkService(singletonCImpl.appModule, singletonCImpl.contextProvider.get());

          case 5: // fitness.online.app.data.domain.chart.MeasurementsChartCase 
          return (T) MeasurementsModule_ProvideMeasurementsChartCaseFactory.provideMeasurementsChartCase(singletonCImpl.measurementsModule, singletonCImpl.measurementsRepositoryProvider.get());

          case 6: // fitness.online.app.data.repository.MeasurementsRepository 
          return (T) MeasurementsModule_ProvideMeasurementsRepositoryFactory.provideMeasurementsRepository(singletonCImpl.measurementsModule, singletonCImpl.syncStorageProvider.get());

          case 7: // fitness.online.app.fit.google.health.GoogleHealthDataManager 
          // Needs both GoogleHealthProvider (id 8) and the permissions handler (id 9), and the
          // handler is itself built from id 8. These Google Health bindings must not come to
          // depend on one another in a loop.
          return (T) GoogleHealthModule_ProvideGoogleHealthDataManagerFactory.provideGoogleHealthDataManager(singletonCImpl.googleHealthModule, singletonCImpl.googleHealthProviderProvider.get(), singletonCImpl.googleHealthPermissionsHandlerProvider.get());

          case 8: // fitness.online.app.fit.google.health.GoogleHealthProvider 
          return (T) GoogleHealthModule_ProvideGoogleHealthProviderFactory.provideGoogleHealthProvider(singletonCImpl.googleHealthModule, singletonCImpl.contextProvider.get());

          case 9: // fitness.online.app.fit.google.health.GoogleHealthPermissionsHandler 
          return (T) GoogleHealthModule_ProvideGoogleHealthPermissionsHandlerFactory.provideGoogleHealthPermissionsHandler(singletonCImpl.googleHealthModule, singletonCImpl.googleHealthProviderProvider.get());

          case 10: // fitness.online.app.activity.introduction.IntroductionPrefsHelper 
          return (T) AppModule_ProvideIntroductionPrefsHelperFactory.provideIntroductionPrefsHelper(singletonCImpl.appModule, singletonCImpl.contextProvider.get());

          case 11: // fitness.online.app.data.repository.UserStatsRepository 
          return (T) AppModule_ProvideUserStatsRepositoryFactory.provideUserStatsRepository(singletonCImpl.appModule, singletonCImpl.syncStorageProvider.get());

          case 12: // fitness.online.app.data.remote.TrainingCourseSharedDataSource 
          // Built through its own constructor rather than a module method, with arguments in that
          // constructor's order. Its first get() also resolves SyncStorage (id 2),
          // PercentSyncPrefsHelper (id 13), CoursesApi (id 14) and RealmTrainingsDataSource (id
          // 15). SyncStorage and PercentSyncPrefsHelper in turn need the Context (id 3).
          return (T) new TrainingCourseSharedDataSource(singletonCImpl.syncStorageProvider.get(), singletonCImpl.percentSyncPrefsHelperProvider.get(), singletonCImpl.coursesApiProvider.get(), singletonCImpl.realmTrainingsDataSourceProvider.get());

          case 13: // fitness.online.app.data.remote.PercentSyncPrefsHelper 
          return (T) AppModule_ProvidePercentSyncPrefsHelperFactory.providePercentSyncPrefsHelper(singletonCImpl.appModule, singletonCImpl.contextProvider.get());

          case 14: // fitness.online.app.model.api.CoursesApi 
          return (T) NetworkModule_ProvideCoursesApiFactory.provideCoursesApi(singletonCImpl.networkModule);

          case 15: // fitness.online.app.data.local.RealmTrainingsDataSource 
          return (T) AppModule_ProvideRealmTrainingsDataSourceFactory.provideRealmTrainingsDataSource(singletonCImpl.appModule);

          case 16: // fitness.online.app.activity.onboarding.OnboardingWizard 
          return (T) AppModule_ProvideOnboardingWizardFactory.provideOnboardingWizard(singletonCImpl.appModule, singletonCImpl.sharedPreferencesProvider.get());

          case 17: // android.content.SharedPreferences 
          return (T) AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(singletonCImpl.appModule, singletonCImpl.contextProvider.get());

          case 18: // fitness.online.app.data.local.RealmSessionDataSource 
          return (T) AppModule_ProvideRealmSessionDataSourceFactory.provideRealmSessionDataSource(singletonCImpl.appModule);

          case 19: // android.content.res.Resources 
          return (T) AppModule_ProvideResourcesFactory.provideResources(singletonCImpl.appModule, singletonCImpl.contextProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.b(savedStateHandleHolder);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ActivityRetainedC build() {
      // Fails unless savedStateHandleHolder(...) was called first.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Component kept across an activity's configuration changes. It parents ActivityCImpl and,
   * through ActivityCImpl, the ViewModel components.
   */
  private static final class ActivityRetainedCImpl extends BaseApplication_HiltComponents.ActivityRetainedC {
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The only binding in this component; id 0 is the one case in its SwitchingProvider.
      this.activityRetainedLifecycleProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder a() {
      // Every call returns a new builder tied to this retained component. All activity components
      // built from it share this ActivityRetainedCImpl.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle b() {
      return activityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.a();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.b(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.b(viewModelLifecycle);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ViewModelC build() {
      // Both the SavedStateHandle and the ViewModelLifecycle must be set before build(). If either
      // is absent, build() fails here.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // A new StatisticsModule is created for each ViewModelC, so no two ViewModel components
      // share a module object.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, new StatisticsModule(), savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Component for one group of ViewModels. It holds the statistics helpers and the three ViewModel
   * providers, and reaches singleton bindings through singletonCImpl.
   */
  private static final class ViewModelCImpl extends BaseApplication_HiltComponents.ViewModelC {
    private final SavedStateHandle savedStateHandle;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final SingletonCImpl singletonCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private final StatisticsModule statisticsModule;

    private Provider<AnalyticsViewModel> analyticsViewModelProvider;

    private Provider<OnboardingHealthViewModel> onboardingHealthViewModelProvider;

    private Provider<CourseHolder> courseHolderProvider;

    private Provider<TrainingCalendarWidgetPrefsHelper> trainingCalendarWidgetPrefsHelperProvider;

    private Provider<TrainingCalendarWidgetBuilder> trainingCalendarWidgetBuilderProvider;

    private Provider<PieChartWidgetBuilder> pieChartWidgetBuilderProvider;

    private Provider<PieChartWidgetPrefsHelper.Builder> pieChartWidgetPrefsBuilderProvider;

    private Provider<WorkoutChartWidgetBuilder> workoutChartWidgetBuilderProvider;

    private Provider<WorkoutChartWidgetPrefsHelper.Builder> workoutChartWidgetPrefsBuilderProvider;

    private Provider<MeasurementChartWidgetBuilder> measurementChartWidgetBuilderProvider;

    private Provider<StatisticsViewModel> statisticsViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, StatisticsModule statisticsModuleParam,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      this.statisticsModule = statisticsModuleParam;
      initialize(statisticsModuleParam, savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final StatisticsModule statisticsModuleParam,
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The three ViewModel providers are not wrapped, so each get() constructs a new ViewModel.
      // The helper providers between them are assigned before the StatisticsViewModel provider (id
      // 2) that reads them.
      this.analyticsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.onboardingHealthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.courseHolderProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3));
      this.trainingCalendarWidgetPrefsHelperProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5));
      this.trainingCalendarWidgetBuilderProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4));
      this.pieChartWidgetBuilderProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6));
      this.pieChartWidgetPrefsBuilderProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7));
      this.workoutChartWidgetBuilderProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8));
      this.workoutChartWidgetPrefsBuilderProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9));
      this.measurementChartWidgetBuilderProvider = DoubleCheck.a(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10));
      this.statisticsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> a() {
      // Keys are the class-name strings from LazyClassKeyProvider, not Class objects. They must
      // match the ViewModel class names and the three keys in ActivityCImpl.getViewModelKeys.
      return LazyClassKeyMap.of(ImmutableMap.of(LazyClassKeyProvider.analyticsViewModel, (javax.inject.Provider) analyticsViewModelProvider, LazyClassKeyProvider.onboardingHealthViewModel, (javax.inject.Provider) onboardingHealthViewModelProvider, LazyClassKeyProvider.statisticsViewModel, (javax.inject.Provider) statisticsViewModelProvider
      ));
    }

    @Override
    public Map<Class<?>, Object> b() {
      return ImmutableMap.k();
    }

    private static final class LazyClassKeyProvider {
      /**
       * These strings repeat those in ActivityCImpl.LazyClassKeyProvider. A renamed ViewModel
       * needs both copies updated, or the two maps stop agreeing.
       */
      static String analyticsViewModel = "fitness.online.app.activity.main.fragment.analytics.AnalyticsViewModel";

      static String onboardingHealthViewModel = "fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel";

      static String statisticsViewModel = "fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsViewModel";
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // fitness.online.app.activity.main.fragment.analytics.AnalyticsViewModel 
          // Receives this component's SavedStateHandle, which is the handle passed to its builder.
          return (T) new AnalyticsViewModel(viewModelCImpl.savedStateHandle);

          case 1: // fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel 
          return (T) new OnboardingHealthViewModel(singletonCImpl.googleHealthProviderProvider.get(), singletonCImpl.googleHealthPermissionsHandlerProvider.get(), singletonCImpl.realmSessionDataSourceProvider.get());

          case 2: // fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsViewModel 
          // Eleven arguments, in the order of the constructor's parameters. Resources,
          // RealmTrainingsDataSource, UserStatsRepository and MeasurementsChartCase come from the
          // singleton component. The other seven come from this ViewModel component, so a new
          // ViewModelC builds its own.
          return (T) new StatisticsViewModel(singletonCImpl.resourcesProvider.get(), viewModelCImpl.courseHolderProvider.get(), singletonCImpl.realmTrainingsDataSourceProvider.get(), singletonCImpl.userStatsRepositoryProvider.get(), singletonCImpl.measurementsChartCaseProvider.get(), viewModelCImpl.trainingCalendarWidgetBuilderProvider.get(), viewModelCImpl.pieChartWidgetBuilderProvider.get(), viewModelCImpl.pieChartWidgetPrefsBuilderProvider.get(), viewModelCImpl.workoutChartWidgetBuilderProvider.get(), viewModelCImpl.workoutChartWidgetPrefsBuilderProvider.get(), viewModelCImpl.measurementChartWidgetBuilderProvider.get());

          case 3: // fitness.online.app.activity.main.fragment.trainings.courses.training.page.CourseHolder 
          // CourseHolder is built from the shared application Context. StatisticsModule is per
          // ViewModelC, not singleton.
          return (T) StatisticsModule_ProvideCourseHolderFactory.provideCourseHolder(viewModelCImpl.statisticsModule, singletonCImpl.contextProvider.get());

          case 4: // fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarWidgetBuilder 
          // Needs TrainingCalendarWidgetPrefsHelper (id 5) from this same component, together with
          // the application Resources.
          return (T) StatisticsModule_ProvideTrainingCalendarWidgetBuilderFactory.provideTrainingCalendarWidgetBuilder(viewModelCImpl.statisticsModule, singletonCImpl.resourcesProvider.get(), viewModelCImpl.trainingCalendarWidgetPrefsHelperProvider.get());

          case 5: // fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarWidgetPrefsHelper 
          return (T) StatisticsModule_ProvideTrainingCalendarWidgetPrefsHelperFactory.provideTrainingCalendarWidgetPrefsHelper(viewModelCImpl.statisticsModule, singletonCImpl.contextProvider.get());

          case 6: // fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetBuilder 
          return (T) StatisticsModule_ProvidePieChartWidgetBuilderFactory.providePieChartWidgetBuilder(viewModelCImpl.statisticsModule);

          case 7: // fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetPrefsHelper.Builder 
          return (T) StatisticsModule_ProvidePieChartWidgetPrefsBuilderFactory.providePieChartWidgetPrefsBuilder(viewModelCImpl.statisticsModule, singletonCImpl.contextProvider.get());

          case 8: // fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetBuilder 
          return (T) StatisticsModule_ProvideWorkoutChartWidgetBuilderFactory.provideWorkoutChartWidgetBuilder(viewModelCImpl.statisticsModule);

          case 9: // fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetPrefsHelper.Builder 
          return (T) StatisticsModule_ProvideWorkoutChartWidgetPrefsBuilderFactory.provideWorkoutChartWidgetPrefsBuilder(viewModelCImpl.statisticsModule, singletonCImpl.contextProvider.get());

          case 10: // fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartWidgetBuilder 
          return (T) StatisticsModule_ProvideMeasurementChartWidgetBuilderFactory.provideMeasurementChartWidgetBuilder(viewModelCImpl.statisticsModule);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.b(activity);
      return this;
    }

    /**
     * Fails unless activity(...) was called.
     */
    @Override
    public BaseApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Component for one activity. It creates fragment components and the ViewModel factory for that
   * activity.
   */
  private static final class ActivityCImpl extends BaseApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory a() {
      // Every call builds a fresh ViewModelCBuilder. Each ViewModel component made through this
      // factory therefore gets its own StatisticsModule and its own SavedStateHandle.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Must list the same three class-name keys as ViewModelCImpl.a(), which supplies the
      // providers for these keys. A new ViewModel needs an entry in both.
      return LazyClassKeyMap.of(ImmutableMap.of(LazyClassKeyProvider.analyticsViewModel, AnalyticsViewModel_HiltModules.KeyModule.provide(), LazyClassKeyProvider.onboardingHealthViewModel, OnboardingHealthViewModel_HiltModules.KeyModule.provide(), LazyClassKeyProvider.statisticsViewModel, StatisticsViewModel_HiltModules.KeyModule.provide()));
    }

    @Override
    public FragmentComponentBuilder h() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * These activities receive no injected members. The overrides exist only to satisfy the
     * ActivityC type.
     */
    @Override
    public void inject(OnboardingActivity activityParam) {
    }

    @Override
    public void inject(MeasuresActivity activityParam) {
    }

    @Override
    public void inject(MainActivity activityParam) {
    }

    @Override
    public void inject(EditCourseActivity activityParam) {
    }

    @Override
    public void inject(WorkoutResultsActivity activityParam) {
    }

    @Override
    public void inject(SelectorParametersActivity activityParam) {
    }

    private static final class LazyClassKeyProvider {
      static String analyticsViewModel = "fitness.online.app.activity.main.fragment.analytics.AnalyticsViewModel";

      static String onboardingHealthViewModel = "fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel";

      static String statisticsViewModel = "fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsViewModel";
    }
  }

  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.b(fragment);
      return this;
    }

    /**
     * Fails unless fragment(...) was called.
     */
    @Override
    public BaseApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Component for one fragment. It injects the members listed in the helpers below, all taken from
   * singleton providers.
   */
  private static final class FragmentCImpl extends BaseApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory a() {
      // Fragments reuse their activity's factory, so they see the same ViewModel keys and the same
      // retained component.
      return activityCImpl.a();
    }

    @Override
    public void inject(ExerciseHistoryPagerFragment exerciseHistoryPagerFragment) {
      injectExerciseHistoryPagerFragment(exerciseHistoryPagerFragment);
    }

    @Override
    public void inject(DayExercisesFragment dayExercisesFragment) {
      injectDayExercisesFragment(dayExercisesFragment);
    }

    @Override
    public void inject(PieWidgetSettingsFragment pieWidgetSettingsFragment) {
      injectPieWidgetSettingsFragment(pieWidgetSettingsFragment);
    }

    /**
     * No members are injected into these fragment types.
     */
    @Override
    public void inject(BaseBottomSheetDialogFragment baseBottomSheetDialogFragment) {
    }

    @Override
    public void inject(StatisticsFragment statisticsFragment) {
    }

    @Override
    public void inject(OnboardingHealthWarnFragment onboardingHealthWarnFragment) {
      injectOnboardingHealthWarnFragment(onboardingHealthWarnFragment);
    }

    @Override
    public void inject(MeasurementsChartFragment measurementsChartFragment) {
      injectMeasurementsChartFragment(measurementsChartFragment);
    }

    @Override
    public void inject(OnboardingFragment onboardingFragment) {
      injectOnboardingFragment(onboardingFragment);
    }

    @Override
    public void inject(CreateOrEditMeasurementFragment createOrEditMeasurementFragment) {
      injectCreateOrEditMeasurementFragment(createOrEditMeasurementFragment);
    }

    @Override
    public void inject(TrainingDashboardFragment trainingDashboardFragment) {
      injectTrainingDashboardFragment(trainingDashboardFragment);
    }

    @Override
    public void inject(TrainingDaysFragment trainingDaysFragment) {
      injectTrainingDaysFragment(trainingDaysFragment);
    }

    @Override
    public void inject(OnboardingHealthFragment onboardingHealthFragment) {
      injectOnboardingHealthFragment(onboardingHealthFragment);
    }

    @Override
    public void inject(ActivityTrackingInfoBottomSheet activityTrackingInfoBottomSheet) {
      injectActivityTrackingInfoBottomSheet(activityTrackingInfoBottomSheet);
    }

    @Override
    public void inject(PrileTecFragment prileTecFragment) {
    }

    @Override
    public void inject(AnalyticsFragment analyticsFragment) {
    }

    @Override
    public void inject(IntroductionPageFragment introductionPageFragment) {
      injectIntroductionPageFragment(introductionPageFragment);
    }

    @Override
    public void inject(SelectorParametersFragment selectorParametersFragment) {
      injectSelectorParametersFragment(selectorParametersFragment);
    }

    private OnboardingHealthWarnFragment injectOnboardingHealthWarnFragment(
        OnboardingHealthWarnFragment instance) {
      // Both values come from GoogleHealthProvider (id 8), either directly or through the handler
      // (id 9), which is itself built from id 8.
      OnboardingHealthWarnFragment_MembersInjector.injectGoogleHealthProvider(instance, singletonCImpl.googleHealthProviderProvider.get());
      OnboardingHealthWarnFragment_MembersInjector.injectGoogleHealthPermissionsHandler(instance, singletonCImpl.googleHealthPermissionsHandlerProvider.get());
      return instance;
    }

    private PieWidgetSettingsFragment injectPieWidgetSettingsFragment(
        PieWidgetSettingsFragment instance) {
      PieWidgetSettingsFragment_MembersInjector.injectUserStatsRepository(instance, singletonCImpl.userStatsRepositoryProvider.get());
      return instance;
    }

    private SelectorParametersFragment injectSelectorParametersFragment(
        SelectorParametersFragment instance) {
      SelectorParametersFragment_MembersInjector.injectGoogleHealthDataManager(instance, singletonCImpl.googleHealthDataManagerProvider.get());
      return instance;
    }

    /**
     * Five fields are set in sequence. The trainingCourseSharedDataSource get() can also build
     * that source's four dependencies, so the first injection of this fragment may carry much of
     * the first-time construction work.
     */
    private TrainingDashboardFragment injectTrainingDashboardFragment(
        TrainingDashboardFragment instance) {
      TrainingDashboardFragment_MembersInjector.injectIntroductionPrefsHelper(instance, singletonCImpl.introductionPrefsHelperProvider.get());
      TrainingDashboardFragment_MembersInjector.injectUserStatsRepository(instance, singletonCImpl.userStatsRepositoryProvider.get());
      TrainingDashboardFragment_MembersInjector.injectMeasurementsChartCase(instance, singletonCImpl.measurementsChartCaseProvider.get());
      TrainingDashboardFragment_MembersInjector.injectTrainingCourseSharedDataSource(instance, singletonCImpl.trainingCourseSharedDataSourceProvider.get());
      TrainingDashboardFragment_MembersInjector.injectRealmTrainingsDataSource(instance, singletonCImpl.realmTrainingsDataSourceProvider.get());
      return instance;
    }

    private TrainingDaysFragment injectTrainingDaysFragment(TrainingDaysFragment instance) {
      TrainingDaysFragment_MembersInjector.injectTrainingCourseSharedDataSource(instance, singletonCImpl.trainingCourseSharedDataSourceProvider.get());
      return instance;
    }

    private ActivityTrackingInfoBottomSheet injectActivityTrackingInfoBottomSheet(
        ActivityTrackingInfoBottomSheet instance) {
      ActivityTrackingInfoBottomSheet_MembersInjector.injectGoogleHealthProvider(instance, singletonCImpl.googleHealthProviderProvider.get());
      return instance;
    }

    private CreateOrEditMeasurementFragment injectCreateOrEditMeasurementFragment(
        CreateOrEditMeasurementFragment instance) {
      CreateOrEditMeasurementFragment_MembersInjector.injectGoogleHealthDataManager(instance, singletonCImpl.googleHealthDataManagerProvider.get());
      return instance;
    }

    private DayExercisesFragment injectDayExercisesFragment(DayExercisesFragment instance) {
      // The same SyncStorage field also feeds MeasurementsRepository, UserStatsRepository and
      // TrainingHistoryWorker.
      DayExercisesFragment_MembersInjector.injectSyncStorage(instance, singletonCImpl.syncStorageProvider.get());
      return instance;
    }

    private ExerciseHistoryPagerFragment injectExerciseHistoryPagerFragment(
        ExerciseHistoryPagerFragment instance) {
      ExerciseHistoryPagerFragment_MembersInjector.injectIntroductionPrefsHelper(instance, singletonCImpl.introductionPrefsHelperProvider.get());
      return instance;
    }

    private IntroductionPageFragment injectIntroductionPageFragment(
        IntroductionPageFragment instance) {
      // DefaultNetworkService is built from the application Context (id 4 needs id 3).
      IntroductionPageFragment_MembersInjector.injectDefaultNetworkService(instance, singletonCImpl.defaultNetworkServiceProvider.get());
      return instance;
    }

    private MeasurementsChartFragment injectMeasurementsChartFragment(
        MeasurementsChartFragment instance) {
      MeasurementsChartFragment_MembersInjector.injectMeasurementsChartCase(instance, singletonCImpl.measurementsChartCaseProvider.get());
      return instance;
    }

    private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
      // OnboardingWizard needs SharedPreferences (id 17), which needs the Context (id 3). All
      // three may be built on this call.
      OnboardingFragment_MembersInjector.injectOnboardingWizard(instance, singletonCImpl.onboardingWizardProvider.get());
      return instance;
    }

    private OnboardingHealthFragment injectOnboardingHealthFragment(
        OnboardingHealthFragment instance) {
      OnboardingHealthFragment_MembersInjector.injectGoogleHealthProvider(instance, singletonCImpl.googleHealthProviderProvider.get());
      OnboardingHealthFragment_MembersInjector.injectGoogleHealthPermissionsHandler(instance, singletonCImpl.googleHealthPermissionsHandlerProvider.get());
      return instance;
    }
  }
}
