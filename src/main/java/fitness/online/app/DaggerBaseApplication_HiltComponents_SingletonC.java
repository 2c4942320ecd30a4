package fitness.online.app;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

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

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Dagger component for BaseApplication, which is App. It holds the application-wide providers and
 * creates the activity-retained, activity, fragment and ViewModel components. Each of those keeps
 * references to its parents.
 */
public final class DaggerBaseApplication_HiltComponents_SingletonC {
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Collects the modules for SingletonCImpl. Only the application context module is required from
   * the caller; the app's own modules are Kotlin objects and need no instance.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public BaseApplication_HiltComponents.SingletonC build() {
      // Fails unless applicationContextModule(...) was called. Every binding that needs a Context
      // depends on it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Application-wide component. Provider fields are filled once in initialize and read by
   * SwitchingProvider, by the child components and by the injectors. Every binding is scoped to
   * this component: each type is built once, on its first get().
   */
  private static final class SingletonCImpl extends BaseApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    /**
     * Passed to every SwitchingProvider so that get() can reach the modules and the other provider
     * fields.
     */
    private final SingletonCImpl singletonCImpl = this;

    private Provider<Context> contextProvider;

    private Provider<fitness.online.app.common.navigation.RouterImpl> routerImplProvider;

    private Provider<fitness.online.app.common.navigation.Router> routerProvider;

    private Provider<fitness.online.app.util.PhoneAppContextHolder> phoneAppContextHolderProvider;

    private Provider<okhttp3.OkHttpClient> okHttpClientProvider;

    private Provider<fitness.online.app.util.coroutines.DefaultDispatcherProvider> defaultDispatcherProviderProvider;

    private Provider<fitness.online.app.util.coroutines.DispatcherProvider> dispatcherProviderProvider;

    private Provider<fitness.online.app.util.coroutines.AppIoScopeImpl> appIoScopeImplProvider;

    private Provider<fitness.online.app.util.coroutines.AppIoScope> appIoScopeProvider;

    private Provider<fitness.online.app.util.storage.ClearOnLogoutStorage> clearOnLogoutStorageProvider;

    private Provider<fitness.online.app.util.AppContextHolder> appContextHolderProvider;

    private Provider<android.content.ContentResolver> contentResolverProvider;

    private Provider<fitness.online.app.api.PhoneAppHeadersStorage> phoneAppHeadersStorageProvider;

    private Provider<fitness.online.app.api.BuildConfigProviderImpl> buildConfigProviderImplProvider;

    private Provider<fitness.online.app.core.config.BuildConfigProvider> buildConfigProviderProvider;

    private Provider<fitness.online.app.api.ChuckerInterceptorFactory> chuckerInterceptorFactoryProvider;

    private Provider<fitness.online.app.core.network.api.contracts.NetworkClientConfig> networkClientConfigProvider;

    private Provider<fitness.online.app.data.repository.active_user.ActiveUserStorage> activeUserStorageProvider;

    private Provider<fitness.online.app.database.core.AppAuthDatabase> appAuthDatabaseProvider;

    private Provider<fitness.online.app.database.data.user.core.dao.UsersCoreDao> usersCoreDaoProvider;

    private Provider<fitness.online.app.database.data.user.client.dao.UserClientsDao> userClientsDaoProvider;

    private Provider<fitness.online.app.database.data.user.core.dao.UsersCommonDetailsDao> usersCommonDetailsDaoProvider;

    private Provider<fitness.online.app.database.data.user.client.dao.UserSubscriptionsDao> userSubscriptionsDaoProvider;

    private Provider<fitness.online.app.database.data.user.core.UsersEntityMapper> usersEntityMapperProvider;

    private Provider<fitness.online.app.database.data.user.client.ClientsEntityMapper> clientsEntityMapperProvider;

    private Provider<fitness.online.app.database.data.user.client.ClientsLocalDataSource> clientsLocalDataSourceProvider;

    private Provider<fitness.online.app.database.data.user.trainer.dao.UserTrainersDao> userTrainersDaoProvider;

    private Provider<fitness.online.app.database.data.user.trainer.TrainersEntityMapper> trainersEntityMapperProvider;

    private Provider<fitness.online.app.database.data.user.trainer.TrainersLocalDataSource> trainersLocalDataSourceProvider;

    private Provider<fitness.online.app.database.core.AuthDatabase> authDatabaseProvider;

    private Provider<fitness.online.app.database.data.user.core.UsersLocalDataSourceImpl> usersLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.data.user.core.UsersLocalDataSource> usersLocalDataSourceProvider;

    private Provider<fitness.online.app.model.api.user.UsersApi> usersApiProvider;

    private Provider<fitness.online.app.model.api.UserAvatarApi> userAvatarApiProvider;

    private Provider<fitness.online.app.util.ResourcesFacade> resourcesFacadeProvider;

    private Provider<fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage> activeAppBaseUrlStorageProvider;

    private Provider<fitness.online.app.data.repository.users.SupportBotUserIdProvider> supportBotUserIdProviderProvider;

    private Provider<fitness.online.app.data.repository.users.SystemUsersRegistry> systemUsersRegistryProvider;

    private Provider<fitness.online.app.data.repository.users.UserTypeMapper> userTypeMapperProvider;

    private Provider<fitness.online.app.model.api.geo.GeoApiMapper> geoApiMapperProvider;

    private Provider<fitness.online.app.model.api.user.AlternativeAssetDtoMapper> alternativeAssetDtoMapperProvider;

    private Provider<fitness.online.app.model.api.user.UserApiMapper> userApiMapperProvider;

    private Provider<fitness.online.app.data.repository.users.UsersRemoteDataSource> usersRemoteDataSourceProvider;

    private Provider<fitness.online.app.data.repository.users.UsersRepositoryMapper> usersRepositoryMapperProvider;

    private Provider<fitness.online.app.data.repository.users.UsersRepository> usersRepositoryProvider;

    private Provider<fitness.online.app.data.repository.active_user.ActiveUserRepository> activeUserRepositoryProvider;

    private Provider<fitness.online.app.util.crashlytics.CrashlyticsFacadeImpl> crashlyticsFacadeImplProvider;

    private Provider<fitness.online.app.util.crashlytics.CrashlyticsFacade> crashlyticsFacadeProvider;

    private Provider<fitness.online.app.core.network.internal.client.interceptors.UserAgentHeaderProvider> userAgentHeaderProviderProvider;

    private Provider<fitness.online.app.core.network.internal.client.interceptors.AppHeadersInterceptor> appHeadersInterceptorProvider;

    private Provider<fitness.online.app.core.network.internal.client.interceptors.CrashlyticsLoggingInterceptor> crashlyticsLoggingInterceptorProvider;

    private Provider<fitness.online.app.AppForegroundObserver> appForegroundObserverProvider;

    private Provider<fitness.online.app.NetworkConnectionObserverImpl> networkConnectionObserverImplProvider;

    private Provider<fitness.online.app.core.connectivity.NetworkConnectionObserver> networkConnectionObserverProvider;

    private Provider<fitness.online.app.core.network.internal.client.interceptors.NetworkRetryOnConnectionInterceptor> networkRetryOnConnectionInterceptorProvider;

    private Provider<fitness.online.app.core.network.internal.client.interceptors.RetrofitInterceptorsFactory> retrofitInterceptorsFactoryProvider;

    private Provider<fitness.online.app.core.network.legacy.user.AuthUserApi> authUserApiProvider;

    private Provider<fitness.online.app.util.storage.BackupStorage> backupStorageProvider;

    private Provider<fitness.online.app.util.storage.EncryptedStorage> encryptedStorageProvider;

    private Provider<fitness.online.app.data.local.invoices.PaidInvoiceStatisticsRepository> paidInvoiceStatisticsRepositoryProvider;

    private Provider<fitness.online.app.core.network.internal.feature.muscles.MusclesApi> musclesApiProvider;

    private Provider<fitness.online.app.core.network.internal.feature.muscles.MusclesAnalyticsApiMapper> musclesAnalyticsApiMapperProvider;

    private Provider<fitness.online.app.core.network.internal.feature.muscles.MusclesAnalyticsRemoteDataSourceImpl> musclesAnalyticsRemoteDataSourceImplProvider;

    private Provider<fitness.online.app.core.network.api.feature.muscles.MusclesAnalyticsRemoteDataSource> musclesAnalyticsRemoteDataSourceProvider;

    private Provider<fitness.online.app.util.storage.PersistentBetweenSessionsStorage> persistentBetweenSessionsStorageProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsStorage> musclesAnalyticsStorageProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsCacheKeyGenerator> musclesAnalyticsCacheKeyGeneratorProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsRepository> musclesAnalyticsRepositoryProvider;

    private Provider<fitness.online.app.fcm.DeviceTokenRepository> deviceTokenRepositoryProvider;

    private Provider<fitness.online.app.data.local.SyncStorage> syncStorageProvider;

    private Provider<fitness.online.app.core.network.legacy.measurements.MeasurementsApi> measurementsApiProvider;

    private Provider<fitness.online.app.measurement.data.model.MeasurementApiMapper> measurementApiMapperProvider;

    private Provider<fitness.online.app.data.remote.RetrofitDataSource> retrofitDataSourceProvider;

    private Provider<fitness.online.app.measurement.data.MeasurementsRemoteDataSource> measurementsRemoteDataSourceProvider;

    private Provider<fitness.online.app.database.data.measurement.MeasurementDao> measurementDaoProvider;

    private Provider<fitness.online.app.database.data.measurement.MeasurementEntityMapper> measurementEntityMapperProvider;

    private Provider<fitness.online.app.database.data.measurement.MeasurementsLocalDataSourceImpl> measurementsLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.MeasurementsLocalDataSource> measurementsLocalDataSourceProvider;

    private Provider<fitness.online.app.measurement.data.MeasurementsListRemoteMediator> measurementsListRemoteMediatorProvider;

    private Provider<fitness.online.app.measurement.data.MeasurementsRepository> measurementsRepositoryProvider;

    private Provider<fitness.online.app.database.data.userstats.UserWorkoutStatisticDao> userWorkoutStatisticDaoProvider;

    private Provider<fitness.online.app.database.data.userstats.UserWorkoutStatisticsEntityMapper> userWorkoutStatisticsEntityMapperProvider;

    private Provider<fitness.online.app.database.data.userstats.UserWorkoutStatisticLocalDataSourceImpl> userWorkoutStatisticLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.UserWorkoutStatisticLocalDataSource> userWorkoutStatisticLocalDataSourceProvider;

    private Provider<fitness.online.app.core.network.internal.feature.userstats.UserWorkoutStatisticsApi> userWorkoutStatisticsApiProvider;

    private Provider<fitness.online.app.core.network.internal.feature.userstats.UserWorkoutStatisticsRemoteDataSourceImpl> userWorkoutStatisticsRemoteDataSourceImplProvider;

    private Provider<fitness.online.app.core.network.api.feature.userstats.UserWorkoutStatisticsRemoteDataSource> userWorkoutStatisticsRemoteDataSourceProvider;

    private Provider<java.time.Clock> clockProvider;

    private Provider<fitness.online.app.data.repository.userstats.UserWorkoutStatisticsRepository> userWorkoutStatisticsRepositoryProvider;

    private Provider<fitness.online.app.util.deeplink.DeepLinkHandler> deepLinkHandlerProvider;

    private Provider<fitness.online.app.database.data.training.course.TrainingCourseDao> trainingCourseDaoProvider;

    private Provider<fitness.online.app.database.data.training.course.TrainingCoursesLocalDataSourceImpl> trainingCoursesLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.TrainingCoursesLocalDataSource> trainingCoursesLocalDataSourceProvider;

    private Provider<fitness.online.app.model.api.courses.CourseApi> courseApiProvider;

    private Provider<fitness.online.app.core.domain.model.converter.InstantStringConverter> instantStringConverterProvider;

    private Provider<fitness.online.app.model.api.template.TemplatesApiMapper> templatesApiMapperProvider;

    private Provider<fitness.online.app.model.api.courses.CoursesApiMapper> coursesApiMapperProvider;

    private Provider<fitness.online.app.model.api.courses.TrainingCourseRemoteDataSource> trainingCourseRemoteDataSourceProvider;

    private Provider<fitness.online.app.database.data.training.template.TrainingTemplateDao> trainingTemplateDaoProvider;

    private Provider<fitness.online.app.database.data.training.template.TrainingTemplatesLocalDataSourceImpl> trainingTemplatesLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.TrainingTemplateLocalDataSource> trainingTemplateLocalDataSourceProvider;

    private Provider<fitness.online.app.database.data.invoice.ServiceInvoicesDao> serviceInvoicesDaoProvider;

    private Provider<fitness.online.app.database.data.invoice.ServiceInvoicesLocalDataSourceImpl> serviceInvoicesLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.ServiceInvoicesLocalDataSource> serviceInvoicesLocalDataSourceProvider;

    private Provider<fitness.online.app.model.api.InvoicesApi> invoicesApiProvider;

    private Provider<fitness.online.app.data.local.invoices.ServiceInvoicesRemoteDataSource> serviceInvoicesRemoteDataSourceProvider;

    private Provider<fitness.online.app.data.local.invoices.ServiceInvoicesRemoteMediator> serviceInvoicesRemoteMediatorProvider;

    private Provider<fitness.online.app.core.network.internal.feature.notifications.NotificationsApi> notificationsApiProvider;

    private Provider<fitness.online.app.core.network.internal.feature.notifications.NotificationsApiMapper> notificationsApiMapperProvider;

    private Provider<fitness.online.app.core.network.internal.feature.notifications.NotificationsRemoteDataSourceImpl> notificationsRemoteDataSourceImplProvider;

    private Provider<fitness.online.app.core.network.api.feature.notifications.NotificationsRemoteDataSource> notificationsRemoteDataSourceProvider;

    private Provider<fitness.online.app.util.iconNotifications.NotificationCountersStorage> notificationCountersStorageProvider;

    private Provider<fitness.online.app.util.iconNotifications.NotificationCountersRepository> notificationCountersRepositoryProvider;

    private Provider<fitness.online.app.data.local.invoices.ServiceInvoicesRepository> serviceInvoicesRepositoryProvider;

    private Provider<fitness.online.app.model.api.template.TrainingTemplatesRepository> trainingTemplatesRepositoryProvider;

    private Provider<fitness.online.app.activity.zenviLio.pagination.TrainingCourseInternalSyncIdStorage> trainingCourseInternalSyncIdStorageProvider;

    private Provider<fitness.online.app.activity.zenviLio.pagination.TrainingCoursesRemoteMediator> trainingCoursesRemoteMediatorProvider;

    private Provider<fitness.online.app.model.api.courses.TrainingCoursesRepository> trainingCoursesRepositoryProvider;
    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor> trainingDashboardInteractorProvider;
    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardDomainStateObserver> trainingDashboardDomainStateObserverProvider;
    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.training.domain.ResetCourseInteractor> resetCourseInteractorProvider;

    private Provider<fitness.online.app.model.api.courses.days.TrainingDaysApi> trainingDaysApiProvider;

    private Provider<fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesApiMapper> trainingDayExercisesApiMapperProvider;

    private Provider<fitness.online.app.model.api.courses.days.TrainingDaysApiMapper> trainingDaysApiMapperProvider;

    private Provider<fitness.online.app.model.api.courses.ExerciseCompletedSetsApiMapper> exerciseCompletedSetsApiMapperProvider;

    private Provider<fitness.online.app.model.api.courses.days.TrainingDayCourseApiMapper> trainingDayCourseApiMapperProvider;

    private Provider<fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDtoMapper> dayExerciseDtoMapperProvider;

    private Provider<fitness.online.app.model.api.courses.days.TrainingDayRemoteDataSource> trainingDayRemoteDataSourceProvider;

    private Provider<fitness.online.app.database.data.training.day.TrainingDayDao> trainingDayDaoProvider;

    private Provider<fitness.online.app.database.data.training.day.TrainingDayLocalDataSourceImpl> trainingDayLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.TrainingDaysLocalDataSource> trainingDaysLocalDataSourceProvider;

    private Provider<fitness.online.app.database.data.training.exercise.dao.TrainingDayExercisesDao> trainingDayExercisesDaoProvider;

    private Provider<fitness.online.app.database.data.training.exercise.dao.ExerciseAltRecommendationsDao> exerciseAltRecommendationsDaoProvider;

    private Provider<fitness.online.app.database.data.training.exercise.mapper.TrainingDayExercisesEntityMapper> trainingDayExercisesEntityMapperProvider;

    private Provider<fitness.online.app.database.data.training.exercise.TrainingDayExercisesLocalDataSourceImpl> trainingDayExercisesLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.TrainingDayExercisesLocalDataSource> trainingDayExercisesLocalDataSourceProvider;

    private Provider<fitness.online.app.database.data.training.completedSets.dao.PendingExerciseCompletedSetsDao> pendingExerciseCompletedSetsDaoProvider;

    private Provider<fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsDao> exerciseCompletedSetsDaoProvider;

    private Provider<fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsPagingDao> exerciseCompletedSetsPagingDaoProvider;

    private Provider<fitness.online.app.database.data.training.completedSets.ExerciseCompletedSetsEntityMapper> exerciseCompletedSetsEntityMapperProvider;

    private Provider<fitness.online.app.database.data.training.completedSets.ExerciseCompletedSetsLocalDataSourceImpl> exerciseCompletedSetsLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.ExerciseCompletedSetsLocalDataSource> exerciseCompletedSetsLocalDataSourceProvider;

    private Provider<fitness.online.app.database.data.training.TrainingDayCourseLocalDataSourceImpl> trainingDayCourseLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.TrainingDayCourseLocalDataSource> trainingDayCourseLocalDataSourceProvider;

    private Provider<fitness.online.app.model.api.courses.CourseCompletedSetsApi> courseCompletedSetsApiProvider;

    private Provider<fitness.online.app.util.locale.LocaleHelper> localeHelperProvider;

    private Provider<fitness.online.app.core.network.legacy.handbook.HandbookApi> handbookApiProvider;

    private Provider<fitness.online.app.feature.handbook.data.HandbookDataMapper> handbookDataMapperProvider;

    private Provider<fitness.online.app.feature.handbook.data.local.HandbookDatabaseFtsQueryNormalizer> handbookDatabaseFtsQueryNormalizerProvider;

    private Provider<fitness.online.app.feature.handbook.data.HandbookLocalDataSourceProvider> handbookLocalDataSourceProviderProvider;

    private Provider<fitness.online.app.feature.handbook.data.cache.HandbookMediaCacheLocalDataSource> handbookMediaCacheLocalDataSourceProvider;

    private Provider<fitness.online.app.feature.handbook.data.cache.downloader.HandbookImageCacheDownloader> handbookImageCacheDownloaderProvider;

    private Provider<fitness.online.app.core.network.legacy.handbook.HandbookMediaApi> handbookMediaApiProvider;

    private Provider<fitness.online.app.feature.handbook.data.cache.downloader.HandbookFileCacheDownloader> handbookFileCacheDownloaderProvider;

    private Provider<fitness.online.app.feature.handbook.data.cache.HandbookMediaCacheDownloadService> handbookMediaCacheDownloadServiceProvider;

    private Provider<fitness.online.app.feature.handbook.data.cache.HandbookMediaCacheRepositoryImpl> handbookMediaCacheRepositoryImplProvider;

    private Provider<fitness.online.app.feature.handbook.domain.HandbookMediaCacheRepository> handbookMediaCacheRepositoryProvider;

    private Provider<fitness.online.app.feature.handbook.data.HandbookRepositoryImpl> handbookRepositoryImplProvider;

    private Provider<fitness.online.app.feature.handbook.domain.HandbookRepository> handbookRepositoryProvider;

    private Provider<fitness.online.app.model.api.courses.ExerciseCompletedSetsRemoteDataSource> exerciseCompletedSetsRemoteDataSourceProvider;

    private Provider<fitness.online.app.database.api.ExerciseCompletedSetsPagingLocalDataSource> exerciseCompletedSetsPagingLocalDataSourceProvider;

    private Provider<fitness.online.app.model.api.courses.ExercisePendingCompletedSetsRepository> exercisePendingCompletedSetsRepositoryProvider;

    private Provider<androidx.work.WorkManager> workManagerProvider;

    private Provider<fitness.online.app.util.trainings.sync.PendingCompletedSetsSyncWorkerLauncher> pendingCompletedSetsSyncWorkerLauncherProvider;

    private Provider<fitness.online.app.model.api.courses.CompletedSetsRemoteMediator> completedSetsRemoteMediatorProvider;

    private Provider<fitness.online.app.model.api.courses.ExerciseCompletedSetSyncStorage> exerciseCompletedSetSyncStorageProvider;

    private Provider<fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository> exerciseCompletedSetsRepositoryProvider;

    private Provider<fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository> trainingDayExercisesRepositoryProvider;

    private Provider<fitness.online.app.data.repository.training.SwitchedPostExerciseStorageDataSource> switchedPostExerciseStorageDataSourceProvider;

    private Provider<fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseStorage> activeTrainingDayExerciseStorageProvider;

    private Provider<fitness.online.app.data.local.CourseSyncStorage> courseSyncStorageProvider;

    private Provider<fitness.online.app.data.local.TrainingDaysSyncStorage> trainingDaysSyncStorageProvider;

    private Provider<fitness.online.app.model.api.courses.days.TrainingDaysRepository> trainingDaysRepositoryProvider;

    private Provider<fitness.online.app.data.remote.TrainingCourseSharedDataSource> trainingCourseSharedDataSourceProvider;

    private Provider<fitness.online.app.database.data.billing.BillingDao> billingDaoProvider;

    private Provider<fitness.online.app.database.data.billing.BillingEntityMapper> billingEntityMapperProvider;

    private Provider<fitness.online.app.database.data.billing.BillingLocalDataSourceImpl> billingLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.BillingLocalDataSource> billingLocalDataSourceProvider;

    private Provider<fitness.online.app.data.local.BillingLegacyMapper> billingLegacyMapperProvider;

    private Provider<fitness.online.app.data.local.RoomBillingDataSource> roomBillingDataSourceProvider;

    private Provider<fitness.online.app.data.local.BillingDataSource> billingDataSourceProvider;

    private Provider<fitness.online.app.activity.main.fragment.more.AuthLogoutInteractor> authLogoutInteractorProvider;

    private Provider<fitness.online.app.api.interceptors.UserForceSignOutHandlerImpl> userForceSignOutHandlerImplProvider;

    private Provider<fitness.online.app.core.auth.UserForceSignOutHandler> userForceSignOutHandlerProvider;

    private Provider<fitness.online.app.core.network.internal.client.auth.UserForceSignOutAuthenticator> userForceSignOutAuthenticatorProvider;

    private Provider<fitness.online.app.core.network.internal.client.RetrofitApiFactory> retrofitApiFactoryProvider;

    private Provider<fitness.online.app.core.network.legacy.subscriptions.SubscriptionsApi> subscriptionsApiProvider;

    private Provider<fitness.online.app.util.TrainingPrefsHelper> trainingPrefsHelperProvider;

    private Provider<fitness.online.app.data.repository.users.UpdateUserParamsMapper> updateUserParamsMapperProvider;

    private Provider<fitness.online.app.data.remote.v2.UserUpdateRepository> userUpdateRepositoryProvider;

    private Provider<fitness.online.app.model.api.courses.ActiveCourseRepository> activeCourseRepositoryProvider;

    private Provider<fitness.online.app.util.DialogHelper> dialogHelperProvider;

    private Provider<com.google.gson.Gson> gsonProvider;

    private Provider<fitness.online.app.util.exception.HttpExceptionErrorHandler> httpExceptionErrorHandlerProvider;

    private Provider<android.content.res.Resources> resourcesProvider;

    private Provider<fitness.online.app.util.exception.OtherExceptionErrorHandler> otherExceptionErrorHandlerProvider;

    private Provider<fitness.online.app.util.exception.ErrorShower> errorShowerProvider;

    private Provider<fitness.online.app.util.currency.CurrenciesRepository> currenciesRepositoryProvider;

    private Provider<fitness.online.app.fit.data.training.TrainingFitRepository> trainingFitRepositoryProvider;

    private Provider<fitness.online.app.util.trainingTimer.ExerciseTimerStorage> exerciseTimerStorageProvider;

    private Provider<fitness.online.app.util.trainingTimer.ExerciseTimerDataRepository> exerciseTimerDataRepositoryProvider;

    private Provider<fitness.online.app.util.units.UserMeasurementUnitsStorage> userMeasurementUnitsStorageProvider;

    private Provider<fitness.online.app.NetworkConnectionPendingAction> networkConnectionPendingActionProvider;

    private Provider<fitness.online.app.util.units.UserMeasurementUnitsRepository> userMeasurementUnitsRepositoryProvider;

    private Provider<fitness.online.app.util.units.UnitsSeparator> unitsSeparatorProvider;

    private Provider<fitness.online.app.util.units.MeasurementUnitsFormatter> measurementUnitsFormatterProvider;

    private Provider<fitness.online.app.util.user.UserNameFormatter> userNameFormatterProvider;
    private Provider<fitness.online.app.util.toolTip.ShowTooltipObserver> showTooltipObserverProvider;

    private Provider<fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer> workoutSessionTimerProvider;

    private Provider<fitness.online.app.util.globalTrainingTimer.worker.WorkoutSessionTimerWorkerLauncher> workoutSessionTimerWorkerLauncherProvider;

    private Provider<fitness.online.app.model.api.UsersRxApi> usersRxApiProvider;

    private Provider<fitness.online.app.fit.google.health.GoogleHealthProvider> googleHealthProviderProvider;

    private Provider<fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionRequestStorage> googleHealthPermissionRequestStorageProvider;

    private Provider<fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionStateMachine> googleHealthPermissionStateMachineProvider;

    private Provider<fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler> googleHealthPermissionsHandlerProvider;

    private Provider<fitness.online.app.database.data.post.PostDao> postDaoProvider;

    private Provider<fitness.online.app.database.data.media.MediaAssetDao> mediaAssetDaoProvider;

    private Provider<fitness.online.app.database.data.media.MediaAssetLocalDataSourceImpl> mediaAssetLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.MediaAssetLocalDataSource> mediaAssetLocalDataSourceProvider;

    private Provider<fitness.online.app.database.data.post.PostLocalDataSourceImpl> postLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.PostLocalDataSource> postLocalDataSourceProvider;

    private Provider<fitness.online.app.model.api.feed.PostsApi> postsApiProvider;

    private Provider<fitness.online.app.model.api.media.MediaApiMapper> mediaApiMapperProvider;

    private Provider<fitness.online.app.model.api.feed.PostsApiMapper> postsApiMapperProvider;

    private Provider<fitness.online.app.database.data.post.postnewcomments.PostNewCommentsFlagDao> postNewCommentsFlagDaoProvider;

    private Provider<fitness.online.app.database.data.post.postnewcomments.PostNewCommentsFlagLocalDataSourceImpl> postNewCommentsFlagLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.PostNewCommentsFlagLocalDataSource> postNewCommentsFlagLocalDataSourceProvider;

    private Provider<fitness.online.app.model.api.blacklist.BlacklistApi> blacklistApiProvider;

    private Provider<fitness.online.app.data.repository.blocked_users.BlockedUsersRemoteDataSource> blockedUsersRemoteDataSourceProvider;

    private Provider<fitness.online.app.database.data.user.blacklist.BlockedUsersDao> blockedUsersDaoProvider;

    private Provider<fitness.online.app.database.data.user.blacklist.BlockedUsersLocalDataSourceImpl> blockedUsersLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.BlockedUsersLocalDataSource> blockedUsersLocalDataSourceProvider;

    private Provider<fitness.online.app.data.repository.blocked_users.BlockedUsersRepository> blockedUsersRepositoryProvider;

    private Provider<fitness.online.app.model.api.feed.PostsResponseMapper> postsResponseMapperProvider;

    private Provider<fitness.online.app.model.api.feed.PostRemoteDataSource> postRemoteDataSourceProvider;

    private Provider<fitness.online.app.model.api.feed.PostMediaApi> postMediaApiProvider;

    private Provider<fitness.online.app.model.api.feed.PostMediaRemoteDataSource> postMediaRemoteDataSourceProvider;

    private Provider<fitness.online.app.activity.main.fragment.feed.pagination.PostRemoteMediator> postRemoteMediatorProvider;

    private Provider<fitness.online.app.activity.main.fragment.feed.post.worker.PostsSenderWorkerLauncher> postsSenderWorkerLauncherProvider;

    private Provider<fitness.online.app.model.api.feed.PostRepository> postRepositoryProvider;

    private Provider<fitness.online.app.config.feature_toggles.remote_config.firebase.FirebaseRemoteConfigFacade> firebaseRemoteConfigFacadeProvider;

    private Provider<fitness.online.app.data.local.SettingsStorage> settingsStorageProvider;

    private Provider<fitness.online.app.util.timerSound.TimerSoundHelper> timerSoundHelperProvider;

    private Provider<fitness.online.app.config.feature_toggles.toggles.remote.AppReviewDebugShortIntervalsFeatureToggle> appReviewDebugShortIntervalsFeatureToggleProvider;

    private Provider<fitness.online.app.data.repository.active_user.ActiveUserRepositoryJava> activeUserRepositoryJavaProvider;

    private Provider<fitness.online.app.util.vico.DurationFormat> durationFormatProvider;

    private Provider<fitness.online.app.core.network.legacy.assets.AssetsApi> assetsApiProvider;

    private Provider<fitness.online.app.util.markdown.MarkdownFormatter> markdownFormatterProvider;

    private Provider<fitness.online.app.data.local.widget.DashboardWidgetsPendingStorage> dashboardWidgetsPendingStorageProvider;

    private Provider<fitness.online.app.data.local.widget.DashboardWidgetsConfigRepository> dashboardWidgetsConfigRepositoryProvider;

    private Provider<fitness.online.app.data.local.widget.MobileWidgetsSyncWorkerLauncher> mobileWidgetsSyncWorkerLauncherProvider;

    private Provider<fitness.online.app.data.local.widget.DashboardWidgetsInteractor> dashboardWidgetsInteractorProvider;

    private Provider<fitness.online.app.util.trainingTimer.internal.ExerciseTimerController> exerciseTimerControllerProvider;

    private Provider<fitness.online.app.util.trainingTimer.ExerciseTimerFacade> exerciseTimerFacadeProvider;

    private Provider<fitness.online.app.database.data.training.result.WorkoutResultDao> workoutResultDaoProvider;

    private Provider<fitness.online.app.database.data.training.result.WorkoutResultLocalDataSourceImpl> workoutResultLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.WorkoutResultLocalDataSource> workoutResultLocalDataSourceProvider;

    private Provider<fitness.online.app.database.data.training.result.pending.PendingWorkoutResultDao> pendingWorkoutResultDaoProvider;

    private Provider<fitness.online.app.database.data.training.result.pending.PendingWorkoutResultEntityMapper> pendingWorkoutResultEntityMapperProvider;

    private Provider<fitness.online.app.database.data.training.result.pending.PendingWorkoutResultLocalDataSourceImpl> pendingWorkoutResultLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.PendingWorkoutResultLocalDataSource> pendingWorkoutResultLocalDataSourceProvider;

    private Provider<fitness.online.app.core.network.internal.feature.priletec.CoursePrileTecApi> coursePrileTecApiProvider;

    private Provider<fitness.online.app.core.network.internal.feature.priletec.WorkoutResultApiMapper> workoutResultApiMapperProvider;

    private Provider<fitness.online.app.core.network.internal.feature.priletec.TrainingAdviceApiMapper> trainingAdviceApiMapperProvider;

    private Provider<fitness.online.app.core.network.internal.feature.priletec.WorkoutResultRemoteDataSourceImpl> workoutResultRemoteDataSourceImplProvider;

    private Provider<fitness.online.app.core.network.api.feature.priletec.WorkoutResultRemoteDataSource> workoutResultRemoteDataSourceProvider;

    private Provider<fitness.online.app.database.data.training.advice.TrainingAdviceDao> trainingAdviceDaoProvider;

    private Provider<fitness.online.app.database.data.training.advice.TrainingAdviceLocalDataSourceImpl> trainingAdviceLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.TrainingAdviceLocalDataSource> trainingAdviceLocalDataSourceProvider;

    private Provider<fitness.online.app.model.api.courses.advice.TrainingAdviceRepository> trainingAdviceRepositoryProvider;

    private Provider<fitness.online.app.data.local.PrileTecSyncStorage> prileTecSyncStorageProvider;

    private Provider<fitness.online.app.model.api.courses.results.PrileTecMutableRepository> prileTecMutableRepositoryProvider;

    private Provider<fitness.online.app.util.globalTrainingTimer.FinishTrainingInteractor> finishTrainingInteractorProvider;

    private Provider<fitness.online.app.model.api.courses.ExerciseCompletedSetsWithSyncRepository> exerciseCompletedSetsWithSyncRepositoryProvider;

    private Provider<fitness.online.app.core.network.internal.feature.settings.GlobalSettingsApi> globalSettingsApiProvider;

    private Provider<fitness.online.app.core.network.internal.feature.settings.GlobalSettingsApiMapper> globalSettingsApiMapperProvider;

    private Provider<fitness.online.app.core.network.internal.feature.settings.GlobalSettingsRemoteDataSourceImpl> globalSettingsRemoteDataSourceImplProvider;

    private Provider<fitness.online.app.core.network.api.feature.settings.GlobalSettingsRemoteDataSource> globalSettingsRemoteDataSourceProvider;

    private Provider<fitness.online.app.util.GlobalSettingsStorage> globalSettingsStorageProvider;

    private Provider<fitness.online.app.util.GlobalSettingsTogglesStorage> globalSettingsTogglesStorageProvider;

    private Provider<fitness.online.app.model.api.GlobalSettingsRepository> globalSettingsRepositoryProvider;

    private Provider<fitness.online.app.data.repository.training.AlternativeExercisesInteractor> alternativeExercisesInteractorProvider;

    private Provider<fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseInteractor> activeTrainingDayExerciseInteractorProvider;

    private Provider<fitness.online.app.database.data.training.pharmacy.CoursePharmacyDao> coursePharmacyDaoProvider;

    private Provider<fitness.online.app.database.data.training.pharmacy.CoursePharmacyEntityMapper> coursePharmacyEntityMapperProvider;

    private Provider<fitness.online.app.database.data.training.pharmacy.CoursePharmacyLocalDataSourceImpl> coursePharmacyLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.CoursePharmacyLocalDataSource> coursePharmacyLocalDataSourceProvider;

    private Provider<fitness.online.app.core.network.internal.feature.pharmacies.PharmaciesApi> pharmaciesApiProvider;

    private Provider<fitness.online.app.core.network.internal.feature.pharmacies.CoursePharmacyApiMapper> coursePharmacyApiMapperProvider;

    private Provider<fitness.online.app.core.network.internal.feature.pharmacies.CoursePharmacyRemoteDataSourceImpl> coursePharmacyRemoteDataSourceImplProvider;

    private Provider<fitness.online.app.core.network.api.feature.pharmacies.CoursePharmacyRemoteDataSource> coursePharmacyRemoteDataSourceProvider;

    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data.CoursePharmacyRepository> coursePharmacyRepositoryProvider;

    private Provider<fitness.online.app.database.data.training.sportFood.CourseSportFoodDao> courseSportFoodDaoProvider;

    private Provider<fitness.online.app.database.data.training.sportFood.CourseSportFoodEntityMapper> courseSportFoodEntityMapperProvider;

    private Provider<fitness.online.app.database.data.training.sportFood.CourseSportFoodLocalDataSourceImpl> courseSportFoodLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.CourseSportFoodLocalDataSource> courseSportFoodLocalDataSourceProvider;

    private Provider<fitness.online.app.core.network.internal.feature.sportfood.SportFoodsApi> sportFoodsApiProvider;

    private Provider<fitness.online.app.core.network.internal.feature.sportfood.CourseSportFoodsApiMapper> courseSportFoodsApiMapperProvider;

    private Provider<fitness.online.app.core.network.internal.feature.sportfood.CourseSportFoodRemoteDataSourceImpl> courseSportFoodRemoteDataSourceImplProvider;

    private Provider<fitness.online.app.core.network.api.feature.sportfood.CourseSportFoodRemoteDataSource> courseSportFoodRemoteDataSourceProvider;

    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data.CourseSportFoodRepository> courseSportFoodRepositoryProvider;

    private Provider<fitness.online.app.database.data.diet.DietDao> dietDaoProvider;

    private Provider<fitness.online.app.database.data.diet.DietEntityMapper> dietEntityMapperProvider;

    private Provider<fitness.online.app.database.data.diet.DietLocalDataSourceImpl> dietLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.DietLocalDataSource> dietLocalDataSourceProvider;

    private Provider<fitness.online.app.core.network.internal.feature.diets.DietsApi> dietsApiProvider;

    private Provider<fitness.online.app.core.network.internal.feature.diets.DietsApiMapper> dietsApiMapperProvider;

    private Provider<fitness.online.app.core.network.internal.feature.diets.DietsRemoteDataSourceImpl> dietsRemoteDataSourceImplProvider;

    private Provider<fitness.online.app.core.network.api.feature.diets.DietsRemoteDataSource> dietsRemoteDataSourceProvider;

    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data.DietRepository> dietRepositoryProvider;

    private Provider<fitness.online.app.database.data.upload.PhotoUploadDao> photoUploadDaoProvider;

    private Provider<fitness.online.app.database.data.upload.PhotoUploadEntityMapper> photoUploadEntityMapperProvider;

    private Provider<fitness.online.app.database.data.upload.PhotoUploadLocalDataSourceImpl> photoUploadLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.PhotoUploadLocalDataSource> photoUploadLocalDataSourceProvider;

    private Provider<fitness.online.app.feature.upload.data.PhotoUploadRepository> photoUploadRepositoryProvider;

    private Provider<com.lannera.online.app.common.UriSizeResolver> uriSizeResolverProvider;

    private Provider<fitness.online.app.util.video.VideoCompressorAnalytics> videoCompressorAnalyticsProvider;

    private Provider<fitness.online.app.util.video.VideoCompressor> videoCompressorProvider;

    private Provider<fitness.online.app.util.ImageCompressor> imageCompressorProvider;

    private Provider<fitness.online.app.config.feature_toggles.remote_config.server.ServerRemoteConfig> serverRemoteConfigProvider;

    private Provider<fitness.online.app.config.feature_toggles.remote_config.local.LocalFirebaseRemoteConfig> localFirebaseRemoteConfigProvider;

    private Provider<fitness.online.app.config.feature_toggles.remote_config.FeatureTogglesRootProvider> featureTogglesRootProviderProvider;

    private Provider<fitness.online.app.config.feature_toggles.remote_config.RemoteConfigValuesProvider> remoteConfigValuesProviderProvider;

    private Provider<fitness.online.app.config.feature_toggles.toggles.remote.MaxUploadVideoSizeFeatureToggle> maxUploadVideoSizeFeatureToggleProvider;

    private Provider<fitness.online.app.util.MediaFileRepository> mediaFileRepositoryProvider;

    private Provider<fitness.online.app.activity.main.sync.HandbookSynchronizer> handbookSynchronizerProvider;

    private Provider<fitness.online.app.database.data.post.comment.CommentDao> commentDaoProvider;

    private Provider<fitness.online.app.database.data.post.comment.CommentsLocalDataSourceImpl> commentsLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.CommentsLocalDataSource> commentsLocalDataSourceProvider;

    private Provider<fitness.online.app.model.api.feed.PostCommentsApi> postCommentsApiProvider;

    private Provider<fitness.online.app.core.domain.model.converter.InstantLongConverter> instantLongConverterProvider;

    private Provider<fitness.online.app.model.api.feed.CommentsApiMapper> commentsApiMapperProvider;

    private Provider<fitness.online.app.model.api.feed.CommentsRemoteDataSource> commentsRemoteDataSourceProvider;

    private Provider<fitness.online.app.activity.main.fragment.feed.post.worker.CommentsSenderWorkerLauncher> commentsSenderWorkerLauncherProvider;

    private Provider<fitness.online.app.activity.main.fragment.feed.post.pagination.CommentRemoteMediator> commentRemoteMediatorProvider;

    private Provider<fitness.online.app.model.api.feed.CommentsRepository> commentsRepositoryProvider;

    private Provider<fitness.online.app.activity.login.RegisterUserApiMapper> registerUserApiMapperProvider;

    private Provider<fitness.online.app.data.repository.active_user.social.ActiveUserSocialProfileStorage> activeUserSocialProfileStorageProvider;

    private Provider<fitness.online.app.data.repository.active_user.social.ActiveUserSocialProfileRepository> activeUserSocialProfileRepositoryProvider;

    private Provider<fitness.online.app.core.network.internal.feature.file.FileDownloadApi> fileDownloadApiProvider;

    private Provider<fitness.online.app.core.network.internal.feature.file.FileRemoteDataSourceImpl> fileRemoteDataSourceImplProvider;

    private Provider<fitness.online.app.core.network.api.feature.file.FileRemoteDataSource> fileRemoteDataSourceProvider;

    private Provider<fitness.online.app.activity.login.AuthRepository> authRepositoryProvider;

    private Provider<fitness.online.app.data.repository.users.UserV2ResponseSaver> userV2ResponseSaverProvider;

    private Provider<fitness.online.app.data.repository.users.UsersRepositoryJava> usersRepositoryJavaProvider;

    private Provider<fitness.online.app.util.media.MediaOkHttpClient> mediaOkHttpClientProvider;

    private Provider<fitness.online.app.database.data.issues.IssuesCategoryDao> issuesCategoryDaoProvider;

    private Provider<fitness.online.app.database.data.issues.IssueCategoryEntityMapper> issueCategoryEntityMapperProvider;

    private Provider<fitness.online.app.database.data.issues.IssuesCategoryLocalDataSourceImpl> issuesCategoryLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.IssuesCategoryLocalDataSource> issuesCategoryLocalDataSourceProvider;

    private Provider<fitness.online.app.core.network.internal.feature.issues.IssuesApi> issuesApiProvider;

    private Provider<fitness.online.app.core.network.internal.feature.issues.IssuesCategoriesApiMapper> issuesCategoriesApiMapperProvider;

    private Provider<fitness.online.app.core.network.internal.feature.issues.IssuesApiMapper> issuesApiMapperProvider;

    private Provider<fitness.online.app.core.network.internal.feature.issues.IssuesRemoteDataSourceImpl> issuesRemoteDataSourceImplProvider;

    private Provider<fitness.online.app.core.network.api.feature.issues.IssuesRemoteDataSource> issuesRemoteDataSourceProvider;

    private Provider<fitness.online.app.feature.issues.data.IssuesRepository> issuesRepositoryProvider;

    private Provider<fitness.online.app.feature.issues.data.IssueRepositoryJava> issueRepositoryJavaProvider;

    private Provider<fitness.online.app.database.data.trainer.list.CommunityTrainersDao> communityTrainersDaoProvider;

    private Provider<fitness.online.app.database.data.trainer.list.CommunityTrainerEntityMapper> communityTrainerEntityMapperProvider;

    private Provider<fitness.online.app.database.data.trainer.list.CommunityTrainersLocalDataSourceImpl> communityTrainersLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.CommunityTrainersLocalDataSource> communityTrainersLocalDataSourceProvider;

    private Provider<fitness.online.app.model.api.trainer.TrainersApi> trainersApiProvider;

    private Provider<fitness.online.app.feature.trainer.list.data.api.CommunityTrainersRemoteDataSource> communityTrainersRemoteDataSourceProvider;

    private Provider<fitness.online.app.model.api.trainer.CommunityTrainerApiMapper> communityTrainerApiMapperProvider;

    private Provider<fitness.online.app.feature.trainer.list.data.CommunityTrainersRepository> communityTrainersRepositoryProvider;

    private Provider<fitness.online.app.feature.trainer.list.data.CommunityTrainersRepositoryJava> communityTrainersRepositoryJavaProvider;

    private Provider<fitness.online.app.database.data.trainer.service.TrainerServiceDao> trainerServiceDaoProvider;

    private Provider<fitness.online.app.database.data.trainer.service.TrainerServiceEntityMapper> trainerServiceEntityMapperProvider;

    private Provider<fitness.online.app.database.data.trainer.service.TrainerServiceLocalDataSourceImpl> trainerServiceLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.TrainerServiceLocalDataSource> trainerServiceLocalDataSourceProvider;

    private Provider<fitness.online.app.feature.trainer.service.data.TrainerServiceDtoMapper> trainerServiceDtoMapperProvider;

    private Provider<fitness.online.app.feature.trainer.service.data.TrainerServiceRepository> trainerServiceRepositoryProvider;

    private Provider<fitness.online.app.feature.trainer.service.data.TrainerServiceRepositoryJava> trainerServiceRepositoryJavaProvider;

    private Provider<fitness.online.app.feature.handbook.data.HandbookRepositoryJava> handbookRepositoryJavaProvider;

    private Provider<fitness.online.app.database.data.community.CommunityFeedOrderDao> communityFeedOrderDaoProvider;

    private Provider<fitness.online.app.database.data.community.CommunityFeedOrderLocalDataSourceImpl> communityFeedOrderLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.CommunityFeedOrderLocalDataSource> communityFeedOrderLocalDataSourceProvider;

    private Provider<fitness.online.app.feature.community.data.CommunityFeedRepository> communityFeedRepositoryProvider;

    private Provider<fitness.online.app.feature.community.data.CommunityFeedRepositoryJava> communityFeedRepositoryJavaProvider;

    private Provider<fitness.online.app.feature.upload.data.PhotoUploadRepositoryJava> photoUploadRepositoryJavaProvider;

    private Provider<fitness.online.app.database.data.user.payment.PaymentMethodDao> paymentMethodDaoProvider;

    private Provider<fitness.online.app.database.data.user.payment.PaymentMethodEntityMapper> paymentMethodEntityMapperProvider;

    private Provider<fitness.online.app.database.data.user.payment.PaymentMethodLocalDataSourceImpl> paymentMethodLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.PaymentMethodLocalDataSource> paymentMethodLocalDataSourceProvider;

    private Provider<fitness.online.app.core.network.internal.feature.payment.TrainerPaymentMethodsApi> trainerPaymentMethodsApiProvider;

    private Provider<fitness.online.app.core.network.internal.feature.payment.TrainerPaymentMethodApiMapper> trainerPaymentMethodApiMapperProvider;

    private Provider<fitness.online.app.core.network.internal.feature.payment.TrainerPaymentMethodRemoteDataSourceImpl> trainerPaymentMethodRemoteDataSourceImplProvider;

    private Provider<fitness.online.app.core.network.api.feature.payment.TrainerPaymentMethodRemoteDataSource> trainerPaymentMethodRemoteDataSourceProvider;

    private Provider<fitness.online.app.feature.payment.data.TrainerPaymentMethodRepository> trainerPaymentMethodRepositoryProvider;

    private Provider<fitness.online.app.feature.payment.data.TrainerPaymentMethodRepositoryJava> trainerPaymentMethodRepositoryJavaProvider;

    private Provider<fitness.online.app.database.data.trainer.feedback.TrainerFeedbackDao> trainerFeedbackDaoProvider;

    private Provider<fitness.online.app.database.data.trainer.feedback.TrainerFeedbackEntityMapper> trainerFeedbackEntityMapperProvider;

    private Provider<fitness.online.app.database.data.trainer.feedback.TrainerFeedbackLocalDataSourceImpl> trainerFeedbackLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.TrainerFeedbackLocalDataSource> trainerFeedbackLocalDataSourceProvider;

    private Provider<fitness.online.app.model.api.trainer.TrainerFeedbackApi> trainerFeedbackApiProvider;

    private Provider<fitness.online.app.feature.trainer.feedback.data.api.TrainerFeedbackRemoteDataSource> trainerFeedbackRemoteDataSourceProvider;

    private Provider<fitness.online.app.model.api.trainer.TrainerFeedbackApiMapper> trainerFeedbackApiMapperProvider;

    private Provider<fitness.online.app.feature.trainer.feedback.data.TrainerFeedbackRepository> trainerFeedbackRepositoryProvider;

    private Provider<fitness.online.app.feature.trainer.feedback.data.TrainerFeedbackRepositoryJava> trainerFeedbackRepositoryJavaProvider;

    private Provider<fitness.online.app.database.data.trainer.specialization.TrainerSpecializationDao> trainerSpecializationDaoProvider;

    private Provider<fitness.online.app.database.data.trainer.specialization.TrainerSpecializationEntityMapper> trainerSpecializationEntityMapperProvider;

    private Provider<fitness.online.app.database.data.trainer.specialization.TrainerSpecializationLocalDataSourceImpl> trainerSpecializationLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.TrainerSpecializationLocalDataSource> trainerSpecializationLocalDataSourceProvider;

    private Provider<fitness.online.app.model.api.trainer.TrainerSpecializationApiMapper> trainerSpecializationApiMapperProvider;

    private Provider<fitness.online.app.feature.trainer.specialization.data.api.TrainerSpecializationRemoteDataSource> trainerSpecializationRemoteDataSourceProvider;

    private Provider<fitness.online.app.feature.trainer.specialization.data.TrainerSpecializationRepository> trainerSpecializationRepositoryProvider;

    private Provider<fitness.online.app.feature.trainer.specialization.data.TrainerSpecializationRepositoryJava> trainerSpecializationRepositoryJavaProvider;

    private Provider<fitness.online.app.database.data.common.geo.cities.CityDao> cityDaoProvider;

    private Provider<fitness.online.app.database.data.common.geo.cities.CityEntityMapper> cityEntityMapperProvider;

    private Provider<fitness.online.app.database.data.common.geo.cities.CitiesLocalDataSourceImpl> citiesLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.CitiesLocalDataSource> citiesLocalDataSourceProvider;

    private Provider<fitness.online.app.database.data.common.geo.countries.CountryDao> countryDaoProvider;

    private Provider<fitness.online.app.database.data.common.geo.countries.CountryEntityMapper> countryEntityMapperProvider;

    private Provider<fitness.online.app.database.data.common.geo.countries.CountriesLocalDataSourceImpl> countriesLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.CountriesLocalDataSource> countriesLocalDataSourceProvider;

    private Provider<fitness.online.app.core.network.legacy.geo.GeoApi> geoApiProvider;

    private Provider<fitness.online.app.feature.geo.data.api.GeoRemoteDataSource> geoRemoteDataSourceProvider;

    private Provider<fitness.online.app.feature.geo.data.GeoRepository> geoRepositoryProvider;

    private Provider<fitness.online.app.feature.geo.data.GeoRepositoryJava> geoRepositoryJavaProvider;

    private Provider<fitness.online.app.database.data.post.reaction.PostReactionDao> postReactionDaoProvider;

    private Provider<fitness.online.app.database.data.post.reaction.PostReactionEntityMapper> postReactionEntityMapperProvider;

    private Provider<fitness.online.app.database.data.post.reaction.PostReactionsLocalDataSourceImpl> postReactionsLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.PostReactionsLocalDataSource> postReactionsLocalDataSourceProvider;

    private Provider<fitness.online.app.model.api.likes.PostReactionsApiMapper> postReactionsApiMapperProvider;

    private Provider<fitness.online.app.feature.likes.data.api.PostReactionsRemoteDataSource> postReactionsRemoteDataSourceProvider;

    private Provider<fitness.online.app.feature.likes.data.PostReactionsRepository> postReactionsRepositoryProvider;

    private Provider<fitness.online.app.feature.likes.data.PostReactionsRepositoryJava> postReactionsRepositoryJavaProvider;

    private Provider<fitness.online.app.core.network.internal.feature.favorites.FavoritesApi> favoritesApiProvider;

    private Provider<fitness.online.app.core.network.internal.feature.favorites.FavoritesApiMapper> favoritesApiMapperProvider;

    private Provider<fitness.online.app.core.network.internal.feature.favorites.FavoritesRemoteDataSourceImpl> favoritesRemoteDataSourceImplProvider;

    private Provider<fitness.online.app.core.network.api.feature.favorites.FavoritesRemoteDataSource> favoritesRemoteDataSourceProvider;

    private Provider<fitness.online.app.database.data.exercise.FavoriteExerciseDao> favoriteExerciseDaoProvider;

    private Provider<fitness.online.app.database.data.exercise.FavoriteExerciseLocalDataSourceImpl> favoriteExerciseLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.FavoriteExerciseLocalDataSource> favoriteExerciseLocalDataSourceProvider;

    private Provider<fitness.online.app.feature.handbook.data.FavoritesEntityMapper> favoritesEntityMapperProvider;

    private Provider<fitness.online.app.feature.handbook.data.FavoriteExerciseRepositoryImpl> favoriteExerciseRepositoryImplProvider;

    private Provider<fitness.online.app.feature.handbook.domain.FavoriteExerciseRepository> favoriteExerciseRepositoryProvider;

    private Provider<fitness.online.app.activity.main.sync.UserFavoriteExercisesSynchronizer> userFavoriteExercisesSynchronizerProvider;

    private Provider<androidx.hilt.work.HiltWorkerFactory> hiltWorkerFactoryProvider;

    private Provider<fitness.online.app.util.crashlytics.BranchSdkFacade> branchSdkFacadeProvider;

    private Provider<fitness.online.app.common.navigation.DialogShowerImpl> dialogShowerImplProvider;

    private Provider<fitness.online.app.common.navigation.DialogShower> dialogShowerProvider;

    private Provider<fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacadeImpl> workoutSessionTimerFacadeImplProvider;

    private Provider<fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade> workoutSessionTimerFacadeProvider;

    private Provider<fitness.online.app.chat.data.connection.XmppConnectionFactory> xmppConnectionFactoryProvider;

    private Provider<fitness.online.app.chat.data.connection.session.XmppSessionProviderImpl> xmppSessionProviderImplProvider;

    private Provider<fitness.online.app.chat.data.connection.session.XmppSessionProvider> xmppSessionProviderProvider;

    private Provider<fitness.online.app.chat.data.connection.session.XmppConnectionContextProvider> xmppConnectionContextProviderProvider;

    private Provider<fitness.online.app.chat.data.receive.NewChatMessagesObserver> newChatMessagesObserverProvider;

    private Provider<fitness.online.app.chat.data.manager.ChatManagerProviderImpl> chatManagerProviderImplProvider;

    private Provider<fitness.online.app.chat.data.connection.XmppConnectionListenersInstaller> xmppConnectionListenersInstallerProvider;

    private Provider<fitness.online.app.chat.data.connection.XmppConnector> xmppConnectorProvider;

    private Provider<fitness.online.app.chat.data.connection.session.XmppSessionStateMachine> xmppSessionStateMachineProvider;

    private Provider<fitness.online.app.chat.data.manager.UserChatCredentialsObserver> userChatCredentialsObserverProvider;

    private Provider<fitness.online.app.chat.data.manager.XmppConnectorManagerImpl> xmppConnectorManagerImplProvider;

    private Provider<fitness.online.app.chat.domain.XmppConnectorManager> xmppConnectorManagerProvider;

    private Provider<fitness.online.app.chat.data.presence.XmppPresenceSender> xmppPresenceSenderProvider;

    private Provider<fitness.online.app.chat.data.ChatUserConnectionStatusObserver> chatUserConnectionStatusObserverProvider;

    private Provider<fitness.online.app.database.data.chat.ChatListDao> chatListDaoProvider;

    private Provider<fitness.online.app.database.data.chat.ChatListServerStateDao> chatListServerStateDaoProvider;

    private Provider<fitness.online.app.database.data.chat.ChatMessageDao> chatMessageDaoProvider;

    private Provider<fitness.online.app.database.data.chat.ChatEntityMapper> chatEntityMapperProvider;

    private Provider<fitness.online.app.database.data.chat.ChatListServerStateEntityMapper> chatListServerStateEntityMapperProvider;

    private Provider<fitness.online.app.database.data.chat.ChatLocalDataSourceImpl> chatLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.ChatLocalDataSource> chatLocalDataSourceProvider;

    private Provider<fitness.online.app.database.data.chat.ChatMessagesLocalDataSourceImpl> chatMessagesLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.ChatMessagesLocalDataSource> chatMessagesLocalDataSourceProvider;

    private Provider<fitness.online.app.chat.data.manager.SmackRosterProvider> smackRosterProviderProvider;

    private Provider<fitness.online.app.chat.data.model.mapper.JitUserMapper> jitUserMapperProvider;

    private Provider<fitness.online.app.chat.data.ChatRemoteDataSource> chatRemoteDataSourceProvider;

    private Provider<fitness.online.app.database.data.chat.ChatUnreadDao> chatUnreadDaoProvider;

    private Provider<fitness.online.app.database.data.chat.ChatUnreadLocalDataSourceImpl> chatUnreadLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.ChatUnreadLocalDataSource> chatUnreadLocalDataSourceProvider;

    private Provider<fitness.online.app.chat.data.ChatListUnreadRepository> chatListUnreadRepositoryProvider;

    private Provider<fitness.online.app.chat.data.storage.ChatMessageTempTextStorage> chatMessageTempTextStorageProvider;

    private Provider<fitness.online.app.chat.data.ChatListRepository> chatListRepositoryProvider;

    private Provider<fitness.online.app.database.data.chat.ChatMessageStatusResolver> chatMessageStatusResolverProvider;

    private Provider<fitness.online.app.database.data.chat.ChatMessagesSaveLocalDataSourceImpl> chatMessagesSaveLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.ChatMessagesSaveLocalDataSource> chatMessagesSaveLocalDataSourceProvider;

    private Provider<fitness.online.app.chat.data.manager.MamManagerProviderImpl> mamManagerProviderImplProvider;

    private Provider<fitness.online.app.chat.data.manager.MamManagerProvider> mamManagerProviderProvider;

    private Provider<fitness.online.app.chat.data.manager.ChatManagerProvider> chatManagerProviderProvider;

    private Provider<fitness.online.app.chat.data.manager.OutgoingMessageMetaProvider> outgoingMessageMetaProviderProvider;

    private Provider<fitness.online.app.chat.data.model.mapper.XmppMessageApiMapper> xmppMessageApiMapperProvider;

    private Provider<fitness.online.app.chat.data.model.mapper.SmackMessageMapper> smackMessageMapperProvider;

    private Provider<fitness.online.app.chat.data.XmppMessagesRemoteDataSourceImpl> xmppMessagesRemoteDataSourceImplProvider;

    private Provider<fitness.online.app.chat.data.XmppMessagesRemoteDataSource> xmppMessagesRemoteDataSourceProvider;

    private Provider<fitness.online.app.chat.data.ChatUploadMediaApi> chatUploadMediaApiProvider;

    private Provider<fitness.online.app.chat.data.ChatMediaRemoteDataSource> chatMediaRemoteDataSourceProvider;

    private Provider<fitness.online.app.chat.data.ActiveChatLocalDataSource> activeChatLocalDataSourceProvider;

    private Provider<fitness.online.app.chat.data.ChatMessagesNotificationManager> chatMessagesNotificationManagerProvider;

    private Provider<fitness.online.app.chat.data.model.mapper.XmppMessageMapper> xmppMessageMapperProvider;

    private Provider<fitness.online.app.chat.data.AutoReadChatDetector> autoReadChatDetectorProvider;

    private Provider<fitness.online.app.database.data.chat.ChatMessageMarkersLocalDataSourceImpl> chatMessageMarkersLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.ChatMessageMarkersLocalDataSource> chatMessageMarkersLocalDataSourceProvider;

    private Provider<fitness.online.app.chat.data.AutoReadMarkerApplier> autoReadMarkerApplierProvider;

    private Provider<fitness.online.app.chat.data.send.SendMessageService> sendMessageServiceProvider;

    private Provider<fitness.online.app.chat.data.send.SendMessageRepositoryImpl> sendMessageRepositoryImplProvider;

    private Provider<fitness.online.app.chat.domain.repository.SendMessageRepository> sendMessageRepositoryProvider;

    private Provider<fitness.online.app.chat.data.storage.PendingDisplayedMarkerStorage> pendingDisplayedMarkerStorageProvider;

    private Provider<fitness.online.app.chat.data.DisplayedMarkerRepository> displayedMarkerRepositoryProvider;

    private Provider<fitness.online.app.chat.data.typing.XmppChatStateSender> xmppChatStateSenderProvider;

    private Provider<fitness.online.app.chat.data.PendingXmppDataResendRepository> pendingXmppDataResendRepositoryProvider;

    private Provider<fitness.online.app.core.network.internal.feature.chat.ChatLastMessagesApi> chatLastMessagesApiProvider;

    private Provider<fitness.online.app.core.network.internal.feature.chat.ChatLastMessagesApiMapper> chatLastMessagesApiMapperProvider;

    private Provider<fitness.online.app.core.network.internal.feature.chat.ChatLastMessagesRemoteDataSourceImpl> chatLastMessagesRemoteDataSourceImplProvider;

    private Provider<fitness.online.app.core.network.api.feature.chat.ChatLastMessagesRemoteDataSource> chatLastMessagesRemoteDataSourceProvider;

    private Provider<fitness.online.app.chat.data.presence.ChatPresenceSubscriptionRepository> chatPresenceSubscriptionRepositoryProvider;

    private Provider<fitness.online.app.chat.data.ChatMessagesFetchRepositoryImpl> chatMessagesFetchRepositoryImplProvider;

    private Provider<fitness.online.app.chat.domain.repository.ChatMessagesFetchRepository> chatMessagesFetchRepositoryProvider;

    private Provider<fitness.online.app.chat.data.ChatLastMessagesFetchRepository> chatLastMessagesFetchRepositoryProvider;

    private Provider<fitness.online.app.chat.data.ChatInboxRepositoryImpl> chatInboxRepositoryImplProvider;

    private Provider<fitness.online.app.chat.domain.repository.ChatInboxRepository> chatInboxRepositoryProvider;

    private Provider<fitness.online.app.chat.data.manager.XmppConnectionStatusHandler> xmppConnectionStatusHandlerProvider;

    private Provider<fitness.online.app.chat.data.model.mapper.XmppChatMapper> xmppChatMapperProvider;

    private Provider<fitness.online.app.chat.data.receive.XmppChatListHandler> xmppChatListHandlerProvider;

    private Provider<fitness.online.app.chat.data.ChatUserStatusLocalDataSource> chatUserStatusLocalDataSourceProvider;

    private Provider<fitness.online.app.chat.data.manager.SmackRosterChatEventsHandler> smackRosterChatEventsHandlerProvider;

    private Provider<fitness.online.app.chat.data.receive.ChatListLoadUsersObserver> chatListLoadUsersObserverProvider;

    private Provider<fitness.online.app.chat.data.manager.ChatMarkersManagerObserver> chatMarkersManagerObserverProvider;

    private Provider<fitness.online.app.chat.data.receive.XmppChatMarkersHandler> xmppChatMarkersHandlerProvider;

    private Provider<fitness.online.app.chat.data.receive.XmppNewMessagesHandler> xmppNewMessagesHandlerProvider;

    private Provider<fitness.online.app.chat.data.manager.ChatStateManagerProvider> chatStateManagerProviderProvider;

    private Provider<fitness.online.app.chat.data.typing.UserTypingStatusLocalDataStorage> userTypingStatusLocalDataStorageProvider;

    private Provider<fitness.online.app.chat.data.typing.XmppChatStateHandler> xmppChatStateHandlerProvider;

    private Provider<fitness.online.app.chat.data.supportbot.prompts.ChatSupportBotStateInMemoryDataSource> chatSupportBotStateInMemoryDataSourceProvider;

    private Provider<fitness.online.app.chat.data.supportbot.ActiveChatModeObserver> activeChatModeObserverProvider;

    private Provider<fitness.online.app.chat.domain.repository.ChatMessageHistoryRemoteMediatorFactory> chatMessageHistoryRemoteMediatorFactoryProvider;

    private Provider<fitness.online.app.util.media.MediaUrlSanitizer> mediaUrlSanitizerProvider;

    private Provider<fitness.online.app.chat.data.ChatMessagesRepositoryImpl> chatMessagesRepositoryImplProvider;

    private Provider<fitness.online.app.chat.domain.repository.ChatMessagesRepository> chatMessagesRepositoryProvider;

    private Provider<fitness.online.app.chat.data.supportbot.ChatSupportBotTypingObserver> chatSupportBotTypingObserverProvider;

    private Provider<fitness.online.app.core.network.internal.feature.chat.ChatSupportBotApi> chatSupportBotApiProvider;

    private Provider<fitness.online.app.core.network.internal.feature.chat.ChatSupportQuickPromptApiMapper> chatSupportQuickPromptApiMapperProvider;

    private Provider<fitness.online.app.core.network.internal.feature.chat.SupportBotLimitApiMapper> supportBotLimitApiMapperProvider;

    private Provider<fitness.online.app.core.network.internal.feature.chat.ChatSupportQuickPromptRemoteDataSourceImpl> chatSupportQuickPromptRemoteDataSourceImplProvider;

    private Provider<fitness.online.app.core.network.api.feature.chat.ChatSupportQuickPromptRemoteDataSource> chatSupportQuickPromptRemoteDataSourceProvider;

    private Provider<fitness.online.app.util.subscription.SubscriptionHelper> subscriptionHelperProvider;

    private Provider<fitness.online.app.util.subscription.SubscriptionHelperFacade> subscriptionHelperFacadeProvider;

    private Provider<fitness.online.app.chat.data.supportbot.prompts.ChatSupportLoadLimitsUpdater> chatSupportLoadLimitsUpdaterProvider;

    private Provider<fitness.online.app.chat.data.supportbot.prompts.ChatSupportLoadPromptsService> chatSupportLoadPromptsServiceProvider;

    private Provider<fitness.online.app.chat.data.supportbot.prompts.ChatSupportPreloadPromptsService> chatSupportPreloadPromptsServiceProvider;

    private Provider<fitness.online.app.chat.data.supportbot.prompts.ChatSupportBotLoadLimitsScheduler> chatSupportBotLoadLimitsSchedulerProvider;

    private Provider<fitness.online.app.chat.data.supportbot.prompts.ChatSupportBotStatusesObserver> chatSupportBotStatusesObserverProvider;

    private Provider<fitness.online.app.chat.data.manager.ChatInitializer> chatInitializerProvider;

    private Provider<fitness.online.app.util.media.MediaNetworkRouteObserver> mediaNetworkRouteObserverProvider;

    private Provider<fitness.online.app.data.repository.active_user.ActiveUserObserver> activeUserObserverProvider;

    private Provider<fitness.online.app.analytics.modelviewer.model.ModelResourceCache> modelResourceCacheProvider;

    private Provider<fitness.online.app.analytics.modelviewer.model.TextureBitmapCache> textureBitmapCacheProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.muscles.modelviewer.MuscleModelResourcesInitializer> muscleModelResourcesInitializerProvider;

    private Provider<fitness.online.app.util.trainings.sync.PendingPrileTecSyncWorkerLauncher> pendingPrileTecSyncWorkerLauncherProvider;

    private Provider<fitness.online.app.model.api.courses.results.PendingPrileTecObserver> pendingPrileTecObserverProvider;

    private Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;

    private Provider<fitness.online.app.analytics.FirebaseAnalyticsService> firebaseAnalyticsServiceProvider;

    private Provider<fitness.online.app.analytics.TimberAnalyticsService> timberAnalyticsServiceProvider;

    private Provider<fitness.online.app.analytics.AppAnalyticsScopeImpl> appAnalyticsScopeImplProvider;

    private Provider<fitness.online.app.analytics.AppAnalyticsScope> appAnalyticsScopeProvider;

    private Provider<fitness.online.app.analytics.AppAnalyticsLogger> appAnalyticsLoggerProvider;

    private Provider<fitness.online.app.fit.band.device.GattDeviceManager> gattDeviceManagerProvider;

    private Provider<fitness.online.app.util.analytics.UserPropertiesTracker> userPropertiesTrackerProvider;

    private Provider<fitness.online.app.util.units.UserDefaultUnitsResolver> userDefaultUnitsResolverProvider;

    private Provider<fitness.online.app.util.iconNotifications.BadgerManager> badgerManagerProvider;

    private Provider<fitness.online.app.util.iconNotifications.UnreadCountersRefreshObserver> unreadCountersRefreshObserverProvider;

    private Provider<fitness.online.app.AppOnCreateAction> appOnCreateActionProvider;

    private Provider<fitness.online.app.util.formatter.InstantDateWithDiffYearFormatter> instantDateWithDiffYearFormatterProvider;

    private Provider<fitness.online.app.util.formatter.InstantOnlyMonthFormatter> instantOnlyMonthFormatterProvider;

    private Provider<fitness.online.app.util.formatter.InstantFormatterFactory> instantFormatterFactoryProvider;

    private Provider<fitness.online.app.data.domain.chart.MeasurementsChartCase> measurementsChartCaseProvider;

    private Provider<fitness.online.app.chat.data.supportbot.ChatSupportQuickPromptsRepository> chatSupportQuickPromptsRepositoryProvider;

    private Provider<fitness.online.app.data.local.muscle.MuscleLocalDataSource> muscleLocalDataSourceProvider;

    private Provider<fitness.online.app.data.repository.MuscleRepository> muscleRepositoryProvider;

    private Provider<fitness.online.app.util.locale.LocaleControlStateStorage> localeControlStateStorageProvider;

    private Provider<fitness.online.app.util.locale.SessionLocaleManager> sessionLocaleManagerProvider;

    private Provider<fitness.online.app.util.AppConfigurationObserver> appConfigurationObserverProvider;

    private Provider<fitness.online.app.data.domain.blocked_users.BlockedUsersInteractor> blockedUsersInteractorProvider;

    private Provider<fitness.online.app.view.widget.UserSocialHeaderUiMapper> userSocialHeaderUiMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.feed.post.CommentsUiMapper> commentsUiMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.EditDayHelper> editDayHelperProvider;

    private Provider<fitness.online.app.model.api.courses.CourseReferralInMemoryRepository> courseReferralInMemoryRepositoryProvider;

    private Provider<fitness.online.app.model.api.courses.ReferralRepository> referralRepositoryProvider;

    private Provider<fitness.online.app.model.api.user.PasswordRecoveryApi> passwordRecoveryApiProvider;

    private Provider<fitness.online.app.activity.byEmail.fragment.createPassword.PasswordRepository> passwordRepositoryProvider;

    private Provider<fitness.online.app.core.network.legacy.validators.ValidatorsApi> validatorsApiProvider;

    private Provider<fitness.online.app.util.analytics.Analytics> analyticsProvider;

    private Provider<fitness.online.app.fit.google.health.GoogleHealthReadDataSource> googleHealthReadDataSourceProvider;

    private Provider<fitness.online.app.activity.onboarding.health.OnboardingHealthInteractor> onboardingHealthInteractorProvider;

    private Provider<fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel> onboardingHealthViewModelProvider;

    private Provider<fitness.online.app.activity.onboarding.OnboardingWizard> onboardingWizardProvider;

    private Provider<fitness.online.app.util.SkipHelper> skipHelperProvider;

    private Provider<fitness.online.app.util.GuestAccountFlagRepository> guestAccountFlagRepositoryProvider;

    private Provider<fitness.online.app.activity.login.AuthInteractor> authInteractorProvider;

    private Provider<fitness.online.app.activity.byEmail.fragment.createPassword.RestorePasswordInteractor> restorePasswordInteractorProvider;

    private Provider<fitness.online.app.activity.editCourse.data.EditCourseInMemoryStorage> editCourseInMemoryStorageProvider;

    private Provider<fitness.online.app.activity.editCourse.data.EditCourseRepository> editCourseRepositoryProvider;

    private Provider<fitness.online.app.activity.editCourse.domain.EditCourseInteractor> editCourseInteractorProvider;

    private Provider<fitness.online.app.activity.editCourse.ui.EditCourseUiMapper> editCourseUiMapperProvider;

    private Provider<fitness.online.app.activity.editCourse.ui.OpenDayEditorRequestFactory> openDayEditorRequestFactoryProvider;

    private Provider<androidx.media3.exoplayer.ExoPlayer> exoPlayerProvider;

    private Provider<fitness.online.app.data.local.UserSettingsStorage> userSettingsStorageProvider;

    private Provider<fitness.online.app.activity.login.LoginActivityInteractor> loginActivityInteractorProvider;

    private Provider<fitness.online.app.api.interceptors.AppHeadersStorage> appHeadersStorageProvider;

    private Provider<fitness.online.app.data.local.TrainingSyncStateMigration> trainingSyncStateMigrationProvider;

    private Provider<fitness.online.app.ImportantAppDataMigrator> importantAppDataMigratorProvider;

    private Provider<fitness.online.app.fcm.observer.PushEventsObserver> pushEventsObserverProvider;

    private Provider<fitness.online.app.database.data.trainer.clients.TrainerClientFilterMappingDao> trainerClientFilterMappingDaoProvider;

    private Provider<fitness.online.app.database.data.trainer.clients.TrainerClientRemoteKeyDao> trainerClientRemoteKeyDaoProvider;

    private Provider<fitness.online.app.database.data.trainer.clients.TrainerClientsEntityMapper> trainerClientsEntityMapperProvider;

    private Provider<fitness.online.app.database.data.trainer.clients.TrainerClientsLocalDataSourceImpl> trainerClientsLocalDataSourceImplProvider;

    private Provider<fitness.online.app.database.api.TrainerClientsLocalDataSource> trainerClientsLocalDataSourceProvider;

    private Provider<fitness.online.app.feature.trainer.clients.data.TrainerClientsRemoteDataSource> trainerClientsRemoteDataSourceProvider;

    private Provider<fitness.online.app.feature.trainer.clients.data.TrainerClientsRemoteMediator.Factory> factoryProvider;

    private Provider<fitness.online.app.feature.trainer.clients.data.TrainerClientsRepository> trainerClientsRepositoryProvider;

    private Provider<fitness.online.app.feature.trainer.clients.domain.TrainerClientsRefreshObserver> trainerClientsRefreshObserverProvider;

    private Provider<fitness.online.app.activity.main.fragment.addInvoice.AddInvoiceInteractor> addInvoiceInteractorProvider;

    private Provider<fitness.online.app.activity.main.fragment.addInvoice.page.select.AddInvoiceSelectTabUiMapper> addInvoiceSelectTabUiMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.blocked.BlockedUsersUiMapper> blockedUsersUiMapperProvider;

    private Provider<fitness.online.app.database.data.media.MediaAssetIdLocalGeneratorImpl> mediaAssetIdLocalGeneratorImplProvider;

    private Provider<fitness.online.app.database.api.MediaAssetIdLocalGenerator> mediaAssetIdLocalGeneratorProvider;

    private Provider<fitness.online.app.activity.main.fragment.editPost.ComposePostInteractor> composePostInteractorProvider;

    private Provider<fitness.online.app.activity.main.fragment.feed.FeedUiMapper> feedUiMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.feed.post.worker.WorkerErrorNotifier> workerErrorNotifierProvider;

    private Provider<fitness.online.app.NetworkConnectionErrorStateHolder> networkConnectionErrorStateHolderProvider;

    private Provider<fitness.online.app.activity.main.fragment.handbook.product.HandbookProductInteractor> handbookProductInteractorProvider;

    private Provider<fitness.online.app.activity.main.fragment.handbook.product.HandbookProductUiMapper> handbookProductUiMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsInteractor> measurementDetailsInteractorProvider;

    private Provider<fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsUiMapper> measurementDetailsUiMapperProvider;

    private Provider<fitness.online.app.fit.google.health.GoogleHealthWriteDataSource> googleHealthWriteDataSourceProvider;

    private Provider<fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsController> googleHealthPermissionsControllerProvider;

    private Provider<fitness.online.app.fit.google.health.repository.GoogleHealthMeasurementsRepository> googleHealthMeasurementsRepositoryProvider;

    private Provider<fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementInteractor> editMeasurementInteractorProvider;

    private Provider<fitness.online.app.activity.main.fragment.measurements.edit.EditUserMeasurementUiMapper> editUserMeasurementUiMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.measurements.list.mapper.MeasurementsUiMapper> measurementsUiMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.more.MoreUiSubscriptionMapper> moreUiSubscriptionMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.more.MoreSecondaryUiMapper> moreSecondaryUiMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.more.MoreUiMapper> moreUiMapperProvider;

    private Provider<fitness.online.app.core.network.internal.feature.vacation.VacationApi> vacationApiProvider;

    private Provider<fitness.online.app.core.network.internal.feature.vacation.VacationModeRemoteDataSourceImpl> vacationModeRemoteDataSourceImplProvider;

    private Provider<fitness.online.app.core.network.api.feature.vacation.VacationModeRemoteDataSource> vacationModeRemoteDataSourceProvider;

    private Provider<fitness.online.app.util.BackgroundJobsErrorObserver> backgroundJobsErrorObserverProvider;

    private Provider<fitness.online.app.activity.main.fragment.vacation.data.ActiveUserVacationRepository> activeUserVacationRepositoryProvider;

    private Provider<fitness.online.app.billing.BaseBillingManager> baseBillingManagerProvider;

    private Provider<fitness.online.app.feature.subscription.data.SubscriptionRepository> subscriptionRepositoryProvider;

    private Provider<com.google.android.play.core.appupdate.AppUpdateManager> appUpdateManagerProvider;

    private Provider<fitness.online.app.activity.main.fragment.more.MoreInteractor> moreInteractorProvider;

    private Provider<fitness.online.app.activity.main.fragment.more.settings.SettingsUiMapper> settingsUiMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundUiMapper> selectTimerSoundUiMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundInteractor> selectTimerSoundInteractorProvider;

    private Provider<fitness.online.app.feature.handbook.ui.common.HandbookCategoryUiMapper> handbookCategoryUiMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel.SelectCourseHandbookViewModelDelegateFactory> selectCourseHandbookViewModelDelegateFactoryProvider;

    private Provider<fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateUiMapper> selectTemplateUiMapperProvider;

    private Provider<fitness.online.app.util.permissions.BluetoothPermissionInteractor> bluetoothPermissionInteractorProvider;

    private Provider<fitness.online.app.fit.GlobalFitClient> globalFitClientProvider;

    private Provider<fitness.online.app.activity.main.fragment.user.page.block_flags.mapper.UserBlockFlagsUiMapper> userBlockFlagsUiMapperProvider;

    private Provider<fitness.online.app.activity.prileTec.domain.WorkoutDoneTotalCalculator> workoutDoneTotalCalculatorProvider;

    private Provider<fitness.online.app.activity.prileTec.domain.WorkoutTargetTotalCalculator> workoutTargetTotalCalculatorProvider;

    private Provider<fitness.online.app.activity.prileTec.domain.WorkoutFitDataCalculator> workoutFitDataCalculatorProvider;

    private Provider<fitness.online.app.util.trainings.ExerciseCompletePercentCalculator> exerciseCompletePercentCalculatorProvider;

    private Provider<fitness.online.app.activity.prileTec.domain.WorkoutHistoricalExercisesFilter> workoutHistoricalExercisesFilterProvider;

    private Provider<fitness.online.app.model.api.courses.results.PrileTecRepository> prileTecRepositoryProvider;

    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayFreemiumInteractor> trainingDayFreemiumInteractorProvider;

    private Provider<fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesInteractor> dayExercisesInteractorProvider;

    private Provider<fitness.online.app.model.api.courses.UpdateWorkoutResultInteractor> updateWorkoutResultInteractorProvider;

    private Provider<fitness.online.app.model.api.courses.SyncPendingExerciseSetsInteractor> syncPendingExerciseSetsInteractorProvider;

    private Provider<fitness.online.app.model.api.courses.results.SyncPendingPrileTecInteractor> syncPendingPrileTecInteractorProvider;

    private Provider<fitness.online.app.fit.google.health.repository.GoogleHealthWorkoutRepository> googleHealthWorkoutRepositoryProvider;

    private Provider<fitness.online.app.activity.prileTec.domain.PrileTecInteractor> prileTecInteractorProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleActivityColorMapper> muscleActivityColorMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclesModelMarkerMapper> musclesModelMarkerMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclesColorMapper> musclesColorMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclePieChartNoSubscriptionImageMapper> musclePieChartNoSubscriptionImageMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MultilevelPieChartListItemsMapper> multilevelPieChartListItemsMapperProvider;

    private Provider<fitness.online.app.activity.prileTec.result.viewModel.WorkoutMusclesAnalyticsUiMapper> workoutMusclesAnalyticsUiMapperProvider;

    private Provider<fitness.online.app.activity.prileTec.result.viewModel.mapper.PrileTecHeaderUiMapper> prileTecHeaderUiMapperProvider;

    private Provider<fitness.online.app.activity.prileTec.result.viewModel.PrileTecUiMapper> prileTecUiMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.ActiveCourseInteractor> activeCourseInteractorProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.muscles.domain.MusclesAnalyticsFullMapper> musclesAnalyticsFullMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.muscles.domain.MusclesAnalyticsInteractor> musclesAnalyticsInteractorProvider;

    private Provider<fitness.online.app.data.local.FileDirectoryProvider> fileDirectoryProviderProvider;

    private Provider<fitness.online.app.data.repository.media.BitmapRepository> bitmapRepositoryProvider;

    private Provider<fitness.online.app.activity.prileTec.share.analytics.WorkoutResultShareAnalytics> workoutResultShareAnalyticsProvider;

    private Provider<fitness.online.app.activity.prileTec.result.viewModel.WorkoutResultCloseScreenObserver> workoutResultCloseScreenObserverProvider;

    private Provider<fitness.online.app.activity.selectorParameters.fragment.interactor.SelectorBodyHeightInteractor> selectorBodyHeightInteractorProvider;

    private Provider<fitness.online.app.activity.selectorParameters.fragment.interactor.SelectorBodyWeightInteractor> selectorBodyWeightInteractorProvider;

    private Provider<fitness.online.app.activity.selectorParameters.fragment.interactor.SelectorBodyAgeInteractor> selectorBodyAgeInteractorProvider;

    private Provider<fitness.online.app.activity.subscription.fragment.SubscriptionUiMapper> subscriptionUiMapperProvider;

    private Provider<fitness.online.app.activity.subscription.analytics.SubscriptionAnalytics> subscriptionAnalyticsProvider;

    private Provider<fitness.online.app.util.locale.LocaleHelperKt> localeHelperKtProvider;

    private Provider<fitness.online.app.util.locale.SubscriptionBackgroundImageMapper> subscriptionBackgroundImageMapperProvider;

    private Provider<fitness.online.app.util.locale.PriceFormatterWithLocale> priceFormatterWithLocaleProvider;

    private Provider<fitness.online.app.activity.zenviLio.MyTrainingCoursesInvoiceUiMapper> myTrainingCoursesInvoiceUiMapperProvider;

    private Provider<fitness.online.app.activity.zenviLio.MyTrainingCoursesUiMapper> myTrainingCoursesUiMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.invoices.interactor.TrainerInvoiceListInteractor> trainerInvoiceListInteractorProvider;

    private Provider<fitness.online.app.util.iconNotifications.NotificationBadgeRemoteDataSource> notificationBadgeRemoteDataSourceProvider;

    private Provider<fitness.online.app.chat.domain.ChatMessagesInteractor> chatMessagesInteractorProvider;

    private Provider<fitness.online.app.chat.domain.SupportBotInteractor> supportBotInteractorProvider;

    private Provider<fitness.online.app.chat.data.typing.ChatTypingRepository> chatTypingRepositoryProvider;

    private Provider<fitness.online.app.chat.domain.ChatStatusesInteractor> chatStatusesInteractorProvider;

    private Provider<fitness.online.app.chat.ui.messages.MarkdownActionButtonsParser> markdownActionButtonsParserProvider;

    private Provider<fitness.online.app.chat.ui.channel.model.ChannelMessageUiMapper> channelMessageUiMapperProvider;

    private Provider<fitness.online.app.chat.ui.channel.model.ChannelToolbarUiMapper> channelToolbarUiMapperProvider;

    private Provider<fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListUiMapper> handbookProductCaloriesListUiMapperProvider;

    private Provider<fitness.online.app.feature.handbook.data.HandbookProductFiltersRepositoryImpl> handbookProductFiltersRepositoryImplProvider;

    private Provider<fitness.online.app.feature.handbook.data.HandbookProductFiltersRepository> handbookProductFiltersRepositoryProvider;

    private Provider<fitness.online.app.feature.handbook.ui.calories.domain.HandbookProductCaloriesInteractor> handbookProductCaloriesInteractorProvider;

    private Provider<fitness.online.app.feature.handbook.ui.calories.filter.HandbookProductFilterUiMapper> handbookProductFilterUiMapperProvider;

    private Provider<fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.ExerciseHistoryComputations> exerciseHistoryComputationsProvider;

    private Provider<fitness.online.app.recycler.data.trainings.ExerciseCompletedSetUiMapper> exerciseCompletedSetUiMapperProvider;

    private Provider<fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.mapper.HandbookExerciseHistoryUiMapper> handbookExerciseHistoryUiMapperProvider;

    private Provider<fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.mapper.HistoryCalendarUiMapper> historyCalendarUiMapperProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclePercentageFormatter> musclePercentageFormatterProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MuscleProgressStatsListItemsMapper> muscleProgressStatsListItemsMapperProvider;

    private Provider<fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.HandbookExerciseMuscleUiMapper> handbookExerciseMuscleUiMapperProvider;

    private Provider<fitness.online.app.util.TextMultiplier> textMultiplierProvider;

    private Provider<fitness.online.app.feature.handbook.data.HandbookExerciseTagFilterRepositoryImpl> handbookExerciseTagFilterRepositoryImplProvider;

    private Provider<fitness.online.app.feature.handbook.domain.HandbookExerciseTagFilterRepository> handbookExerciseTagFilterRepositoryProvider;

    private Provider<fitness.online.app.feature.handbook.domain.GetHandbookTagInteractor> getHandbookTagInteractorProvider;

    private Provider<fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseUiMapper> handbookExerciseUiMapperProvider;

    private Provider<fitness.online.app.feature.handbook.domain.HandbookExerciseListInteractor> handbookExerciseListInteractorProvider;

    private Provider<fitness.online.app.util.html.HtmlConverter> htmlConverterProvider;

    private Provider<fitness.online.app.feature.handbook.ui.fag.list.HandbookFaqUiMapper> handbookFaqUiMapperProvider;

    private Provider<fitness.online.app.feature.handbook.ui.pharmacy.list.HandbookPharmacyUiMapper> handbookPharmacyUiMapperProvider;

    private Provider<fitness.online.app.feature.handbook.ui.sportFood.list.HandbookSportFoodUiMapper> handbookSportFoodUiMapperProvider;

    private Provider<fitness.online.app.activity.login.social_facades.VkRemoteDataSource> vkRemoteDataSourceProvider;

    private Provider<fitness.online.app.activity.login.social_facades.VkIdAuthFacade> vkIdAuthFacadeProvider;

    private Provider<fitness.online.app.activity.login.social_facades.FacebookSdkFacade> facebookSdkFacadeProvider;

    private Provider<fitness.online.app.activity.login.social_facades.SocialAuthFacade> socialAuthFacadeProvider;

    private Provider<fitness.online.app.chat.service.util.DefaultNetworkService> defaultNetworkServiceProvider;

    private Provider<fitness.online.app.util.video.VideoThumbnailGenerator> videoThumbnailGeneratorProvider;

    private Provider<fitness.online.app.util.iconNotifications.NotificationIconsHelper> notificationIconsHelperProvider;

    private Provider<fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryInteractor> exerciseHistoryInteractorProvider;

    private Provider<fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment.SelectCourseHandbookItemFragmentBehaviourFactory> selectCourseHandbookItemFragmentBehaviourFactoryProvider;

    private Provider<fitness.online.app.activity.onboarding.OnboardingWizard.OnboardingWizardFactory> onboardingWizardFactoryProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager> muscleModelViewManagerProvider;

    private Provider<android.icu.text.Collator> collatorProvider;

    private Provider<fitness.online.app.util.search.SearchHighlighter> searchHighlighterProvider;

    private Provider<fitness.online.app.util.globalTrainingTimer.service.data.WorkoutSessionTimerNotificationFetcher> workoutSessionTimerNotificationFetcherProvider;
    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysUiMapper> trainingDaysUiMapperProvider;
    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayUnlockExplanationFormatter> trainingDayUnlockExplanationFormatterProvider;
    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayAccessInteractor> trainingDayAccessInteractorProvider;
    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingDaysUnlockTimer> trainingDaysUnlockTimerProvider;
    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.training.domain.CoursesByTrainerInteractor> coursesByTrainerInteractorProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize();
    }

    /**
     * Builds a new HiltWorkerFactory from the worker map on each call. Here injectApp is its only
     * caller.
     */
    private HiltWorkerFactory getWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(getWorkerAssistedFactoryMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Each SwitchingProvider reads the fields it depends on only when get() runs, so every field
      // must be assigned before the first get(). Nothing in this method calls get().
      this.contextProvider = DoubleCheck.provider(new Provider<Context>() {
        @Override
        public Context get() {
          return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        }
      });
      this.routerImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.common.navigation.RouterImpl>(singletonCImpl, 0));
      this.routerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.common.navigation.Router>(singletonCImpl, 1));
      this.phoneAppContextHolderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.PhoneAppContextHolder>(singletonCImpl, 2));
      this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<okhttp3.OkHttpClient>(singletonCImpl, 3));
      this.defaultDispatcherProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.coroutines.DefaultDispatcherProvider>(singletonCImpl, 4));
      this.dispatcherProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.coroutines.DispatcherProvider>(singletonCImpl, 5));
      this.appIoScopeImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.coroutines.AppIoScopeImpl>(singletonCImpl, 6));
      this.appIoScopeProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.coroutines.AppIoScope>(singletonCImpl, 7));
      this.clearOnLogoutStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.storage.ClearOnLogoutStorage>(singletonCImpl, 8));
      this.appContextHolderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.AppContextHolder>(singletonCImpl, 9));
      this.contentResolverProvider = DoubleCheck.provider(new SwitchingProvider<android.content.ContentResolver>(singletonCImpl, 10));
      this.phoneAppHeadersStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.api.PhoneAppHeadersStorage>(singletonCImpl, 11));
      this.buildConfigProviderImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.api.BuildConfigProviderImpl>(singletonCImpl, 12));
      this.buildConfigProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.config.BuildConfigProvider>(singletonCImpl, 13));
      this.chuckerInterceptorFactoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.api.ChuckerInterceptorFactory>(singletonCImpl, 14));
      this.networkClientConfigProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.contracts.NetworkClientConfig>(singletonCImpl, 15));
      this.activeUserStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.active_user.ActiveUserStorage>(singletonCImpl, 16));
      this.appAuthDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.core.AppAuthDatabase>(singletonCImpl, 17));
      this.usersCoreDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.core.dao.UsersCoreDao>(singletonCImpl, 18));
      this.userClientsDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.client.dao.UserClientsDao>(singletonCImpl, 19));
      this.usersCommonDetailsDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.core.dao.UsersCommonDetailsDao>(singletonCImpl, 20));
      this.userSubscriptionsDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.client.dao.UserSubscriptionsDao>(singletonCImpl, 21));
      this.usersEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.core.UsersEntityMapper>(singletonCImpl, 22));
      this.clientsEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.client.ClientsEntityMapper>(singletonCImpl, 23));
      this.clientsLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.client.ClientsLocalDataSource>(singletonCImpl, 24));
      this.userTrainersDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.trainer.dao.UserTrainersDao>(singletonCImpl, 25));
      this.trainersEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.trainer.TrainersEntityMapper>(singletonCImpl, 26));
      this.trainersLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.trainer.TrainersLocalDataSource>(singletonCImpl, 27));
      this.authDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.core.AuthDatabase>(singletonCImpl, 28));
      this.usersLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.core.UsersLocalDataSourceImpl>(singletonCImpl, 29));
      this.usersLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.core.UsersLocalDataSource>(singletonCImpl, 30));
      this.usersApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.user.UsersApi>(singletonCImpl, 31));
      this.userAvatarApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.UserAvatarApi>(singletonCImpl, 32));
      this.resourcesFacadeProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.ResourcesFacade>(singletonCImpl, 33));
      this.activeAppBaseUrlStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage>(singletonCImpl, 34));
      this.supportBotUserIdProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.users.SupportBotUserIdProvider>(singletonCImpl, 35));
      this.systemUsersRegistryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.users.SystemUsersRegistry>(singletonCImpl, 36));
      this.userTypeMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.users.UserTypeMapper>(singletonCImpl, 37));
      this.geoApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.geo.GeoApiMapper>(singletonCImpl, 38));
      this.alternativeAssetDtoMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.user.AlternativeAssetDtoMapper>(singletonCImpl, 39));
      this.userApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.user.UserApiMapper>(singletonCImpl, 40));
      this.usersRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.users.UsersRemoteDataSource>(singletonCImpl, 41));
      this.usersRepositoryMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.users.UsersRepositoryMapper>(singletonCImpl, 42));
      this.usersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.users.UsersRepository>(singletonCImpl, 43));
      this.activeUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.active_user.ActiveUserRepository>(singletonCImpl, 44));
      this.crashlyticsFacadeImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.crashlytics.CrashlyticsFacadeImpl>(singletonCImpl, 45));
      this.crashlyticsFacadeProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.crashlytics.CrashlyticsFacade>(singletonCImpl, 46));
      this.userAgentHeaderProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.client.interceptors.UserAgentHeaderProvider>(singletonCImpl, 47));
      this.appHeadersInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.client.interceptors.AppHeadersInterceptor>(singletonCImpl, 48));
      this.crashlyticsLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.client.interceptors.CrashlyticsLoggingInterceptor>(singletonCImpl, 49));
      this.appForegroundObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.AppForegroundObserver>(singletonCImpl, 50));
      this.networkConnectionObserverImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.NetworkConnectionObserverImpl>(singletonCImpl, 51));
      this.networkConnectionObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.connectivity.NetworkConnectionObserver>(singletonCImpl, 52));
      this.networkRetryOnConnectionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.client.interceptors.NetworkRetryOnConnectionInterceptor>(singletonCImpl, 53));
      this.retrofitInterceptorsFactoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.client.interceptors.RetrofitInterceptorsFactory>(singletonCImpl, 54));
      this.authUserApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.legacy.user.AuthUserApi>(singletonCImpl, 55));
      this.backupStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.storage.BackupStorage>(singletonCImpl, 56));
      this.encryptedStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.storage.EncryptedStorage>(singletonCImpl, 57));
      this.paidInvoiceStatisticsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.invoices.PaidInvoiceStatisticsRepository>(singletonCImpl, 58));
      this.musclesApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.muscles.MusclesApi>(singletonCImpl, 59));
      this.musclesAnalyticsApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.muscles.MusclesAnalyticsApiMapper>(singletonCImpl, 60));
      this.musclesAnalyticsRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.muscles.MusclesAnalyticsRemoteDataSourceImpl>(singletonCImpl, 61));
      this.musclesAnalyticsRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.feature.muscles.MusclesAnalyticsRemoteDataSource>(singletonCImpl, 62));
      this.persistentBetweenSessionsStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.storage.PersistentBetweenSessionsStorage>(singletonCImpl, 63));
      this.musclesAnalyticsStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsStorage>(singletonCImpl, 64));
      this.musclesAnalyticsCacheKeyGeneratorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsCacheKeyGenerator>(singletonCImpl, 65));
      this.musclesAnalyticsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsRepository>(singletonCImpl, 66));
      this.deviceTokenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.fcm.DeviceTokenRepository>(singletonCImpl, 67));
      this.syncStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.SyncStorage>(singletonCImpl, 68));
      this.measurementsApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.legacy.measurements.MeasurementsApi>(singletonCImpl, 69));
      this.measurementApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.measurement.data.model.MeasurementApiMapper>(singletonCImpl, 70));
      this.retrofitDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.remote.RetrofitDataSource>(singletonCImpl, 71));
      this.measurementsRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.measurement.data.MeasurementsRemoteDataSource>(singletonCImpl, 72));
      this.measurementDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.measurement.MeasurementDao>(singletonCImpl, 73));
      this.measurementEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.measurement.MeasurementEntityMapper>(singletonCImpl, 74));
      this.measurementsLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.measurement.MeasurementsLocalDataSourceImpl>(singletonCImpl, 75));
      this.measurementsLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.MeasurementsLocalDataSource>(singletonCImpl, 76));
      this.measurementsListRemoteMediatorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.measurement.data.MeasurementsListRemoteMediator>(singletonCImpl, 77));
      this.measurementsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.measurement.data.MeasurementsRepository>(singletonCImpl, 78));
      this.userWorkoutStatisticDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.userstats.UserWorkoutStatisticDao>(singletonCImpl, 79));
      this.userWorkoutStatisticsEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.userstats.UserWorkoutStatisticsEntityMapper>(singletonCImpl, 80));
      this.userWorkoutStatisticLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.userstats.UserWorkoutStatisticLocalDataSourceImpl>(singletonCImpl, 81));
      this.userWorkoutStatisticLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.UserWorkoutStatisticLocalDataSource>(singletonCImpl, 82));
      this.userWorkoutStatisticsApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.userstats.UserWorkoutStatisticsApi>(singletonCImpl, 83));
      this.userWorkoutStatisticsRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.userstats.UserWorkoutStatisticsRemoteDataSourceImpl>(singletonCImpl, 84));
      this.userWorkoutStatisticsRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.feature.userstats.UserWorkoutStatisticsRemoteDataSource>(singletonCImpl, 85));
      this.clockProvider = DoubleCheck.provider(new SwitchingProvider<java.time.Clock>(singletonCImpl, 86));
      this.userWorkoutStatisticsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.userstats.UserWorkoutStatisticsRepository>(singletonCImpl, 87));
      this.deepLinkHandlerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.deeplink.DeepLinkHandler>(singletonCImpl, 88));
      this.trainingCourseDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.course.TrainingCourseDao>(singletonCImpl, 89));
      this.trainingCoursesLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.course.TrainingCoursesLocalDataSourceImpl>(singletonCImpl, 90));
      this.trainingCoursesLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.TrainingCoursesLocalDataSource>(singletonCImpl, 91));
      this.courseApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.CourseApi>(singletonCImpl, 92));
      this.instantStringConverterProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.domain.model.converter.InstantStringConverter>(singletonCImpl, 93));
      this.templatesApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.template.TemplatesApiMapper>(singletonCImpl, 94));
      this.coursesApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.CoursesApiMapper>(singletonCImpl, 95));
      this.trainingCourseRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.TrainingCourseRemoteDataSource>(singletonCImpl, 96));
      this.trainingTemplateDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.template.TrainingTemplateDao>(singletonCImpl, 97));
      this.trainingTemplatesLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.template.TrainingTemplatesLocalDataSourceImpl>(singletonCImpl, 98));
      this.trainingTemplateLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.TrainingTemplateLocalDataSource>(singletonCImpl, 99));
      this.serviceInvoicesDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.invoice.ServiceInvoicesDao>(singletonCImpl, 100));
      this.serviceInvoicesLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.invoice.ServiceInvoicesLocalDataSourceImpl>(singletonCImpl, 101));
      this.serviceInvoicesLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.ServiceInvoicesLocalDataSource>(singletonCImpl, 102));
      this.invoicesApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.InvoicesApi>(singletonCImpl, 103));
      this.serviceInvoicesRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.invoices.ServiceInvoicesRemoteDataSource>(singletonCImpl, 104));
      this.serviceInvoicesRemoteMediatorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.invoices.ServiceInvoicesRemoteMediator>(singletonCImpl, 105));
      this.notificationsApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.notifications.NotificationsApi>(singletonCImpl, 106));
      this.notificationsApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.notifications.NotificationsApiMapper>(singletonCImpl, 107));
      this.notificationsRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.notifications.NotificationsRemoteDataSourceImpl>(singletonCImpl, 108));
      this.notificationsRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.feature.notifications.NotificationsRemoteDataSource>(singletonCImpl, 109));
      this.notificationCountersStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.iconNotifications.NotificationCountersStorage>(singletonCImpl, 110));
      this.notificationCountersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.iconNotifications.NotificationCountersRepository>(singletonCImpl, 111));
      this.serviceInvoicesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.invoices.ServiceInvoicesRepository>(singletonCImpl, 112));
      this.trainingTemplatesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.template.TrainingTemplatesRepository>(singletonCImpl, 113));
      this.trainingCourseInternalSyncIdStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.zenviLio.pagination.TrainingCourseInternalSyncIdStorage>(singletonCImpl, 114));
      this.trainingCoursesRemoteMediatorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.zenviLio.pagination.TrainingCoursesRemoteMediator>(singletonCImpl, 115));
      this.trainingCoursesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.TrainingCoursesRepository>(singletonCImpl, 116));
      this.trainingDaysApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.days.TrainingDaysApi>(singletonCImpl, 117));
      this.trainingDayExercisesApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesApiMapper>(singletonCImpl, 118));
      this.trainingDaysApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.days.TrainingDaysApiMapper>(singletonCImpl, 119));
      this.exerciseCompletedSetsApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.ExerciseCompletedSetsApiMapper>(singletonCImpl, 120));
      this.trainingDayCourseApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.days.TrainingDayCourseApiMapper>(singletonCImpl, 121));
      this.dayExerciseDtoMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDtoMapper>(singletonCImpl, 122));
      this.trainingDayRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.days.TrainingDayRemoteDataSource>(singletonCImpl, 123));
      this.trainingDayDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.day.TrainingDayDao>(singletonCImpl, 124));
      this.trainingDayLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.day.TrainingDayLocalDataSourceImpl>(singletonCImpl, 125));
      this.trainingDaysLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.TrainingDaysLocalDataSource>(singletonCImpl, 126));
      this.trainingDayExercisesDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.exercise.dao.TrainingDayExercisesDao>(singletonCImpl, 127));
      this.exerciseAltRecommendationsDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.exercise.dao.ExerciseAltRecommendationsDao>(singletonCImpl, 128));
      this.trainingDayExercisesEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.exercise.mapper.TrainingDayExercisesEntityMapper>(singletonCImpl, 129));
      this.trainingDayExercisesLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.exercise.TrainingDayExercisesLocalDataSourceImpl>(singletonCImpl, 130));
      this.trainingDayExercisesLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.TrainingDayExercisesLocalDataSource>(singletonCImpl, 131));
      this.pendingExerciseCompletedSetsDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.completedSets.dao.PendingExerciseCompletedSetsDao>(singletonCImpl, 132));
      this.exerciseCompletedSetsDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsDao>(singletonCImpl, 133));
      this.exerciseCompletedSetsPagingDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsPagingDao>(singletonCImpl, 134));
      this.exerciseCompletedSetsEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.completedSets.ExerciseCompletedSetsEntityMapper>(singletonCImpl, 135));
      this.exerciseCompletedSetsLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.completedSets.ExerciseCompletedSetsLocalDataSourceImpl>(singletonCImpl, 136));
      this.exerciseCompletedSetsLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.ExerciseCompletedSetsLocalDataSource>(singletonCImpl, 137));
      this.trainingDayCourseLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.TrainingDayCourseLocalDataSourceImpl>(singletonCImpl, 138));
      this.trainingDayCourseLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.TrainingDayCourseLocalDataSource>(singletonCImpl, 139));
      this.courseCompletedSetsApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.CourseCompletedSetsApi>(singletonCImpl, 140));
      this.localeHelperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.locale.LocaleHelper>(singletonCImpl, 141));
      this.handbookApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.legacy.handbook.HandbookApi>(singletonCImpl, 142));
      this.handbookDataMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.data.HandbookDataMapper>(singletonCImpl, 143));
      this.handbookDatabaseFtsQueryNormalizerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.data.local.HandbookDatabaseFtsQueryNormalizer>(singletonCImpl, 144));
      this.handbookLocalDataSourceProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.data.HandbookLocalDataSourceProvider>(singletonCImpl, 145));
      this.handbookMediaCacheLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.data.cache.HandbookMediaCacheLocalDataSource>(singletonCImpl, 146));
      this.handbookImageCacheDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.data.cache.downloader.HandbookImageCacheDownloader>(singletonCImpl, 147));
      this.handbookMediaApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.legacy.handbook.HandbookMediaApi>(singletonCImpl, 148));
      this.handbookFileCacheDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.data.cache.downloader.HandbookFileCacheDownloader>(singletonCImpl, 149));
      this.handbookMediaCacheDownloadServiceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.data.cache.HandbookMediaCacheDownloadService>(singletonCImpl, 150));
      this.handbookMediaCacheRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.data.cache.HandbookMediaCacheRepositoryImpl>(singletonCImpl, 151));
      this.handbookMediaCacheRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.domain.HandbookMediaCacheRepository>(singletonCImpl, 152));
      this.handbookRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.data.HandbookRepositoryImpl>(singletonCImpl, 153));
      this.handbookRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.domain.HandbookRepository>(singletonCImpl, 154));
      this.exerciseCompletedSetsRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.ExerciseCompletedSetsRemoteDataSource>(singletonCImpl, 155));
      this.exerciseCompletedSetsPagingLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.ExerciseCompletedSetsPagingLocalDataSource>(singletonCImpl, 156));
      this.exercisePendingCompletedSetsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.ExercisePendingCompletedSetsRepository>(singletonCImpl, 157));
      this.workManagerProvider = DoubleCheck.provider(new SwitchingProvider<androidx.work.WorkManager>(singletonCImpl, 158));
      this.pendingCompletedSetsSyncWorkerLauncherProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.trainings.sync.PendingCompletedSetsSyncWorkerLauncher>(singletonCImpl, 159));
      this.completedSetsRemoteMediatorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.CompletedSetsRemoteMediator>(singletonCImpl, 160));
      this.exerciseCompletedSetSyncStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.ExerciseCompletedSetSyncStorage>(singletonCImpl, 161));
      this.exerciseCompletedSetsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository>(singletonCImpl, 162));
      this.trainingDayExercisesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository>(singletonCImpl, 163));
      this.switchedPostExerciseStorageDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.training.SwitchedPostExerciseStorageDataSource>(singletonCImpl, 164));
      this.activeTrainingDayExerciseStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseStorage>(singletonCImpl, 165));
      this.courseSyncStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.CourseSyncStorage>(singletonCImpl, 166));
      this.trainingDaysSyncStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.TrainingDaysSyncStorage>(singletonCImpl, 167));
      this.trainingDaysRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.days.TrainingDaysRepository>(singletonCImpl, 168));
      this.trainingCourseSharedDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.remote.TrainingCourseSharedDataSource>(singletonCImpl, 169));
      this.billingDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.billing.BillingDao>(singletonCImpl, 170));
      this.billingEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.billing.BillingEntityMapper>(singletonCImpl, 171));
      this.billingLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.billing.BillingLocalDataSourceImpl>(singletonCImpl, 172));
      this.billingLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.BillingLocalDataSource>(singletonCImpl, 173));
      this.billingLegacyMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.BillingLegacyMapper>(singletonCImpl, 174));
      this.roomBillingDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.RoomBillingDataSource>(singletonCImpl, 175));
      this.billingDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.BillingDataSource>(singletonCImpl, 176));
      this.authLogoutInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.more.AuthLogoutInteractor>(singletonCImpl, 177));
      this.userForceSignOutHandlerImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.api.interceptors.UserForceSignOutHandlerImpl>(singletonCImpl, 178));
      this.userForceSignOutHandlerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.auth.UserForceSignOutHandler>(singletonCImpl, 179));
      this.userForceSignOutAuthenticatorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.client.auth.UserForceSignOutAuthenticator>(singletonCImpl, 180));
      this.retrofitApiFactoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.client.RetrofitApiFactory>(singletonCImpl, 181));
      this.subscriptionsApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.legacy.subscriptions.SubscriptionsApi>(singletonCImpl, 182));
      this.trainingPrefsHelperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.TrainingPrefsHelper>(singletonCImpl, 183));
      this.updateUserParamsMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.users.UpdateUserParamsMapper>(singletonCImpl, 184));
      this.userUpdateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.remote.v2.UserUpdateRepository>(singletonCImpl, 185));
      this.activeCourseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.ActiveCourseRepository>(singletonCImpl, 186));
      this.dialogHelperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.DialogHelper>(singletonCImpl, 187));
      this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<com.google.gson.Gson>(singletonCImpl, 188));
      this.httpExceptionErrorHandlerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.exception.HttpExceptionErrorHandler>(singletonCImpl, 189));
      this.resourcesProvider = DoubleCheck.provider(new SwitchingProvider<android.content.res.Resources>(singletonCImpl, 190));
      this.otherExceptionErrorHandlerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.exception.OtherExceptionErrorHandler>(singletonCImpl, 191));
      this.errorShowerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.exception.ErrorShower>(singletonCImpl, 192));
      this.currenciesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.currency.CurrenciesRepository>(singletonCImpl, 193));
      this.trainingFitRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.fit.data.training.TrainingFitRepository>(singletonCImpl, 194));
      this.exerciseTimerStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.trainingTimer.ExerciseTimerStorage>(singletonCImpl, 195));
      this.exerciseTimerDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.trainingTimer.ExerciseTimerDataRepository>(singletonCImpl, 196));
      this.userMeasurementUnitsStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.units.UserMeasurementUnitsStorage>(singletonCImpl, 197));
      this.networkConnectionPendingActionProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.NetworkConnectionPendingAction>(singletonCImpl, 198));
      this.userMeasurementUnitsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.units.UserMeasurementUnitsRepository>(singletonCImpl, 199));
      this.unitsSeparatorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.units.UnitsSeparator>(singletonCImpl, 200));
      this.measurementUnitsFormatterProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.units.MeasurementUnitsFormatter>(singletonCImpl, 201));
      this.userNameFormatterProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.user.UserNameFormatter>(singletonCImpl, 202));
      this.showTooltipObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.toolTip.ShowTooltipObserver>(singletonCImpl, 1040));
      this.workoutSessionTimerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer>(singletonCImpl, 203));
      this.workoutSessionTimerWorkerLauncherProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.globalTrainingTimer.worker.WorkoutSessionTimerWorkerLauncher>(singletonCImpl, 204));
      this.usersRxApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.UsersRxApi>(singletonCImpl, 205));
      this.googleHealthProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.fit.google.health.GoogleHealthProvider>(singletonCImpl, 206));
      this.googleHealthPermissionRequestStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionRequestStorage>(singletonCImpl, 207));
      this.googleHealthPermissionStateMachineProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionStateMachine>(singletonCImpl, 208));
      this.googleHealthPermissionsHandlerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler>(singletonCImpl, 209));
      this.postDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.post.PostDao>(singletonCImpl, 210));
      this.mediaAssetDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.media.MediaAssetDao>(singletonCImpl, 211));
      this.mediaAssetLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.media.MediaAssetLocalDataSourceImpl>(singletonCImpl, 212));
      this.mediaAssetLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.MediaAssetLocalDataSource>(singletonCImpl, 213));
      this.postLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.post.PostLocalDataSourceImpl>(singletonCImpl, 214));
      this.postLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.PostLocalDataSource>(singletonCImpl, 215));
      this.postsApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.feed.PostsApi>(singletonCImpl, 216));
      this.mediaApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.media.MediaApiMapper>(singletonCImpl, 217));
      this.postsApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.feed.PostsApiMapper>(singletonCImpl, 218));
      this.postNewCommentsFlagDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.post.postnewcomments.PostNewCommentsFlagDao>(singletonCImpl, 219));
      this.postNewCommentsFlagLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.post.postnewcomments.PostNewCommentsFlagLocalDataSourceImpl>(singletonCImpl, 220));
      this.postNewCommentsFlagLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.PostNewCommentsFlagLocalDataSource>(singletonCImpl, 221));
      this.blacklistApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.blacklist.BlacklistApi>(singletonCImpl, 222));
      this.blockedUsersRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.blocked_users.BlockedUsersRemoteDataSource>(singletonCImpl, 223));
      this.blockedUsersDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.blacklist.BlockedUsersDao>(singletonCImpl, 224));
      this.blockedUsersLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.blacklist.BlockedUsersLocalDataSourceImpl>(singletonCImpl, 225));
      this.blockedUsersLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.BlockedUsersLocalDataSource>(singletonCImpl, 226));
      this.blockedUsersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.blocked_users.BlockedUsersRepository>(singletonCImpl, 227));
      this.postsResponseMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.feed.PostsResponseMapper>(singletonCImpl, 228));
      this.postRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.feed.PostRemoteDataSource>(singletonCImpl, 229));
      this.postMediaApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.feed.PostMediaApi>(singletonCImpl, 230));
      this.postMediaRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.feed.PostMediaRemoteDataSource>(singletonCImpl, 231));
      this.postRemoteMediatorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.feed.pagination.PostRemoteMediator>(singletonCImpl, 232));
      this.postsSenderWorkerLauncherProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.feed.post.worker.PostsSenderWorkerLauncher>(singletonCImpl, 233));
      this.postRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.feed.PostRepository>(singletonCImpl, 234));
      this.firebaseRemoteConfigFacadeProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.config.feature_toggles.remote_config.firebase.FirebaseRemoteConfigFacade>(singletonCImpl, 235));
      this.settingsStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.SettingsStorage>(singletonCImpl, 236));
      this.timerSoundHelperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.timerSound.TimerSoundHelper>(singletonCImpl, 237));
      this.appReviewDebugShortIntervalsFeatureToggleProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.config.feature_toggles.toggles.remote.AppReviewDebugShortIntervalsFeatureToggle>(singletonCImpl, 238));
      this.activeUserRepositoryJavaProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.active_user.ActiveUserRepositoryJava>(singletonCImpl, 239));
      this.durationFormatProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.vico.DurationFormat>(singletonCImpl, 240));
      this.assetsApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.legacy.assets.AssetsApi>(singletonCImpl, 241));
      this.markdownFormatterProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.markdown.MarkdownFormatter>(singletonCImpl, 242));
      this.dashboardWidgetsPendingStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.widget.DashboardWidgetsPendingStorage>(singletonCImpl, 243));
      this.dashboardWidgetsConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.widget.DashboardWidgetsConfigRepository>(singletonCImpl, 244));
      this.mobileWidgetsSyncWorkerLauncherProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.widget.MobileWidgetsSyncWorkerLauncher>(singletonCImpl, 245));
      this.dashboardWidgetsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.widget.DashboardWidgetsInteractor>(singletonCImpl, 246));
      this.exerciseTimerControllerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.trainingTimer.internal.ExerciseTimerController>(singletonCImpl, 247));
      this.exerciseTimerFacadeProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.trainingTimer.ExerciseTimerFacade>(singletonCImpl, 248));
      this.workoutResultDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.result.WorkoutResultDao>(singletonCImpl, 249));
      this.workoutResultLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.result.WorkoutResultLocalDataSourceImpl>(singletonCImpl, 250));
      this.workoutResultLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.WorkoutResultLocalDataSource>(singletonCImpl, 251));
      this.pendingWorkoutResultDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.result.pending.PendingWorkoutResultDao>(singletonCImpl, 252));
      this.pendingWorkoutResultEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.result.pending.PendingWorkoutResultEntityMapper>(singletonCImpl, 253));
      this.pendingWorkoutResultLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.result.pending.PendingWorkoutResultLocalDataSourceImpl>(singletonCImpl, 254));
      this.pendingWorkoutResultLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.PendingWorkoutResultLocalDataSource>(singletonCImpl, 255));
      this.coursePrileTecApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.priletec.CoursePrileTecApi>(singletonCImpl, 256));
      this.workoutResultApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.priletec.WorkoutResultApiMapper>(singletonCImpl, 257));
      this.trainingAdviceApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.priletec.TrainingAdviceApiMapper>(singletonCImpl, 258));
      this.workoutResultRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.priletec.WorkoutResultRemoteDataSourceImpl>(singletonCImpl, 259));
      this.workoutResultRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.feature.priletec.WorkoutResultRemoteDataSource>(singletonCImpl, 260));
      this.trainingAdviceDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.advice.TrainingAdviceDao>(singletonCImpl, 261));
      this.trainingAdviceLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.advice.TrainingAdviceLocalDataSourceImpl>(singletonCImpl, 262));
      this.trainingAdviceLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.TrainingAdviceLocalDataSource>(singletonCImpl, 263));
      this.trainingAdviceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.advice.TrainingAdviceRepository>(singletonCImpl, 264));
      this.prileTecSyncStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.PrileTecSyncStorage>(singletonCImpl, 265));
      this.prileTecMutableRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.results.PrileTecMutableRepository>(singletonCImpl, 266));
      this.finishTrainingInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.globalTrainingTimer.FinishTrainingInteractor>(singletonCImpl, 267));
      this.exerciseCompletedSetsWithSyncRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.ExerciseCompletedSetsWithSyncRepository>(singletonCImpl, 268));
      this.globalSettingsApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.settings.GlobalSettingsApi>(singletonCImpl, 269));
      this.globalSettingsApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.settings.GlobalSettingsApiMapper>(singletonCImpl, 270));
      this.globalSettingsRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.settings.GlobalSettingsRemoteDataSourceImpl>(singletonCImpl, 271));
      this.globalSettingsRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.feature.settings.GlobalSettingsRemoteDataSource>(singletonCImpl, 272));
      this.globalSettingsStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.GlobalSettingsStorage>(singletonCImpl, 273));
      this.globalSettingsTogglesStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.GlobalSettingsTogglesStorage>(singletonCImpl, 274));
      this.globalSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.GlobalSettingsRepository>(singletonCImpl, 275));
      this.alternativeExercisesInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.training.AlternativeExercisesInteractor>(singletonCImpl, 276));
      this.activeTrainingDayExerciseInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseInteractor>(singletonCImpl, 277));
      this.coursePharmacyDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.pharmacy.CoursePharmacyDao>(singletonCImpl, 278));
      this.coursePharmacyEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.pharmacy.CoursePharmacyEntityMapper>(singletonCImpl, 279));
      this.coursePharmacyLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.pharmacy.CoursePharmacyLocalDataSourceImpl>(singletonCImpl, 280));
      this.coursePharmacyLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.CoursePharmacyLocalDataSource>(singletonCImpl, 281));
      this.pharmaciesApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.pharmacies.PharmaciesApi>(singletonCImpl, 282));
      this.coursePharmacyApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.pharmacies.CoursePharmacyApiMapper>(singletonCImpl, 283));
      this.coursePharmacyRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.pharmacies.CoursePharmacyRemoteDataSourceImpl>(singletonCImpl, 284));
      this.coursePharmacyRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.feature.pharmacies.CoursePharmacyRemoteDataSource>(singletonCImpl, 285));
      this.coursePharmacyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data.CoursePharmacyRepository>(singletonCImpl, 286));
      this.courseSportFoodDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.sportFood.CourseSportFoodDao>(singletonCImpl, 287));
      this.courseSportFoodEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.sportFood.CourseSportFoodEntityMapper>(singletonCImpl, 288));
      this.courseSportFoodLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.training.sportFood.CourseSportFoodLocalDataSourceImpl>(singletonCImpl, 289));
      this.courseSportFoodLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.CourseSportFoodLocalDataSource>(singletonCImpl, 290));
      this.sportFoodsApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.sportfood.SportFoodsApi>(singletonCImpl, 291));
      this.courseSportFoodsApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.sportfood.CourseSportFoodsApiMapper>(singletonCImpl, 292));
      this.courseSportFoodRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.sportfood.CourseSportFoodRemoteDataSourceImpl>(singletonCImpl, 293));
      this.courseSportFoodRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.feature.sportfood.CourseSportFoodRemoteDataSource>(singletonCImpl, 294));
      this.courseSportFoodRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data.CourseSportFoodRepository>(singletonCImpl, 295));
      this.dietDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.diet.DietDao>(singletonCImpl, 296));
      this.dietEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.diet.DietEntityMapper>(singletonCImpl, 297));
      this.dietLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.diet.DietLocalDataSourceImpl>(singletonCImpl, 298));
      this.dietLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.DietLocalDataSource>(singletonCImpl, 299));
      this.dietsApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.diets.DietsApi>(singletonCImpl, 300));
      this.dietsApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.diets.DietsApiMapper>(singletonCImpl, 301));
      this.dietsRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.diets.DietsRemoteDataSourceImpl>(singletonCImpl, 302));
      this.dietsRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.feature.diets.DietsRemoteDataSource>(singletonCImpl, 303));
      this.dietRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data.DietRepository>(singletonCImpl, 304));
      this.photoUploadDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.upload.PhotoUploadDao>(singletonCImpl, 305));
      this.photoUploadEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.upload.PhotoUploadEntityMapper>(singletonCImpl, 306));
      this.photoUploadLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.upload.PhotoUploadLocalDataSourceImpl>(singletonCImpl, 307));
      this.photoUploadLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.PhotoUploadLocalDataSource>(singletonCImpl, 308));
      this.photoUploadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.upload.data.PhotoUploadRepository>(singletonCImpl, 309));
      this.uriSizeResolverProvider = DoubleCheck.provider(new SwitchingProvider<com.lannera.online.app.common.UriSizeResolver>(singletonCImpl, 310));
      this.videoCompressorAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.video.VideoCompressorAnalytics>(singletonCImpl, 311));
      this.videoCompressorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.video.VideoCompressor>(singletonCImpl, 312));
      this.imageCompressorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.ImageCompressor>(singletonCImpl, 313));
      this.serverRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.config.feature_toggles.remote_config.server.ServerRemoteConfig>(singletonCImpl, 314));
      this.localFirebaseRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.config.feature_toggles.remote_config.local.LocalFirebaseRemoteConfig>(singletonCImpl, 315));
      this.featureTogglesRootProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.config.feature_toggles.remote_config.FeatureTogglesRootProvider>(singletonCImpl, 316));
      this.remoteConfigValuesProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.config.feature_toggles.remote_config.RemoteConfigValuesProvider>(singletonCImpl, 317));
      this.maxUploadVideoSizeFeatureToggleProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.config.feature_toggles.toggles.remote.MaxUploadVideoSizeFeatureToggle>(singletonCImpl, 318));
      this.mediaFileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.MediaFileRepository>(singletonCImpl, 319));
      this.handbookSynchronizerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.sync.HandbookSynchronizer>(singletonCImpl, 320));
      this.commentDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.post.comment.CommentDao>(singletonCImpl, 321));
      this.commentsLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.post.comment.CommentsLocalDataSourceImpl>(singletonCImpl, 322));
      this.commentsLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.CommentsLocalDataSource>(singletonCImpl, 323));
      this.postCommentsApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.feed.PostCommentsApi>(singletonCImpl, 324));
      this.instantLongConverterProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.domain.model.converter.InstantLongConverter>(singletonCImpl, 325));
      this.commentsApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.feed.CommentsApiMapper>(singletonCImpl, 326));
      this.commentsRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.feed.CommentsRemoteDataSource>(singletonCImpl, 327));
      this.commentsSenderWorkerLauncherProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.feed.post.worker.CommentsSenderWorkerLauncher>(singletonCImpl, 328));
      this.commentRemoteMediatorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.feed.post.pagination.CommentRemoteMediator>(singletonCImpl, 329));
      this.commentsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.feed.CommentsRepository>(singletonCImpl, 330));
      this.registerUserApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.login.RegisterUserApiMapper>(singletonCImpl, 331));
      this.activeUserSocialProfileStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.active_user.social.ActiveUserSocialProfileStorage>(singletonCImpl, 332));
      this.activeUserSocialProfileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.active_user.social.ActiveUserSocialProfileRepository>(singletonCImpl, 333));
      this.fileDownloadApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.file.FileDownloadApi>(singletonCImpl, 334));
      this.fileRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.file.FileRemoteDataSourceImpl>(singletonCImpl, 335));
      this.fileRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.feature.file.FileRemoteDataSource>(singletonCImpl, 336));
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.login.AuthRepository>(singletonCImpl, 337));
      this.userV2ResponseSaverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.users.UserV2ResponseSaver>(singletonCImpl, 338));
      this.usersRepositoryJavaProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.users.UsersRepositoryJava>(singletonCImpl, 339));
      this.mediaOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.media.MediaOkHttpClient>(singletonCImpl, 340));
      this.issuesCategoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.issues.IssuesCategoryDao>(singletonCImpl, 341));
      this.issueCategoryEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.issues.IssueCategoryEntityMapper>(singletonCImpl, 342));
      this.issuesCategoryLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.issues.IssuesCategoryLocalDataSourceImpl>(singletonCImpl, 343));
      this.issuesCategoryLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.IssuesCategoryLocalDataSource>(singletonCImpl, 344));
      this.issuesApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.issues.IssuesApi>(singletonCImpl, 345));
      this.issuesCategoriesApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.issues.IssuesCategoriesApiMapper>(singletonCImpl, 346));
      this.issuesApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.issues.IssuesApiMapper>(singletonCImpl, 347));
      this.issuesRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.issues.IssuesRemoteDataSourceImpl>(singletonCImpl, 348));
      this.issuesRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.feature.issues.IssuesRemoteDataSource>(singletonCImpl, 349));
      this.issuesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.issues.data.IssuesRepository>(singletonCImpl, 350));
      this.issueRepositoryJavaProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.issues.data.IssueRepositoryJava>(singletonCImpl, 351));
      this.communityTrainersDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.trainer.list.CommunityTrainersDao>(singletonCImpl, 352));
      this.communityTrainerEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.trainer.list.CommunityTrainerEntityMapper>(singletonCImpl, 353));
      this.communityTrainersLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.trainer.list.CommunityTrainersLocalDataSourceImpl>(singletonCImpl, 354));
      this.communityTrainersLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.CommunityTrainersLocalDataSource>(singletonCImpl, 355));
      this.trainersApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.trainer.TrainersApi>(singletonCImpl, 356));
      this.communityTrainersRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.trainer.list.data.api.CommunityTrainersRemoteDataSource>(singletonCImpl, 357));
      this.communityTrainerApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.trainer.CommunityTrainerApiMapper>(singletonCImpl, 358));
      this.communityTrainersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.trainer.list.data.CommunityTrainersRepository>(singletonCImpl, 359));
      this.communityTrainersRepositoryJavaProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.trainer.list.data.CommunityTrainersRepositoryJava>(singletonCImpl, 360));
      this.trainerServiceDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.trainer.service.TrainerServiceDao>(singletonCImpl, 361));
      this.trainerServiceEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.trainer.service.TrainerServiceEntityMapper>(singletonCImpl, 362));
      this.trainerServiceLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.trainer.service.TrainerServiceLocalDataSourceImpl>(singletonCImpl, 363));
      this.trainerServiceLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.TrainerServiceLocalDataSource>(singletonCImpl, 364));
      this.trainerServiceDtoMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.trainer.service.data.TrainerServiceDtoMapper>(singletonCImpl, 365));
      this.trainerServiceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.trainer.service.data.TrainerServiceRepository>(singletonCImpl, 366));
      this.trainerServiceRepositoryJavaProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.trainer.service.data.TrainerServiceRepositoryJava>(singletonCImpl, 367));
      this.handbookRepositoryJavaProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.data.HandbookRepositoryJava>(singletonCImpl, 368));
      this.communityFeedOrderDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.community.CommunityFeedOrderDao>(singletonCImpl, 369));
      this.communityFeedOrderLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.community.CommunityFeedOrderLocalDataSourceImpl>(singletonCImpl, 370));
      this.communityFeedOrderLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.CommunityFeedOrderLocalDataSource>(singletonCImpl, 371));
      this.communityFeedRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.community.data.CommunityFeedRepository>(singletonCImpl, 372));
      this.communityFeedRepositoryJavaProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.community.data.CommunityFeedRepositoryJava>(singletonCImpl, 373));
      this.photoUploadRepositoryJavaProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.upload.data.PhotoUploadRepositoryJava>(singletonCImpl, 374));
      this.paymentMethodDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.payment.PaymentMethodDao>(singletonCImpl, 375));
      this.paymentMethodEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.payment.PaymentMethodEntityMapper>(singletonCImpl, 376));
      this.paymentMethodLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.user.payment.PaymentMethodLocalDataSourceImpl>(singletonCImpl, 377));
      this.paymentMethodLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.PaymentMethodLocalDataSource>(singletonCImpl, 378));
      this.trainerPaymentMethodsApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.payment.TrainerPaymentMethodsApi>(singletonCImpl, 379));
      this.trainerPaymentMethodApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.payment.TrainerPaymentMethodApiMapper>(singletonCImpl, 380));
      this.trainerPaymentMethodRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.payment.TrainerPaymentMethodRemoteDataSourceImpl>(singletonCImpl, 381));
      this.trainerPaymentMethodRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.feature.payment.TrainerPaymentMethodRemoteDataSource>(singletonCImpl, 382));
      this.trainerPaymentMethodRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.payment.data.TrainerPaymentMethodRepository>(singletonCImpl, 383));
      this.trainerPaymentMethodRepositoryJavaProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.payment.data.TrainerPaymentMethodRepositoryJava>(singletonCImpl, 384));
      this.trainerFeedbackDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.trainer.feedback.TrainerFeedbackDao>(singletonCImpl, 385));
      this.trainerFeedbackEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.trainer.feedback.TrainerFeedbackEntityMapper>(singletonCImpl, 386));
      this.trainerFeedbackLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.trainer.feedback.TrainerFeedbackLocalDataSourceImpl>(singletonCImpl, 387));
      this.trainerFeedbackLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.TrainerFeedbackLocalDataSource>(singletonCImpl, 388));
      this.trainerFeedbackApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.trainer.TrainerFeedbackApi>(singletonCImpl, 389));
      this.trainerFeedbackRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.trainer.feedback.data.api.TrainerFeedbackRemoteDataSource>(singletonCImpl, 390));
      this.trainerFeedbackApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.trainer.TrainerFeedbackApiMapper>(singletonCImpl, 391));
      this.trainerFeedbackRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.trainer.feedback.data.TrainerFeedbackRepository>(singletonCImpl, 392));
      this.trainerFeedbackRepositoryJavaProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.trainer.feedback.data.TrainerFeedbackRepositoryJava>(singletonCImpl, 393));
      this.trainerSpecializationDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.trainer.specialization.TrainerSpecializationDao>(singletonCImpl, 394));
      this.trainerSpecializationEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.trainer.specialization.TrainerSpecializationEntityMapper>(singletonCImpl, 395));
      this.trainerSpecializationLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.trainer.specialization.TrainerSpecializationLocalDataSourceImpl>(singletonCImpl, 396));
      this.trainerSpecializationLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.TrainerSpecializationLocalDataSource>(singletonCImpl, 397));
      this.trainerSpecializationApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.trainer.TrainerSpecializationApiMapper>(singletonCImpl, 398));
      this.trainerSpecializationRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.trainer.specialization.data.api.TrainerSpecializationRemoteDataSource>(singletonCImpl, 399));
      this.trainerSpecializationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.trainer.specialization.data.TrainerSpecializationRepository>(singletonCImpl, 400));
      this.trainerSpecializationRepositoryJavaProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.trainer.specialization.data.TrainerSpecializationRepositoryJava>(singletonCImpl, 401));
      this.cityDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.common.geo.cities.CityDao>(singletonCImpl, 402));
      this.cityEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.common.geo.cities.CityEntityMapper>(singletonCImpl, 403));
      this.citiesLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.common.geo.cities.CitiesLocalDataSourceImpl>(singletonCImpl, 404));
      this.citiesLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.CitiesLocalDataSource>(singletonCImpl, 405));
      this.countryDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.common.geo.countries.CountryDao>(singletonCImpl, 406));
      this.countryEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.common.geo.countries.CountryEntityMapper>(singletonCImpl, 407));
      this.countriesLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.common.geo.countries.CountriesLocalDataSourceImpl>(singletonCImpl, 408));
      this.countriesLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.CountriesLocalDataSource>(singletonCImpl, 409));
      this.geoApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.legacy.geo.GeoApi>(singletonCImpl, 410));
      this.geoRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.geo.data.api.GeoRemoteDataSource>(singletonCImpl, 411));
      this.geoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.geo.data.GeoRepository>(singletonCImpl, 412));
      this.geoRepositoryJavaProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.geo.data.GeoRepositoryJava>(singletonCImpl, 413));
      this.postReactionDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.post.reaction.PostReactionDao>(singletonCImpl, 414));
      this.postReactionEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.post.reaction.PostReactionEntityMapper>(singletonCImpl, 415));
      this.postReactionsLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.post.reaction.PostReactionsLocalDataSourceImpl>(singletonCImpl, 416));
      this.postReactionsLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.PostReactionsLocalDataSource>(singletonCImpl, 417));
      this.postReactionsApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.likes.PostReactionsApiMapper>(singletonCImpl, 418));
      this.postReactionsRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.likes.data.api.PostReactionsRemoteDataSource>(singletonCImpl, 419));
      this.postReactionsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.likes.data.PostReactionsRepository>(singletonCImpl, 420));
      this.postReactionsRepositoryJavaProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.likes.data.PostReactionsRepositoryJava>(singletonCImpl, 421));
      this.favoritesApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.favorites.FavoritesApi>(singletonCImpl, 422));
      this.favoritesApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.favorites.FavoritesApiMapper>(singletonCImpl, 423));
      this.favoritesRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.favorites.FavoritesRemoteDataSourceImpl>(singletonCImpl, 424));
      this.favoritesRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.feature.favorites.FavoritesRemoteDataSource>(singletonCImpl, 425));
      this.favoriteExerciseDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.exercise.FavoriteExerciseDao>(singletonCImpl, 426));
      this.favoriteExerciseLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.exercise.FavoriteExerciseLocalDataSourceImpl>(singletonCImpl, 427));
      this.favoriteExerciseLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.FavoriteExerciseLocalDataSource>(singletonCImpl, 428));
      this.favoritesEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.data.FavoritesEntityMapper>(singletonCImpl, 429));
      this.favoriteExerciseRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.data.FavoriteExerciseRepositoryImpl>(singletonCImpl, 430));
      this.favoriteExerciseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.domain.FavoriteExerciseRepository>(singletonCImpl, 431));
      this.userFavoriteExercisesSynchronizerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.sync.UserFavoriteExercisesSynchronizer>(singletonCImpl, 432));
      this.hiltWorkerFactoryProvider = DoubleCheck.provider(new SwitchingProvider<androidx.hilt.work.HiltWorkerFactory>(singletonCImpl, 433));
      this.branchSdkFacadeProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.crashlytics.BranchSdkFacade>(singletonCImpl, 434));
      this.dialogShowerImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.common.navigation.DialogShowerImpl>(singletonCImpl, 435));
      this.dialogShowerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.common.navigation.DialogShower>(singletonCImpl, 436));
      this.workoutSessionTimerFacadeImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacadeImpl>(singletonCImpl, 437));
      this.workoutSessionTimerFacadeProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade>(singletonCImpl, 438));
      this.xmppConnectionFactoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.connection.XmppConnectionFactory>(singletonCImpl, 439));
      this.xmppSessionProviderImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.connection.session.XmppSessionProviderImpl>(singletonCImpl, 440));
      this.xmppSessionProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.connection.session.XmppSessionProvider>(singletonCImpl, 441));
      this.xmppConnectionContextProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.connection.session.XmppConnectionContextProvider>(singletonCImpl, 442));
      this.newChatMessagesObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.receive.NewChatMessagesObserver>(singletonCImpl, 443));
      this.chatManagerProviderImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.manager.ChatManagerProviderImpl>(singletonCImpl, 444));
      this.xmppConnectionListenersInstallerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.connection.XmppConnectionListenersInstaller>(singletonCImpl, 445));
      this.xmppConnectorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.connection.XmppConnector>(singletonCImpl, 446));
      this.xmppSessionStateMachineProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.connection.session.XmppSessionStateMachine>(singletonCImpl, 447));
      this.userChatCredentialsObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.manager.UserChatCredentialsObserver>(singletonCImpl, 448));
      this.xmppConnectorManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.manager.XmppConnectorManagerImpl>(singletonCImpl, 449));
      this.xmppConnectorManagerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.domain.XmppConnectorManager>(singletonCImpl, 450));
      this.xmppPresenceSenderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.presence.XmppPresenceSender>(singletonCImpl, 451));
      this.chatUserConnectionStatusObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.ChatUserConnectionStatusObserver>(singletonCImpl, 452));
      this.chatListDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.chat.ChatListDao>(singletonCImpl, 453));
      this.chatListServerStateDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.chat.ChatListServerStateDao>(singletonCImpl, 454));
      this.chatMessageDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.chat.ChatMessageDao>(singletonCImpl, 455));
      this.chatEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.chat.ChatEntityMapper>(singletonCImpl, 456));
      this.chatListServerStateEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.chat.ChatListServerStateEntityMapper>(singletonCImpl, 457));
      this.chatLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.chat.ChatLocalDataSourceImpl>(singletonCImpl, 458));
      this.chatLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.ChatLocalDataSource>(singletonCImpl, 459));
      this.chatMessagesLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.chat.ChatMessagesLocalDataSourceImpl>(singletonCImpl, 460));
      this.chatMessagesLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.ChatMessagesLocalDataSource>(singletonCImpl, 461));
      this.smackRosterProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.manager.SmackRosterProvider>(singletonCImpl, 462));
      this.jitUserMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.model.mapper.JitUserMapper>(singletonCImpl, 463));
      this.chatRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.ChatRemoteDataSource>(singletonCImpl, 464));
      this.chatUnreadDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.chat.ChatUnreadDao>(singletonCImpl, 465));
      this.chatUnreadLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.chat.ChatUnreadLocalDataSourceImpl>(singletonCImpl, 466));
      this.chatUnreadLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.ChatUnreadLocalDataSource>(singletonCImpl, 467));
      this.chatListUnreadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.ChatListUnreadRepository>(singletonCImpl, 468));
      this.chatMessageTempTextStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.storage.ChatMessageTempTextStorage>(singletonCImpl, 469));
      this.chatListRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.ChatListRepository>(singletonCImpl, 470));
      this.chatMessageStatusResolverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.chat.ChatMessageStatusResolver>(singletonCImpl, 471));
      this.chatMessagesSaveLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.chat.ChatMessagesSaveLocalDataSourceImpl>(singletonCImpl, 472));
      this.chatMessagesSaveLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.ChatMessagesSaveLocalDataSource>(singletonCImpl, 473));
      this.mamManagerProviderImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.manager.MamManagerProviderImpl>(singletonCImpl, 474));
      this.mamManagerProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.manager.MamManagerProvider>(singletonCImpl, 475));
      this.chatManagerProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.manager.ChatManagerProvider>(singletonCImpl, 476));
      this.outgoingMessageMetaProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.manager.OutgoingMessageMetaProvider>(singletonCImpl, 477));
      this.xmppMessageApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.model.mapper.XmppMessageApiMapper>(singletonCImpl, 478));
      this.smackMessageMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.model.mapper.SmackMessageMapper>(singletonCImpl, 479));
      this.xmppMessagesRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.XmppMessagesRemoteDataSourceImpl>(singletonCImpl, 480));
      this.xmppMessagesRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.XmppMessagesRemoteDataSource>(singletonCImpl, 481));
      this.chatUploadMediaApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.ChatUploadMediaApi>(singletonCImpl, 482));
      this.chatMediaRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.ChatMediaRemoteDataSource>(singletonCImpl, 483));
      this.activeChatLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.ActiveChatLocalDataSource>(singletonCImpl, 484));
      this.chatMessagesNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.ChatMessagesNotificationManager>(singletonCImpl, 485));
      this.xmppMessageMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.model.mapper.XmppMessageMapper>(singletonCImpl, 486));
      this.autoReadChatDetectorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.AutoReadChatDetector>(singletonCImpl, 487));
      this.chatMessageMarkersLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.chat.ChatMessageMarkersLocalDataSourceImpl>(singletonCImpl, 488));
      this.chatMessageMarkersLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.ChatMessageMarkersLocalDataSource>(singletonCImpl, 489));
      this.autoReadMarkerApplierProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.AutoReadMarkerApplier>(singletonCImpl, 490));
      this.sendMessageServiceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.send.SendMessageService>(singletonCImpl, 491));
      this.sendMessageRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.send.SendMessageRepositoryImpl>(singletonCImpl, 492));
      this.sendMessageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.domain.repository.SendMessageRepository>(singletonCImpl, 493));
      this.pendingDisplayedMarkerStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.storage.PendingDisplayedMarkerStorage>(singletonCImpl, 494));
      this.displayedMarkerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.DisplayedMarkerRepository>(singletonCImpl, 495));
      this.xmppChatStateSenderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.typing.XmppChatStateSender>(singletonCImpl, 496));
      this.pendingXmppDataResendRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.PendingXmppDataResendRepository>(singletonCImpl, 497));
      this.chatLastMessagesApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.chat.ChatLastMessagesApi>(singletonCImpl, 498));
      this.chatLastMessagesApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.chat.ChatLastMessagesApiMapper>(singletonCImpl, 499));
      this.chatLastMessagesRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.chat.ChatLastMessagesRemoteDataSourceImpl>(singletonCImpl, 500));
      this.chatLastMessagesRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.feature.chat.ChatLastMessagesRemoteDataSource>(singletonCImpl, 501));
      this.chatPresenceSubscriptionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.presence.ChatPresenceSubscriptionRepository>(singletonCImpl, 502));
      this.chatMessagesFetchRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.ChatMessagesFetchRepositoryImpl>(singletonCImpl, 503));
      this.chatMessagesFetchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.domain.repository.ChatMessagesFetchRepository>(singletonCImpl, 504));
      this.chatLastMessagesFetchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.ChatLastMessagesFetchRepository>(singletonCImpl, 505));
      this.chatInboxRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.ChatInboxRepositoryImpl>(singletonCImpl, 506));
      this.chatInboxRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.domain.repository.ChatInboxRepository>(singletonCImpl, 507));
      this.xmppConnectionStatusHandlerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.manager.XmppConnectionStatusHandler>(singletonCImpl, 508));
      this.xmppChatMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.model.mapper.XmppChatMapper>(singletonCImpl, 509));
      this.xmppChatListHandlerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.receive.XmppChatListHandler>(singletonCImpl, 510));
      this.chatUserStatusLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.ChatUserStatusLocalDataSource>(singletonCImpl, 511));
      this.smackRosterChatEventsHandlerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.manager.SmackRosterChatEventsHandler>(singletonCImpl, 512));
      this.chatListLoadUsersObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.receive.ChatListLoadUsersObserver>(singletonCImpl, 513));
      this.chatMarkersManagerObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.manager.ChatMarkersManagerObserver>(singletonCImpl, 514));
      this.xmppChatMarkersHandlerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.receive.XmppChatMarkersHandler>(singletonCImpl, 515));
      this.xmppNewMessagesHandlerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.receive.XmppNewMessagesHandler>(singletonCImpl, 516));
      this.chatStateManagerProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.manager.ChatStateManagerProvider>(singletonCImpl, 517));
      this.userTypingStatusLocalDataStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.typing.UserTypingStatusLocalDataStorage>(singletonCImpl, 518));
      this.xmppChatStateHandlerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.typing.XmppChatStateHandler>(singletonCImpl, 519));
      this.chatSupportBotStateInMemoryDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.supportbot.prompts.ChatSupportBotStateInMemoryDataSource>(singletonCImpl, 520));
      this.activeChatModeObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.supportbot.ActiveChatModeObserver>(singletonCImpl, 521));
      this.chatMessageHistoryRemoteMediatorFactoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.domain.repository.ChatMessageHistoryRemoteMediatorFactory>(singletonCImpl, 522));
      this.mediaUrlSanitizerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.media.MediaUrlSanitizer>(singletonCImpl, 523));
      this.chatMessagesRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.ChatMessagesRepositoryImpl>(singletonCImpl, 524));
      this.chatMessagesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.domain.repository.ChatMessagesRepository>(singletonCImpl, 525));
      this.chatSupportBotTypingObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.supportbot.ChatSupportBotTypingObserver>(singletonCImpl, 526));
      this.chatSupportBotApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.chat.ChatSupportBotApi>(singletonCImpl, 527));
      this.chatSupportQuickPromptApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.chat.ChatSupportQuickPromptApiMapper>(singletonCImpl, 528));
      this.supportBotLimitApiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.chat.SupportBotLimitApiMapper>(singletonCImpl, 529));
      this.chatSupportQuickPromptRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.chat.ChatSupportQuickPromptRemoteDataSourceImpl>(singletonCImpl, 530));
      this.chatSupportQuickPromptRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.feature.chat.ChatSupportQuickPromptRemoteDataSource>(singletonCImpl, 531));
      this.subscriptionHelperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.subscription.SubscriptionHelper>(singletonCImpl, 532));
      this.subscriptionHelperFacadeProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.subscription.SubscriptionHelperFacade>(singletonCImpl, 533));
      this.chatSupportLoadLimitsUpdaterProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.supportbot.prompts.ChatSupportLoadLimitsUpdater>(singletonCImpl, 534));
      this.chatSupportLoadPromptsServiceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.supportbot.prompts.ChatSupportLoadPromptsService>(singletonCImpl, 535));
      this.chatSupportPreloadPromptsServiceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.supportbot.prompts.ChatSupportPreloadPromptsService>(singletonCImpl, 536));
      this.chatSupportBotLoadLimitsSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.supportbot.prompts.ChatSupportBotLoadLimitsScheduler>(singletonCImpl, 537));
      this.chatSupportBotStatusesObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.supportbot.prompts.ChatSupportBotStatusesObserver>(singletonCImpl, 538));
      this.chatInitializerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.manager.ChatInitializer>(singletonCImpl, 539));
      this.mediaNetworkRouteObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.media.MediaNetworkRouteObserver>(singletonCImpl, 540));
      this.activeUserObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.active_user.ActiveUserObserver>(singletonCImpl, 541));
      this.modelResourceCacheProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.analytics.modelviewer.model.ModelResourceCache>(singletonCImpl, 542));
      this.textureBitmapCacheProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.analytics.modelviewer.model.TextureBitmapCache>(singletonCImpl, 543));
      this.muscleModelResourcesInitializerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.analytics.muscles.modelviewer.MuscleModelResourcesInitializer>(singletonCImpl, 544));
      this.pendingPrileTecSyncWorkerLauncherProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.trainings.sync.PendingPrileTecSyncWorkerLauncher>(singletonCImpl, 545));
      this.pendingPrileTecObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.results.PendingPrileTecObserver>(singletonCImpl, 546));
      this.firebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<com.google.firebase.analytics.FirebaseAnalytics>(singletonCImpl, 547));
      this.firebaseAnalyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.analytics.FirebaseAnalyticsService>(singletonCImpl, 548));
      this.timberAnalyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.analytics.TimberAnalyticsService>(singletonCImpl, 549));
      this.appAnalyticsScopeImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.analytics.AppAnalyticsScopeImpl>(singletonCImpl, 550));
      this.appAnalyticsScopeProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.analytics.AppAnalyticsScope>(singletonCImpl, 551));
      this.appAnalyticsLoggerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.analytics.AppAnalyticsLogger>(singletonCImpl, 552));
      this.gattDeviceManagerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.fit.band.device.GattDeviceManager>(singletonCImpl, 553));
      this.userPropertiesTrackerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.analytics.UserPropertiesTracker>(singletonCImpl, 554));
      this.userDefaultUnitsResolverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.units.UserDefaultUnitsResolver>(singletonCImpl, 555));
      this.badgerManagerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.iconNotifications.BadgerManager>(singletonCImpl, 556));
      this.unreadCountersRefreshObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.iconNotifications.UnreadCountersRefreshObserver>(singletonCImpl, 557));
      this.appOnCreateActionProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.AppOnCreateAction>(singletonCImpl, 558));
      this.instantDateWithDiffYearFormatterProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.formatter.InstantDateWithDiffYearFormatter>(singletonCImpl, 559));
      this.instantOnlyMonthFormatterProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.formatter.InstantOnlyMonthFormatter>(singletonCImpl, 560));
      this.instantFormatterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.formatter.InstantFormatterFactory>(singletonCImpl, 561));
      this.measurementsChartCaseProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.domain.chart.MeasurementsChartCase>(singletonCImpl, 6000));
      this.chatSupportQuickPromptsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.supportbot.ChatSupportQuickPromptsRepository>(singletonCImpl, 562));
      this.muscleLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.muscle.MuscleLocalDataSource>(singletonCImpl, 563));
      this.muscleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.MuscleRepository>(singletonCImpl, 564));
      this.localeControlStateStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.locale.LocaleControlStateStorage>(singletonCImpl, 565));
      this.sessionLocaleManagerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.locale.SessionLocaleManager>(singletonCImpl, 566));
      this.appConfigurationObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.AppConfigurationObserver>(singletonCImpl, 567));
      this.blockedUsersInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.domain.blocked_users.BlockedUsersInteractor>(singletonCImpl, 568));
      this.userSocialHeaderUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.view.widget.UserSocialHeaderUiMapper>(singletonCImpl, 569));
      this.commentsUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.feed.post.CommentsUiMapper>(singletonCImpl, 570));
      this.editDayHelperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.EditDayHelper>(singletonCImpl, 571));
      this.courseReferralInMemoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.CourseReferralInMemoryRepository>(singletonCImpl, 572));
      this.referralRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.ReferralRepository>(singletonCImpl, 573));
      this.passwordRecoveryApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.user.PasswordRecoveryApi>(singletonCImpl, 574));
      this.passwordRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.byEmail.fragment.createPassword.PasswordRepository>(singletonCImpl, 575));
      this.validatorsApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.legacy.validators.ValidatorsApi>(singletonCImpl, 576));
      this.analyticsProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.analytics.Analytics>(singletonCImpl, 577));
      this.googleHealthReadDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.fit.google.health.GoogleHealthReadDataSource>(singletonCImpl, 578));
      this.onboardingHealthInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.onboarding.health.OnboardingHealthInteractor>(singletonCImpl, 579));
      this.onboardingHealthViewModelProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel>(singletonCImpl, 580));
      this.onboardingWizardProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.onboarding.OnboardingWizard>(singletonCImpl, 581));
      this.skipHelperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.SkipHelper>(singletonCImpl, 582));
      this.guestAccountFlagRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.GuestAccountFlagRepository>(singletonCImpl, 583));
      this.authInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.login.AuthInteractor>(singletonCImpl, 584));
      this.restorePasswordInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.byEmail.fragment.createPassword.RestorePasswordInteractor>(singletonCImpl, 585));
      this.editCourseInMemoryStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.editCourse.data.EditCourseInMemoryStorage>(singletonCImpl, 586));
      this.editCourseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.editCourse.data.EditCourseRepository>(singletonCImpl, 587));
      this.editCourseInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.editCourse.domain.EditCourseInteractor>(singletonCImpl, 588));
      this.editCourseUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.editCourse.ui.EditCourseUiMapper>(singletonCImpl, 589));
      this.openDayEditorRequestFactoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.editCourse.ui.OpenDayEditorRequestFactory>(singletonCImpl, 590));
      this.exoPlayerProvider = new SwitchingProvider<androidx.media3.exoplayer.ExoPlayer>(singletonCImpl, 591);
      this.userSettingsStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.UserSettingsStorage>(singletonCImpl, 592));
      this.loginActivityInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.login.LoginActivityInteractor>(singletonCImpl, 593));
      this.appHeadersStorageProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.api.interceptors.AppHeadersStorage>(singletonCImpl, 594));
      this.trainingSyncStateMigrationProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.TrainingSyncStateMigration>(singletonCImpl, 595));
      this.importantAppDataMigratorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.ImportantAppDataMigrator>(singletonCImpl, 596));
      this.pushEventsObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.fcm.observer.PushEventsObserver>(singletonCImpl, 597));
      this.trainerClientFilterMappingDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.trainer.clients.TrainerClientFilterMappingDao>(singletonCImpl, 598));
      this.trainerClientRemoteKeyDaoProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.trainer.clients.TrainerClientRemoteKeyDao>(singletonCImpl, 599));
      this.trainerClientsEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.trainer.clients.TrainerClientsEntityMapper>(singletonCImpl, 600));
      this.trainerClientsLocalDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.trainer.clients.TrainerClientsLocalDataSourceImpl>(singletonCImpl, 601));
      this.trainerClientsLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.TrainerClientsLocalDataSource>(singletonCImpl, 602));
      this.trainerClientsRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.trainer.clients.data.TrainerClientsRemoteDataSource>(singletonCImpl, 603));
      this.factoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.trainer.clients.data.TrainerClientsRemoteMediator.Factory>(singletonCImpl, 604));
      this.trainerClientsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.trainer.clients.data.TrainerClientsRepository>(singletonCImpl, 605));
      this.trainerClientsRefreshObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.trainer.clients.domain.TrainerClientsRefreshObserver>(singletonCImpl, 606));
      this.addInvoiceInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.addInvoice.AddInvoiceInteractor>(singletonCImpl, 607));
      this.addInvoiceSelectTabUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.addInvoice.page.select.AddInvoiceSelectTabUiMapper>(singletonCImpl, 608));
      this.blockedUsersUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.blocked.BlockedUsersUiMapper>(singletonCImpl, 609));
      this.mediaAssetIdLocalGeneratorImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.data.media.MediaAssetIdLocalGeneratorImpl>(singletonCImpl, 610));
      this.mediaAssetIdLocalGeneratorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.database.api.MediaAssetIdLocalGenerator>(singletonCImpl, 611));
      this.composePostInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.editPost.ComposePostInteractor>(singletonCImpl, 612));
      this.feedUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.feed.FeedUiMapper>(singletonCImpl, 613));
      this.workerErrorNotifierProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.feed.post.worker.WorkerErrorNotifier>(singletonCImpl, 614));
      this.networkConnectionErrorStateHolderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.NetworkConnectionErrorStateHolder>(singletonCImpl, 615));
      this.handbookProductInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.handbook.product.HandbookProductInteractor>(singletonCImpl, 616));
      this.handbookProductUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.handbook.product.HandbookProductUiMapper>(singletonCImpl, 617));
      this.measurementDetailsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsInteractor>(singletonCImpl, 618));
      this.measurementDetailsUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsUiMapper>(singletonCImpl, 619));
      this.googleHealthWriteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.fit.google.health.GoogleHealthWriteDataSource>(singletonCImpl, 620));
      this.googleHealthPermissionsControllerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsController>(singletonCImpl, 621));
      this.googleHealthMeasurementsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.fit.google.health.repository.GoogleHealthMeasurementsRepository>(singletonCImpl, 622));
      this.editMeasurementInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementInteractor>(singletonCImpl, 623));
      this.editUserMeasurementUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.measurements.edit.EditUserMeasurementUiMapper>(singletonCImpl, 624));
      this.measurementsUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.measurements.list.mapper.MeasurementsUiMapper>(singletonCImpl, 625));
      this.moreUiSubscriptionMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.more.MoreUiSubscriptionMapper>(singletonCImpl, 626));
      this.moreSecondaryUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.more.MoreSecondaryUiMapper>(singletonCImpl, 627));
      this.moreUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.more.MoreUiMapper>(singletonCImpl, 628));
      this.vacationApiProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.vacation.VacationApi>(singletonCImpl, 629));
      this.vacationModeRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.internal.feature.vacation.VacationModeRemoteDataSourceImpl>(singletonCImpl, 630));
      this.vacationModeRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.core.network.api.feature.vacation.VacationModeRemoteDataSource>(singletonCImpl, 631));
      this.backgroundJobsErrorObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.BackgroundJobsErrorObserver>(singletonCImpl, 632));
      this.activeUserVacationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.vacation.data.ActiveUserVacationRepository>(singletonCImpl, 633));
      this.baseBillingManagerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.billing.BaseBillingManager>(singletonCImpl, 634));
      this.subscriptionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.subscription.data.SubscriptionRepository>(singletonCImpl, 635));
      this.appUpdateManagerProvider = DoubleCheck.provider(new SwitchingProvider<com.google.android.play.core.appupdate.AppUpdateManager>(singletonCImpl, 636));
      this.moreInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.more.MoreInteractor>(singletonCImpl, 637));
      this.settingsUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.more.settings.SettingsUiMapper>(singletonCImpl, 638));
      this.selectTimerSoundUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundUiMapper>(singletonCImpl, 639));
      this.selectTimerSoundInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundInteractor>(singletonCImpl, 640));
      this.handbookCategoryUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.ui.common.HandbookCategoryUiMapper>(singletonCImpl, 641));
      this.selectCourseHandbookViewModelDelegateFactoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel.SelectCourseHandbookViewModelDelegateFactory>(singletonCImpl, 642));
      this.selectTemplateUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateUiMapper>(singletonCImpl, 643));
      this.bluetoothPermissionInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.permissions.BluetoothPermissionInteractor>(singletonCImpl, 644));
      this.globalFitClientProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.fit.GlobalFitClient>(singletonCImpl, 645));
      this.userBlockFlagsUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.user.page.block_flags.mapper.UserBlockFlagsUiMapper>(singletonCImpl, 646));
      this.workoutDoneTotalCalculatorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.prileTec.domain.WorkoutDoneTotalCalculator>(singletonCImpl, 647));
      this.workoutTargetTotalCalculatorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.prileTec.domain.WorkoutTargetTotalCalculator>(singletonCImpl, 648));
      this.workoutFitDataCalculatorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.prileTec.domain.WorkoutFitDataCalculator>(singletonCImpl, 649));
      this.exerciseCompletePercentCalculatorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.trainings.ExerciseCompletePercentCalculator>(singletonCImpl, 650));
      this.workoutHistoricalExercisesFilterProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.prileTec.domain.WorkoutHistoricalExercisesFilter>(singletonCImpl, 651));
      this.prileTecRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.results.PrileTecRepository>(singletonCImpl, 652));
      this.trainingDayFreemiumInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayFreemiumInteractor>(singletonCImpl, 653));
      this.dayExercisesInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesInteractor>(singletonCImpl, 654));
      this.updateWorkoutResultInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.UpdateWorkoutResultInteractor>(singletonCImpl, 655));
      this.syncPendingExerciseSetsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.SyncPendingExerciseSetsInteractor>(singletonCImpl, 656));
      this.syncPendingPrileTecInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.model.api.courses.results.SyncPendingPrileTecInteractor>(singletonCImpl, 657));
      this.googleHealthWorkoutRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.fit.google.health.repository.GoogleHealthWorkoutRepository>(singletonCImpl, 658));
      this.prileTecInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.prileTec.domain.PrileTecInteractor>(singletonCImpl, 659));
      this.muscleActivityColorMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleActivityColorMapper>(singletonCImpl, 660));
      this.musclesModelMarkerMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclesModelMarkerMapper>(singletonCImpl, 661));
      this.musclesColorMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclesColorMapper>(singletonCImpl, 662));
      this.musclePieChartNoSubscriptionImageMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclePieChartNoSubscriptionImageMapper>(singletonCImpl, 663));
      this.multilevelPieChartListItemsMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MultilevelPieChartListItemsMapper>(singletonCImpl, 664));
      this.workoutMusclesAnalyticsUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.prileTec.result.viewModel.WorkoutMusclesAnalyticsUiMapper>(singletonCImpl, 665));
      this.prileTecHeaderUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.prileTec.result.viewModel.mapper.PrileTecHeaderUiMapper>(singletonCImpl, 666));
      this.prileTecUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.prileTec.result.viewModel.PrileTecUiMapper>(singletonCImpl, 667));
      this.activeCourseInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.courses.ActiveCourseInteractor>(singletonCImpl, 668));
      this.musclesAnalyticsFullMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.analytics.muscles.domain.MusclesAnalyticsFullMapper>(singletonCImpl, 669));
      this.musclesAnalyticsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.analytics.muscles.domain.MusclesAnalyticsInteractor>(singletonCImpl, 670));
      this.fileDirectoryProviderProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.local.FileDirectoryProvider>(singletonCImpl, 671));
      this.bitmapRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.data.repository.media.BitmapRepository>(singletonCImpl, 672));
      this.workoutResultShareAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.prileTec.share.analytics.WorkoutResultShareAnalytics>(singletonCImpl, 673));
      this.workoutResultCloseScreenObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.prileTec.result.viewModel.WorkoutResultCloseScreenObserver>(singletonCImpl, 674));
      this.selectorBodyHeightInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.selectorParameters.fragment.interactor.SelectorBodyHeightInteractor>(singletonCImpl, 675));
      this.selectorBodyWeightInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.selectorParameters.fragment.interactor.SelectorBodyWeightInteractor>(singletonCImpl, 676));
      this.selectorBodyAgeInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.selectorParameters.fragment.interactor.SelectorBodyAgeInteractor>(singletonCImpl, 677));
      this.subscriptionUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.subscription.fragment.SubscriptionUiMapper>(singletonCImpl, 678));
      this.subscriptionAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.subscription.analytics.SubscriptionAnalytics>(singletonCImpl, 679));
      this.localeHelperKtProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.locale.LocaleHelperKt>(singletonCImpl, 680));
      this.subscriptionBackgroundImageMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.locale.SubscriptionBackgroundImageMapper>(singletonCImpl, 681));
      this.priceFormatterWithLocaleProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.locale.PriceFormatterWithLocale>(singletonCImpl, 682));
      this.myTrainingCoursesInvoiceUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.zenviLio.MyTrainingCoursesInvoiceUiMapper>(singletonCImpl, 683));
      this.myTrainingCoursesUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.zenviLio.MyTrainingCoursesUiMapper>(singletonCImpl, 684));
      this.trainerInvoiceListInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.invoices.interactor.TrainerInvoiceListInteractor>(singletonCImpl, 685));
      this.notificationBadgeRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.iconNotifications.NotificationBadgeRemoteDataSource>(singletonCImpl, 686));
      this.chatMessagesInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.domain.ChatMessagesInteractor>(singletonCImpl, 687));
      this.supportBotInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.domain.SupportBotInteractor>(singletonCImpl, 688));
      this.chatTypingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.data.typing.ChatTypingRepository>(singletonCImpl, 689));
      this.chatStatusesInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.domain.ChatStatusesInteractor>(singletonCImpl, 690));
      this.markdownActionButtonsParserProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.ui.messages.MarkdownActionButtonsParser>(singletonCImpl, 691));
      this.channelMessageUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.ui.channel.model.ChannelMessageUiMapper>(singletonCImpl, 692));
      this.channelToolbarUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.ui.channel.model.ChannelToolbarUiMapper>(singletonCImpl, 693));
      this.handbookProductCaloriesListUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListUiMapper>(singletonCImpl, 694));
      this.handbookProductFiltersRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.data.HandbookProductFiltersRepositoryImpl>(singletonCImpl, 695));
      this.handbookProductFiltersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.data.HandbookProductFiltersRepository>(singletonCImpl, 696));
      this.handbookProductCaloriesInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.ui.calories.domain.HandbookProductCaloriesInteractor>(singletonCImpl, 697));
      this.handbookProductFilterUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.ui.calories.filter.HandbookProductFilterUiMapper>(singletonCImpl, 698));
      this.exerciseHistoryComputationsProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.ExerciseHistoryComputations>(singletonCImpl, 699));
      this.exerciseCompletedSetUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.recycler.data.trainings.ExerciseCompletedSetUiMapper>(singletonCImpl, 700));
      this.handbookExerciseHistoryUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.mapper.HandbookExerciseHistoryUiMapper>(singletonCImpl, 701));
      this.historyCalendarUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.mapper.HistoryCalendarUiMapper>(singletonCImpl, 702));
      this.musclePercentageFormatterProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclePercentageFormatter>(singletonCImpl, 703));
      this.muscleProgressStatsListItemsMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MuscleProgressStatsListItemsMapper>(singletonCImpl, 704));
      this.handbookExerciseMuscleUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.HandbookExerciseMuscleUiMapper>(singletonCImpl, 705));
      this.textMultiplierProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.TextMultiplier>(singletonCImpl, 706));
      this.handbookExerciseTagFilterRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.data.HandbookExerciseTagFilterRepositoryImpl>(singletonCImpl, 707));
      this.handbookExerciseTagFilterRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.domain.HandbookExerciseTagFilterRepository>(singletonCImpl, 708));
      this.getHandbookTagInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.domain.GetHandbookTagInteractor>(singletonCImpl, 709));
      this.handbookExerciseUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseUiMapper>(singletonCImpl, 710));
      this.handbookExerciseListInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.domain.HandbookExerciseListInteractor>(singletonCImpl, 711));
      this.htmlConverterProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.html.HtmlConverter>(singletonCImpl, 712));
      this.handbookFaqUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.ui.fag.list.HandbookFaqUiMapper>(singletonCImpl, 713));
      this.handbookPharmacyUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.ui.pharmacy.list.HandbookPharmacyUiMapper>(singletonCImpl, 714));
      this.handbookSportFoodUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.feature.handbook.ui.sportFood.list.HandbookSportFoodUiMapper>(singletonCImpl, 715));
      this.vkRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.login.social_facades.VkRemoteDataSource>(singletonCImpl, 716));
      this.vkIdAuthFacadeProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.login.social_facades.VkIdAuthFacade>(singletonCImpl, 717));
      this.facebookSdkFacadeProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.login.social_facades.FacebookSdkFacade>(singletonCImpl, 718));
      this.socialAuthFacadeProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.login.social_facades.SocialAuthFacade>(singletonCImpl, 719));
      this.defaultNetworkServiceProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.chat.service.util.DefaultNetworkService>(singletonCImpl, 720));
      this.videoThumbnailGeneratorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.video.VideoThumbnailGenerator>(singletonCImpl, 721));
      this.notificationIconsHelperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.iconNotifications.NotificationIconsHelper>(singletonCImpl, 722));
      this.exerciseHistoryInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryInteractor>(singletonCImpl, 723));
      this.selectCourseHandbookItemFragmentBehaviourFactoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment.SelectCourseHandbookItemFragmentBehaviourFactory>(singletonCImpl, 724));
      this.onboardingWizardFactoryProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.onboarding.OnboardingWizard.OnboardingWizardFactory>(singletonCImpl, 725));
      this.muscleModelViewManagerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager>(singletonCImpl, 726));
      this.collatorProvider = DoubleCheck.provider(new SwitchingProvider<android.icu.text.Collator>(singletonCImpl, 727));
      this.searchHighlighterProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.search.SearchHighlighter>(singletonCImpl, 728));
      this.workoutSessionTimerNotificationFetcherProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.util.globalTrainingTimer.service.data.WorkoutSessionTimerNotificationFetcher>(singletonCImpl, 729));
      this.trainingDaysUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysUiMapper>(singletonCImpl, 1000));
      this.trainingDashboardInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor>(singletonCImpl, 1020));
      this.trainingDashboardDomainStateObserverProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardDomainStateObserver>(singletonCImpl, 1021));
      this.resetCourseInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.courses.training.domain.ResetCourseInteractor>(singletonCImpl, 1022));
      this.trainingDayUnlockExplanationFormatterProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayUnlockExplanationFormatter>(singletonCImpl, 1001));
      this.trainingDayAccessInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayAccessInteractor>(singletonCImpl, 1002));
      this.trainingDaysUnlockTimerProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingDaysUnlockTimer>(singletonCImpl, 1003));
      this.coursesByTrainerInteractorProvider = DoubleCheck.provider(new SwitchingProvider<fitness.online.app.activity.main.fragment.trainings.courses.training.domain.CoursesByTrainerInteractor>(singletonCImpl, 1004));
    }

    @Override
    public void injectTrainerInvoiceListBottomBarView(fitness.online.app.activity.main.fragment.invoices.view.TrainerInvoiceListBottomBarView instance) {
      instance.setPriceFormatter(priceFormatterWithLocaleProvider.get());
    }

    /**
     * Hands App what its onCreate reads. Lazy entries are built on their first get(); the worker
     * factory, the IO scope and the context holder are created here.
     */
    @Override
    public void injectApp(App instance) {
      instance.setDeps(new App.AppDependencies(
          getWorkerFactory(),
          DoubleCheck.lazy(crashlyticsFacadeProvider),
          appIoScopeProvider.get(),
          DoubleCheck.lazy(appOnCreateActionProvider),
          DoubleCheck.lazy(appForegroundObserverProvider),
          DoubleCheck.lazy(sessionLocaleManagerProvider),
          DoubleCheck.lazy(settingsStorageProvider),
          DoubleCheck.lazy(authLogoutInteractorProvider),
          DoubleCheck.lazy(globalSettingsRepositoryProvider),
          DoubleCheck.lazy(appConfigurationObserverProvider),
          phoneAppContextHolderProvider.get()));
    }

    @Override
    public fitness.online.app.common.navigation.Router router() {
      return routerProvider.get();
    }

    @Override
    public fitness.online.app.util.PhoneAppContextHolder appContextHolder() {
      return phoneAppContextHolderProvider.get();
    }

    @Override
    public fitness.online.app.core.network.legacy.subscriptions.SubscriptionsApi subscriptionsApi() {
      return subscriptionsApiProvider.get();
    }

    @Override
    public fitness.online.app.data.local.invoices.ServiceInvoicesRepository serviceInvoicesRepository() {
      return serviceInvoicesRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage activeBaseUrlRepository() {
      return activeAppBaseUrlStorageProvider.get();
    }

    @Override
    public fitness.online.app.model.api.trainer.TrainersApi deprecatedTrainersApi() {
      return trainersApiProvider.get();
    }

    @Override
    public fitness.online.app.model.api.courses.ActiveCourseRepository activeCourseRepository() {
      return activeCourseRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.util.exception.ErrorShower errorShower() {
      return errorShowerProvider.get();
    }

    @Override
    public fitness.online.app.util.currency.CurrenciesRepository currenciesRepository() {
      return currenciesRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.api.PhoneAppHeadersStorage appHeadersStorage() {
      return phoneAppHeadersStorageProvider.get();
    }

    @Override
    public fitness.online.app.data.repository.active_user.ActiveUserRepository activeUserRepository() {
      return activeUserRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.fit.data.training.TrainingFitRepository trainingFitRepository() {
      return trainingFitRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.fit.band.device.GattDeviceManager gattDeviceManager() {
      return gattDeviceManagerProvider.get();
    }

    @Override
    public fitness.online.app.util.trainingTimer.ExerciseTimerDataRepository exerciseTimerDataRepository() {
      return exerciseTimerDataRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.util.trainingTimer.ExerciseTimerStorage exerciseTimerStorage() {
      return exerciseTimerStorageProvider.get();
    }

    @Override
    public fitness.online.app.util.units.MeasurementUnitsFormatter measurementFormatter() {
      return measurementUnitsFormatterProvider.get();
    }

    @Override
    public fitness.online.app.measurement.data.MeasurementsRemoteDataSource measurementsRemoteDataSource() {
      return measurementsRemoteDataSourceProvider.get();
    }

    @Override
    public fitness.online.app.util.user.UserNameFormatter userNameFormatter() {
      return userNameFormatterProvider.get();
    }

    @Override
    public fitness.online.app.util.globalTrainingTimer.worker.WorkoutSessionTimerWorkerLauncher globalTrainingWorkerLauncher() {
      return workoutSessionTimerWorkerLauncherProvider.get();
    }

    @Override
    public fitness.online.app.util.units.UserMeasurementUnitsRepository userMeasurementUnitsRepository() {
      return userMeasurementUnitsRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.data.domain.chart.MeasurementsChartCase measurementsChartCase() {
      return measurementsChartCaseProvider.get();
    }

    @Override
    public fitness.online.app.util.units.UserMeasurementUnitsStorage userMeasurementUnitsStorage() {
      return userMeasurementUnitsStorageProvider.get();
    }

    @Override
    public fitness.online.app.feature.handbook.domain.HandbookMediaCacheRepository handbookMediaCacheRepository() {
      return handbookMediaCacheRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.data.repository.users.UsersRepository usersRepository() {
      return usersRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.model.api.UsersRxApi usersRxApi() {
      return usersRxApiProvider.get();
    }

    @Override
    public fitness.online.app.model.api.FinancesRxApi financesRxApi() {
      return fitness.online.app.di.PhoneNetworkModule.INSTANCE.provideFinancesApi(retrofitApiFactoryProvider.get());
    }

    @Override
    public fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler googleHealthPermissionsHandler() {
      return googleHealthPermissionsHandlerProvider.get();
    }

    @Override
    public fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionStateMachine googleHealthPermissionStateMachine() {
      return googleHealthPermissionStateMachineProvider.get();
    }

    @Override
    public fitness.online.app.model.api.courses.TrainingCoursesRepository coursesRepository() {
      return trainingCoursesRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.model.api.feed.PostRepository postsRepository() {
      return postRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.config.feature_toggles.remote_config.firebase.FirebaseRemoteConfigFacade remoteFirebaseConfig() {
      return firebaseRemoteConfigFacadeProvider.get();
    }

    @Override
    public fitness.online.app.data.local.SettingsStorage settingsStorage() {
      return settingsStorageProvider.get();
    }

    @Override
    public fitness.online.app.util.timerSound.TimerSoundHelper timerSoundHelper() {
      return timerSoundHelperProvider.get();
    }

    @Override
    public fitness.online.app.util.ResourcesFacade resourcesFacade() {
      return resourcesFacadeProvider.get();
    }

    @Override
    public fitness.online.app.config.feature_toggles.toggles.remote.AppReviewDebugShortIntervalsFeatureToggle appReviewDebugShortIntervalsFeatureToggle() {
      return appReviewDebugShortIntervalsFeatureToggleProvider.get();
    }

    @Override
    public fitness.online.app.util.iconNotifications.NotificationCountersRepository notificationCountersRepository() {
      return notificationCountersRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade workoutSessionTimerFacade() {
      return workoutSessionTimerFacadeProvider.get();
    }

    @Override
    public fitness.online.app.fcm.DeviceTokenRepository deviceTokenRepository() {
      return deviceTokenRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.fcm.FmsNotificationMapper fmsNotificationMapper() {
      return new fitness.online.app.fcm.FmsNotificationMapper(DoubleCheck.lazy(postRepositoryProvider), resourcesProvider);
    }

    @Override
    public fitness.online.app.fcm.FmsXmppMessageHandler fmsXmppMessageHandler() {
      return new fitness.online.app.fcm.FmsXmppMessageHandler(newChatMessagesObserverProvider.get());
    }

    @Override
    public fitness.online.app.fcm.observer.PushEventsObserver pushEventsObserver() {
      return pushEventsObserverProvider.get();
    }

    @Override
    public fitness.online.app.data.repository.active_user.ActiveUserRepositoryJava activeUserRepositoryJava() {
      return activeUserRepositoryJavaProvider.get();
    }

    @Override
    public fitness.online.app.core.connectivity.NetworkConnectionObserver networkConnectionObserver() {
      return networkConnectionObserverProvider.get();
    }

    @Override
    public fitness.online.app.util.deeplink.DeepLinkHandler deepLinkHandler() {
      return deepLinkHandlerProvider.get();
    }

    @Override
    public fitness.online.app.util.vico.DurationFormat durationFormat() {
      return durationFormatProvider.get();
    }

    @Override
    public fitness.online.app.model.api.courses.days.TrainingDaysRepository trainingDaysRepository() {
      return trainingDaysRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.core.network.legacy.assets.AssetsApi assetsApi() {
      return assetsApiProvider.get();
    }

    @Override
    public fitness.online.app.util.markdown.MarkdownFormatter markdownFormatter() {
      return markdownFormatterProvider.get();
    }

    @Override
    public fitness.online.app.data.local.widget.DashboardWidgetsInteractor dashboardWidgetsInteractor() {
      return dashboardWidgetsInteractorProvider.get();
    }

    @Override
    public fitness.online.app.data.remote.v2.UserUpdateRepository userUpdateRepository() {
      return userUpdateRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.util.globalTrainingTimer.FinishTrainingInteractor finishTrainingInteractor() {
      return finishTrainingInteractorProvider.get();
    }

    @Override
    public fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository completedSetsRepository() {
      return exerciseCompletedSetsRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.model.api.courses.ExerciseCompletedSetsWithSyncRepository completedSetsWithSyncRepository() {
      return exerciseCompletedSetsWithSyncRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.model.api.template.TrainingTemplatesRepository trainingTemplatesRepository() {
      return trainingTemplatesRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.util.crashlytics.CrashlyticsFacade crashlyticsFacade() {
      return crashlyticsFacadeProvider.get();
    }

    @Override
    public fitness.online.app.model.api.GlobalSettingsRepository globalSettingsRepository() {
      return globalSettingsRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseInteractor activeTrainingDayExerciseInteractor() {
      return activeTrainingDayExerciseInteractorProvider.get();
    }

    @Override
    public fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseStorage activeTrainingDayExerciseStorage() {
      return activeTrainingDayExerciseStorageProvider.get();
    }

    @Override
    public fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository trainingDayExercisesRepository() {
      return trainingDayExercisesRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.model.api.UserAvatarApi userAvatarApi() {
      return userAvatarApiProvider.get();
    }

    @Override
    public fitness.online.app.data.local.BillingDataSource billingDataSource() {
      return billingDataSourceProvider.get();
    }

    @Override
    public fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data.CoursePharmacyRepository coursePharmacyRepository() {
      return coursePharmacyRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data.CourseSportFoodRepository courseSportFoodRepository() {
      return courseSportFoodRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data.DietRepository dietRepository() {
      return dietRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.util.coroutines.DispatcherProvider dispatchers() {
      return dispatcherProviderProvider.get();
    }

    @Override
    public fitness.online.app.feature.upload.data.PhotoUploadRepository photoUploadRepository() {
      return photoUploadRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.util.coroutines.AppIoScope appScope() {
      return appIoScopeProvider.get();
    }

    @Override
    public fitness.online.app.util.locale.LocaleHelper localeHelper() {
      return localeHelperProvider.get();
    }

    @Override
    public fitness.online.app.core.network.internal.client.auth.UserForceSignOutAuthenticator signOutAuthenticator() {
      return userForceSignOutAuthenticatorProvider.get();
    }

    @Override
    public fitness.online.app.core.auth.UserForceSignOutHandler signOutObserver() {
      return userForceSignOutHandlerProvider.get();
    }

    @Override
    public fitness.online.app.util.MediaFileRepository mediaFileRepository() {
      return mediaFileRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.feature.handbook.domain.HandbookRepository handbookRepository() {
      return handbookRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.activity.main.sync.HandbookSynchronizer handbookSynchronizer() {
      return handbookSynchronizerProvider.get();
    }

    @Override
    public fitness.online.app.model.api.feed.CommentsRepository commentsRepository() {
      return commentsRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.data.repository.users.UsersRepositoryJava usersRepositoryJava() {
      return usersRepositoryJavaProvider.get();
    }

    @Override
    public fitness.online.app.util.media.MediaOkHttpClient mediaOkHttpClient() {
      return mediaOkHttpClientProvider.get();
    }

    @Override
    public fitness.online.app.feature.issues.data.IssueRepositoryJava issueRepositoryJava() {
      return issueRepositoryJavaProvider.get();
    }

    @Override
    public fitness.online.app.feature.trainer.list.data.CommunityTrainersRepositoryJava communityTrainersRepositoryJava() {
      return communityTrainersRepositoryJavaProvider.get();
    }

    @Override
    public fitness.online.app.feature.trainer.service.data.TrainerServiceRepositoryJava trainerServiceRepositoryJava() {
      return trainerServiceRepositoryJavaProvider.get();
    }

    @Override
    public fitness.online.app.feature.handbook.data.HandbookRepositoryJava handbookRepositoryJava() {
      return handbookRepositoryJavaProvider.get();
    }

    @Override
    public fitness.online.app.feature.community.data.CommunityFeedRepositoryJava communityFeedRepositoryJava() {
      return communityFeedRepositoryJavaProvider.get();
    }

    @Override
    public fitness.online.app.feature.upload.data.PhotoUploadRepositoryJava photoUploadRepositoryJava() {
      return photoUploadRepositoryJavaProvider.get();
    }

    @Override
    public fitness.online.app.feature.payment.data.TrainerPaymentMethodRepositoryJava trainerPaymentMethodRepositoryJava() {
      return trainerPaymentMethodRepositoryJavaProvider.get();
    }

    @Override
    public fitness.online.app.feature.trainer.feedback.data.TrainerFeedbackRepositoryJava trainerFeedbackRepositoryJava() {
      return trainerFeedbackRepositoryJavaProvider.get();
    }

    @Override
    public fitness.online.app.feature.trainer.specialization.data.TrainerSpecializationRepositoryJava trainerSpecializationRepositoryJava() {
      return trainerSpecializationRepositoryJavaProvider.get();
    }

    @Override
    public fitness.online.app.feature.geo.data.GeoRepositoryJava geoRepositoryJava() {
      return geoRepositoryJavaProvider.get();
    }

    @Override
    public fitness.online.app.feature.likes.data.PostReactionsRepositoryJava postReactionsRepositoryJava() {
      return postReactionsRepositoryJavaProvider.get();
    }

    @Override
    public fitness.online.app.activity.main.sync.UserFavoriteExercisesSynchronizer userFavoriteExercisesSynchronizer() {
      return userFavoriteExercisesSynchronizerProvider.get();
    }

    @Override
    public fitness.online.app.data.repository.blocked_users.BlockedUsersRepository blockedUsersRepository() {
      return blockedUsersRepositoryProvider.get();
    }

    @Override
    public fitness.online.app.data.repository.users.UserTypeMapper userTypeMapper() {
      return userTypeMapperProvider.get();
    }

    @Override
    public fitness.online.app.activity.main.fragment.more.AuthLogoutInteractor authLogoutInteractor() {
      return authLogoutInteractorProvider.get();
    }

    @Override
    public fitness.online.app.NetworkConnectionPendingAction networkConnectionPendingAction() {
      return networkConnectionPendingActionProvider.get();
    }

    @Override
    public okhttp3.OkHttpClient okHttpClient() {
      return okHttpClientProvider.get();
    }

    @Override
    public fitness.online.app.util.storage.ClearOnLogoutStorage clearOnLogoutStorage() {
      return clearOnLogoutStorageProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Keys are the workers' fully qualified class names and must match them exactly.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> getWorkerAssistedFactoryMap() {
      Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> map = new HashMap<>();
      map.put("fitness.online.app.activity.main.fragment.feed.post.worker.CommentsSenderWorker", (javax.inject.Provider) (javax.inject.Provider<WorkerAssistedFactory<fitness.online.app.activity.main.fragment.feed.post.worker.CommentsSenderWorker>>) () -> (context, parameters) -> new fitness.online.app.activity.main.fragment.feed.post.worker.CommentsSenderWorker(context, parameters, commentsRepositoryProvider.get(), workerErrorNotifierProvider.get()));
      map.put("fitness.online.app.activity.main.fragment.feed.post.worker.PostsSenderWorker", (javax.inject.Provider) (javax.inject.Provider<WorkerAssistedFactory<fitness.online.app.activity.main.fragment.feed.post.worker.PostsSenderWorker>>) () -> (context, parameters) -> new fitness.online.app.activity.main.fragment.feed.post.worker.PostsSenderWorker(context, parameters, postRepositoryProvider.get(), workerErrorNotifierProvider.get()));
      map.put("fitness.online.app.data.local.widget.MobileWidgetsSyncWorker", (javax.inject.Provider) (javax.inject.Provider<WorkerAssistedFactory<fitness.online.app.data.local.widget.MobileWidgetsSyncWorker>>) () -> (context, parameters) -> new fitness.online.app.data.local.widget.MobileWidgetsSyncWorker(context, parameters, activeUserRepositoryProvider.get(), dashboardWidgetsInteractorProvider.get()));
      map.put("fitness.online.app.feature.handbook.data.work.FavoriteExerciseSyncWorker", (javax.inject.Provider) (javax.inject.Provider<WorkerAssistedFactory<fitness.online.app.feature.handbook.data.work.FavoriteExerciseSyncWorker>>) () -> (context, parameters) -> new fitness.online.app.feature.handbook.data.work.FavoriteExerciseSyncWorker(context, parameters, favoriteExerciseRepositoryImplProvider.get()));
      map.put("fitness.online.app.util.globalTrainingTimer.worker.WorkoutSessionTimerWorker", (javax.inject.Provider) (javax.inject.Provider<WorkerAssistedFactory<fitness.online.app.util.globalTrainingTimer.worker.WorkoutSessionTimerWorker>>) () -> (context, parameters) -> new fitness.online.app.util.globalTrainingTimer.worker.WorkoutSessionTimerWorker(context, parameters, workoutSessionTimerNotificationFetcherProvider.get(), workoutSessionTimerFacadeProvider.get(), subscriptionHelperFacadeProvider.get()));
      map.put("fitness.online.app.util.trainingTimer.alarm.ExerciseTimerAlarmWorker", (javax.inject.Provider) (javax.inject.Provider<WorkerAssistedFactory<fitness.online.app.util.trainingTimer.alarm.ExerciseTimerAlarmWorker>>) () -> (context, parameters) -> new fitness.online.app.util.trainingTimer.alarm.ExerciseTimerAlarmWorker(context, parameters));
      map.put("fitness.online.app.util.trainings.sync.PendingCompletedSetsSyncWorker", (javax.inject.Provider) (javax.inject.Provider<WorkerAssistedFactory<fitness.online.app.util.trainings.sync.PendingCompletedSetsSyncWorker>>) () -> (context, parameters) -> new fitness.online.app.util.trainings.sync.PendingCompletedSetsSyncWorker(context, parameters, activeUserRepositoryProvider.get(), workerErrorNotifierProvider.get(), syncPendingExerciseSetsInteractorProvider.get()));
      map.put("fitness.online.app.util.trainings.sync.PendingPrileTecSyncWorker", (javax.inject.Provider) (javax.inject.Provider<WorkerAssistedFactory<fitness.online.app.util.trainings.sync.PendingPrileTecSyncWorker>>) () -> (context, parameters) -> new fitness.online.app.util.trainings.sync.PendingPrileTecSyncWorker(context, parameters, activeUserRepositoryProvider.get(), workerErrorNotifierProvider.get(), syncPendingPrileTecInteractorProvider.get()));
      return map;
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
        // check.
        switch (id) {
          case 0: // fitness.online.app.common.navigation.RouterImpl
          return (T) new fitness.online.app.common.navigation.RouterImpl();

          case 1: // fitness.online.app.common.navigation.Router
          return (T) singletonCImpl.routerImplProvider.get();

          case 2: // fitness.online.app.util.PhoneAppContextHolder
          return (T) new fitness.online.app.util.PhoneAppContextHolder();

          case 3: // okhttp3.OkHttpClient
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.provideOkHttpClient();

          case 4: // fitness.online.app.util.coroutines.DefaultDispatcherProvider
          return (T) new fitness.online.app.util.coroutines.DefaultDispatcherProvider();

          case 5: // fitness.online.app.util.coroutines.DispatcherProvider
          return (T) singletonCImpl.defaultDispatcherProviderProvider.get();

          case 6: // fitness.online.app.util.coroutines.AppIoScopeImpl
          return (T) new fitness.online.app.util.coroutines.AppIoScopeImpl(singletonCImpl.dispatcherProviderProvider.get());

          case 7: // fitness.online.app.util.coroutines.AppIoScope
          return (T) singletonCImpl.appIoScopeImplProvider.get();

          case 8: // fitness.online.app.util.storage.ClearOnLogoutStorage
          return (T) new fitness.online.app.util.storage.SharedPreferencesKeyValueStorageImpl<android.content.SharedPreferences>("fitness_online_prefs", singletonCImpl.contextProvider.get().getSharedPreferences("fitness_online_prefs", Context.MODE_PRIVATE), fitness.online.app.util.storage.StorageGsonFactory.INSTANCE.create(), singletonCImpl.appIoScopeProvider.get(), null);

          case 9: // fitness.online.app.util.AppContextHolder
          return (T) singletonCImpl.phoneAppContextHolderProvider.get();

          case 10: // android.content.ContentResolver
          return (T) singletonCImpl.contextProvider.get().getContentResolver();

          case 11: // fitness.online.app.api.PhoneAppHeadersStorage
          return (T) new fitness.online.app.api.PhoneAppHeadersStorage(singletonCImpl.clearOnLogoutStorageProvider.get(), singletonCImpl.appContextHolderProvider.get(), singletonCImpl.contentResolverProvider.get());

          case 12: // fitness.online.app.api.BuildConfigProviderImpl
          return (T) new fitness.online.app.api.BuildConfigProviderImpl();

          case 13: // fitness.online.app.core.config.BuildConfigProvider
          return (T) singletonCImpl.buildConfigProviderImplProvider.get();

          case 14: // fitness.online.app.api.ChuckerInterceptorFactory
          return (T) new fitness.online.app.api.ChuckerInterceptorFactory(singletonCImpl.appContextHolderProvider.get());

          case 15: // fitness.online.app.core.network.api.contracts.NetworkClientConfig
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.provideNetworkClientConfig(singletonCImpl.phoneAppHeadersStorageProvider.get(), singletonCImpl.buildConfigProviderProvider.get(), singletonCImpl.chuckerInterceptorFactoryProvider.get());

          case 16: // fitness.online.app.data.repository.active_user.ActiveUserStorage
          return (T) new fitness.online.app.data.repository.active_user.ActiveUserStorage(singletonCImpl.clearOnLogoutStorageProvider.get());

          case 17: // fitness.online.app.database.core.AppAuthDatabase
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideAppAuthDatabase(singletonCImpl.contextProvider.get());

          case 18: // fitness.online.app.database.data.user.core.dao.UsersCoreDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideUsersDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 19: // fitness.online.app.database.data.user.client.dao.UserClientsDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideClientsDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 20: // fitness.online.app.database.data.user.core.dao.UsersCommonDetailsDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideUsersDetailsDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 21: // fitness.online.app.database.data.user.client.dao.UserSubscriptionsDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideSubscriptionsDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 22: // fitness.online.app.database.data.user.core.UsersEntityMapper
          return (T) new fitness.online.app.database.data.user.core.UsersEntityMapper();

          case 23: // fitness.online.app.database.data.user.client.ClientsEntityMapper
          return (T) new fitness.online.app.database.data.user.client.ClientsEntityMapper(singletonCImpl.usersEntityMapperProvider.get());

          case 24: // fitness.online.app.database.data.user.client.ClientsLocalDataSource
          return (T) new fitness.online.app.database.data.user.client.ClientsLocalDataSource(singletonCImpl.usersCoreDaoProvider.get(), singletonCImpl.userClientsDaoProvider.get(), singletonCImpl.usersCommonDetailsDaoProvider.get(), singletonCImpl.userSubscriptionsDaoProvider.get(), singletonCImpl.clientsEntityMapperProvider.get(), singletonCImpl.appAuthDatabaseProvider.get());

          case 25: // fitness.online.app.database.data.user.trainer.dao.UserTrainersDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideTrainersDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 26: // fitness.online.app.database.data.user.trainer.TrainersEntityMapper
          return (T) new fitness.online.app.database.data.user.trainer.TrainersEntityMapper(singletonCImpl.usersEntityMapperProvider.get());

          case 27: // fitness.online.app.database.data.user.trainer.TrainersLocalDataSource
          return (T) new fitness.online.app.database.data.user.trainer.TrainersLocalDataSource(singletonCImpl.usersCoreDaoProvider.get(), singletonCImpl.userTrainersDaoProvider.get(), singletonCImpl.usersCommonDetailsDaoProvider.get(), singletonCImpl.trainersEntityMapperProvider.get(), singletonCImpl.appAuthDatabaseProvider.get());

          case 28: // fitness.online.app.database.core.AuthDatabase
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideAuthDatabase(singletonCImpl.appAuthDatabaseProvider.get());

          case 29: // fitness.online.app.database.data.user.core.UsersLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.user.core.UsersLocalDataSourceImpl(singletonCImpl.clientsLocalDataSourceProvider.get(), singletonCImpl.trainersLocalDataSourceProvider.get(), singletonCImpl.usersCoreDaoProvider.get(), singletonCImpl.usersEntityMapperProvider.get(), singletonCImpl.authDatabaseProvider.get());

          case 30: // fitness.online.app.database.data.user.core.UsersLocalDataSource
          return (T) singletonCImpl.usersLocalDataSourceImplProvider.get();

          case 31: // fitness.online.app.model.api.user.UsersApi
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.provideUsersApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 32: // fitness.online.app.model.api.UserAvatarApi
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.provideUserAvatarApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 33: // fitness.online.app.util.ResourcesFacade
          return (T) new fitness.online.app.util.ResourcesFacade(singletonCImpl.appContextHolderProvider.get());

          case 34: // fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage
          return (T) new fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage(singletonCImpl.appContextHolderProvider.get(), singletonCImpl.buildConfigProviderProvider.get(), singletonCImpl.crashlyticsFacadeProvider.get());

          case 35: // fitness.online.app.data.repository.users.SupportBotUserIdProvider
          return (T) new fitness.online.app.data.repository.users.SupportBotUserIdProvider(DoubleCheck.lazy(singletonCImpl.activeAppBaseUrlStorageProvider));

          case 36: // fitness.online.app.data.repository.users.SystemUsersRegistry
          return (T) new fitness.online.app.data.repository.users.SystemUsersRegistry(singletonCImpl.supportBotUserIdProviderProvider.get(), DoubleCheck.lazy(singletonCImpl.activeAppBaseUrlStorageProvider));

          case 37: // fitness.online.app.data.repository.users.UserTypeMapper
          return (T) new fitness.online.app.data.repository.users.UserTypeMapper(singletonCImpl.systemUsersRegistryProvider.get());

          case 38: // fitness.online.app.model.api.geo.GeoApiMapper
          return (T) new fitness.online.app.model.api.geo.GeoApiMapper();

          case 39: // fitness.online.app.model.api.user.AlternativeAssetDtoMapper
          return (T) new fitness.online.app.model.api.user.AlternativeAssetDtoMapper();

          case 40: // fitness.online.app.model.api.user.UserApiMapper
          return (T) new fitness.online.app.model.api.user.UserApiMapper(singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.userTypeMapperProvider.get(), singletonCImpl.geoApiMapperProvider.get(), singletonCImpl.alternativeAssetDtoMapperProvider.get());

          case 41: // fitness.online.app.data.repository.users.UsersRemoteDataSource
          return (T) new fitness.online.app.data.repository.users.UsersRemoteDataSource(singletonCImpl.usersApiProvider.get(), singletonCImpl.userAvatarApiProvider.get(), singletonCImpl.userApiMapperProvider.get());

          case 42: // fitness.online.app.data.repository.users.UsersRepositoryMapper
          return (T) new fitness.online.app.data.repository.users.UsersRepositoryMapper(singletonCImpl.userTypeMapperProvider.get());

          case 43: // fitness.online.app.data.repository.users.UsersRepository
          return (T) new fitness.online.app.data.repository.users.UsersRepository(singletonCImpl.usersLocalDataSourceProvider.get(), DoubleCheck.lazy(singletonCImpl.usersRemoteDataSourceProvider), singletonCImpl.usersRepositoryMapperProvider.get());

          case 44: // fitness.online.app.data.repository.active_user.ActiveUserRepository
          return (T) new fitness.online.app.data.repository.active_user.ActiveUserRepository(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.activeUserStorageProvider.get(), singletonCImpl.usersRepositoryProvider.get());

          case 45: // fitness.online.app.util.crashlytics.CrashlyticsFacadeImpl
          return (T) new fitness.online.app.util.crashlytics.CrashlyticsFacadeImpl(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.activeUserRepositoryProvider.get());

          case 46: // fitness.online.app.util.crashlytics.CrashlyticsFacade
          return (T) singletonCImpl.crashlyticsFacadeImplProvider.get();

          case 47: // fitness.online.app.core.network.internal.client.interceptors.UserAgentHeaderProvider
          return (T) new fitness.online.app.core.network.internal.client.interceptors.UserAgentHeaderProvider(singletonCImpl.appContextHolderProvider.get(), singletonCImpl.buildConfigProviderProvider.get());

          case 48: // fitness.online.app.core.network.internal.client.interceptors.AppHeadersInterceptor
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkModule.INSTANCE.provideAppHeadersInterceptor(singletonCImpl.networkClientConfigProvider.get(), singletonCImpl.buildConfigProviderProvider.get(), singletonCImpl.crashlyticsFacadeProvider.get(), singletonCImpl.userAgentHeaderProviderProvider.get());

          case 49: // fitness.online.app.core.network.internal.client.interceptors.CrashlyticsLoggingInterceptor
          return (T) new fitness.online.app.core.network.internal.client.interceptors.CrashlyticsLoggingInterceptor();

          case 50: // fitness.online.app.AppForegroundObserver
          return (T) new fitness.online.app.AppForegroundObserver();

          case 51: // fitness.online.app.NetworkConnectionObserverImpl
          return (T) new fitness.online.app.NetworkConnectionObserverImpl(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.appContextHolderProvider.get(), singletonCImpl.appForegroundObserverProvider.get(), singletonCImpl.crashlyticsFacadeProvider.get());

          case 52: // fitness.online.app.core.connectivity.NetworkConnectionObserver
          return (T) singletonCImpl.networkConnectionObserverImplProvider.get();

          case 53: // fitness.online.app.core.network.internal.client.interceptors.NetworkRetryOnConnectionInterceptor
          return (T) new fitness.online.app.core.network.internal.client.interceptors.NetworkRetryOnConnectionInterceptor(singletonCImpl.networkConnectionObserverProvider.get());

          case 54: // fitness.online.app.core.network.internal.client.interceptors.RetrofitInterceptorsFactory
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkModule.INSTANCE.provideRetrofitInterceptorsFactory(singletonCImpl.networkClientConfigProvider.get(), singletonCImpl.buildConfigProviderProvider.get(), singletonCImpl.crashlyticsFacadeProvider.get(), singletonCImpl.appHeadersInterceptorProvider, singletonCImpl.crashlyticsLoggingInterceptorProvider, singletonCImpl.networkRetryOnConnectionInterceptorProvider);

          case 55: // fitness.online.app.core.network.legacy.user.AuthUserApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideAuthUserApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 56: // fitness.online.app.util.storage.BackupStorage
          return (T) new fitness.online.app.util.storage.SharedPreferencesKeyValueStorageImpl<android.content.SharedPreferences>("fitness.online.app.backup_prefs", singletonCImpl.contextProvider.get().getSharedPreferences("fitness.online.app.backup_prefs", Context.MODE_PRIVATE), fitness.online.app.util.storage.StorageGsonFactory.INSTANCE.create(), singletonCImpl.appIoScopeProvider.get(), new javax.inject.Provider<android.app.backup.BackupManager>() { public android.app.backup.BackupManager get() { return new android.app.backup.BackupManager(singletonCImpl.contextProvider.get()); } });

          case 57: // fitness.online.app.util.storage.EncryptedStorage
          // Keys and values are encrypted with a key that the Android Keystore keeps.
          try {
            Context context = singletonCImpl.contextProvider.get();
            androidx.security.crypto.MasterKey masterKey = new androidx.security.crypto.MasterKey.Builder(context).setKeyScheme(androidx.security.crypto.MasterKey.KeyScheme.AES256_GCM).build();
            return (T) new fitness.online.app.util.storage.SharedPreferencesKeyValueStorageImpl<android.content.SharedPreferences>("fitness_online_secure_prefs", androidx.security.crypto.EncryptedSharedPreferences.create(context, "fitness_online_secure_prefs", masterKey, androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM), fitness.online.app.util.storage.StorageGsonFactory.INSTANCE.create(), singletonCImpl.appIoScopeProvider.get(), null);
          } catch (java.security.GeneralSecurityException | java.io.IOException e) {
            throw new IllegalStateException("The encrypted preferences cannot be opened", e);
          }

          case 58: // fitness.online.app.data.local.invoices.PaidInvoiceStatisticsRepository
          return (T) new fitness.online.app.data.local.invoices.PaidInvoiceStatisticsRepository();

          case 59: // fitness.online.app.core.network.internal.feature.muscles.MusclesApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideMusclesApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 60: // fitness.online.app.core.network.internal.feature.muscles.MusclesAnalyticsApiMapper
          return (T) new fitness.online.app.core.network.internal.feature.muscles.MusclesAnalyticsApiMapper();

          case 61: // fitness.online.app.core.network.internal.feature.muscles.MusclesAnalyticsRemoteDataSourceImpl
          return (T) new fitness.online.app.core.network.internal.feature.muscles.MusclesAnalyticsRemoteDataSourceImpl(singletonCImpl.musclesApiProvider.get(), singletonCImpl.musclesAnalyticsApiMapperProvider.get());

          case 62: // fitness.online.app.core.network.api.feature.muscles.MusclesAnalyticsRemoteDataSource
          return (T) singletonCImpl.musclesAnalyticsRemoteDataSourceImplProvider.get();

          case 63: // fitness.online.app.util.storage.PersistentBetweenSessionsStorage
          return (T) new fitness.online.app.util.storage.SharedPreferencesKeyValueStorageImpl<android.content.SharedPreferences>("fitness_online_persistent_prefs", singletonCImpl.contextProvider.get().getSharedPreferences("fitness_online_persistent_prefs", Context.MODE_PRIVATE), fitness.online.app.util.storage.StorageGsonFactory.INSTANCE.create(), singletonCImpl.appIoScopeProvider.get(), null);

          case 64: // fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsStorage
          return (T) new fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsStorage(singletonCImpl.clearOnLogoutStorageProvider.get(), singletonCImpl.persistentBetweenSessionsStorageProvider.get());

          case 65: // fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsCacheKeyGenerator
          return (T) new fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsCacheKeyGenerator();

          case 66: // fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsRepository
          return (T) new fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsRepository(singletonCImpl.musclesAnalyticsRemoteDataSourceProvider.get(), singletonCImpl.musclesAnalyticsStorageProvider.get(), singletonCImpl.musclesAnalyticsCacheKeyGeneratorProvider.get());

          case 67: // fitness.online.app.fcm.DeviceTokenRepository
          return (T) new fitness.online.app.fcm.DeviceTokenRepository(singletonCImpl.authUserApiProvider.get());

          case 68: // fitness.online.app.data.local.SyncStorage
          return (T) new fitness.online.app.data.local.SyncStorage(singletonCImpl.clearOnLogoutStorageProvider.get());

          case 69: // fitness.online.app.core.network.legacy.measurements.MeasurementsApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideMeasurementsApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 70: // fitness.online.app.measurement.data.model.MeasurementApiMapper
          return (T) new fitness.online.app.measurement.data.model.MeasurementApiMapper(singletonCImpl.alternativeAssetDtoMapperProvider.get());

          case 71: // fitness.online.app.data.remote.RetrofitDataSource
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.provideRetrofitDataSource();

          case 72: // fitness.online.app.measurement.data.MeasurementsRemoteDataSource
          return (T) new fitness.online.app.measurement.data.MeasurementsRemoteDataSource(singletonCImpl.measurementsApiProvider.get(), singletonCImpl.measurementApiMapperProvider.get(), singletonCImpl.retrofitDataSourceProvider.get(), singletonCImpl.alternativeAssetDtoMapperProvider.get());

          case 73: // fitness.online.app.database.data.measurement.MeasurementDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideMeasurementDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 74: // fitness.online.app.database.data.measurement.MeasurementEntityMapper
          return (T) new fitness.online.app.database.data.measurement.MeasurementEntityMapper();

          case 75: // fitness.online.app.database.data.measurement.MeasurementsLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.measurement.MeasurementsLocalDataSourceImpl(singletonCImpl.measurementDaoProvider.get(), singletonCImpl.measurementEntityMapperProvider.get());

          case 76: // fitness.online.app.database.api.MeasurementsLocalDataSource
          return (T) singletonCImpl.measurementsLocalDataSourceImplProvider.get();

          case 77: // fitness.online.app.measurement.data.MeasurementsListRemoteMediator
          return (T) new fitness.online.app.measurement.data.MeasurementsListRemoteMediator(singletonCImpl.measurementsRemoteDataSourceProvider.get(), singletonCImpl.measurementsLocalDataSourceProvider.get());

          case 78: // fitness.online.app.measurement.data.MeasurementsRepository
          return (T) new fitness.online.app.measurement.data.MeasurementsRepository(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.syncStorageProvider.get(), singletonCImpl.measurementsRemoteDataSourceProvider.get(), singletonCImpl.measurementsLocalDataSourceProvider.get(), singletonCImpl.measurementsListRemoteMediatorProvider.get(), singletonCImpl.networkConnectionObserverProvider.get(), singletonCImpl.activeUserRepositoryProvider.get());

          case 79: // fitness.online.app.database.data.userstats.UserWorkoutStatisticDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideUserWorkoutStatisticDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 80: // fitness.online.app.database.data.userstats.UserWorkoutStatisticsEntityMapper
          return (T) new fitness.online.app.database.data.userstats.UserWorkoutStatisticsEntityMapper();

          case 81: // fitness.online.app.database.data.userstats.UserWorkoutStatisticLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.userstats.UserWorkoutStatisticLocalDataSourceImpl(singletonCImpl.userWorkoutStatisticDaoProvider.get(), singletonCImpl.userWorkoutStatisticsEntityMapperProvider.get());

          case 82: // fitness.online.app.database.api.UserWorkoutStatisticLocalDataSource
          return (T) singletonCImpl.userWorkoutStatisticLocalDataSourceImplProvider.get();

          case 83: // fitness.online.app.core.network.internal.feature.userstats.UserWorkoutStatisticsApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideUserWorkoutStatisticsApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 84: // fitness.online.app.core.network.internal.feature.userstats.UserWorkoutStatisticsRemoteDataSourceImpl
          return (T) new fitness.online.app.core.network.internal.feature.userstats.UserWorkoutStatisticsRemoteDataSourceImpl(singletonCImpl.userWorkoutStatisticsApiProvider.get());

          case 85: // fitness.online.app.core.network.api.feature.userstats.UserWorkoutStatisticsRemoteDataSource
          return (T) singletonCImpl.userWorkoutStatisticsRemoteDataSourceImplProvider.get();

          case 86: // java.time.Clock
          return (T) java.time.Clock.systemDefaultZone();

          case 87: // fitness.online.app.data.repository.userstats.UserWorkoutStatisticsRepository
          return (T) new fitness.online.app.data.repository.userstats.UserWorkoutStatisticsRepository(singletonCImpl.syncStorageProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.userWorkoutStatisticLocalDataSourceProvider.get(), singletonCImpl.userWorkoutStatisticsRemoteDataSourceProvider.get(), singletonCImpl.clockProvider.get());

          case 88: // fitness.online.app.util.deeplink.DeepLinkHandler
          return (T) new fitness.online.app.util.deeplink.DeepLinkHandler();

          case 89: // fitness.online.app.database.data.training.course.TrainingCourseDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideTrainingCourseDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 90: // fitness.online.app.database.data.training.course.TrainingCoursesLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.training.course.TrainingCoursesLocalDataSourceImpl(singletonCImpl.trainingCourseDaoProvider.get(), singletonCImpl.appAuthDatabaseProvider.get());

          case 91: // fitness.online.app.database.api.TrainingCoursesLocalDataSource
          return (T) singletonCImpl.trainingCoursesLocalDataSourceImplProvider.get();

          case 92: // fitness.online.app.model.api.courses.CourseApi
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.provideCourseApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 93: // fitness.online.app.core.domain.model.converter.InstantStringConverter
          return (T) fitness.online.app.di.DataLayerModule.provideInstantStringConverter();

          case 94: // fitness.online.app.model.api.template.TemplatesApiMapper
          return (T) new fitness.online.app.model.api.template.TemplatesApiMapper(singletonCImpl.instantStringConverterProvider.get());

          case 95: // fitness.online.app.model.api.courses.CoursesApiMapper
          return (T) new fitness.online.app.model.api.courses.CoursesApiMapper(singletonCImpl.instantStringConverterProvider.get(), singletonCImpl.templatesApiMapperProvider.get(), singletonCImpl.userApiMapperProvider.get());

          case 96: // fitness.online.app.model.api.courses.TrainingCourseRemoteDataSource
          return (T) new fitness.online.app.model.api.courses.TrainingCourseRemoteDataSource(singletonCImpl.courseApiProvider.get(), singletonCImpl.coursesApiMapperProvider.get());

          case 97: // fitness.online.app.database.data.training.template.TrainingTemplateDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideTrainingTemplateDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 98: // fitness.online.app.database.data.training.template.TrainingTemplatesLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.training.template.TrainingTemplatesLocalDataSourceImpl(singletonCImpl.trainingTemplateDaoProvider.get());

          case 99: // fitness.online.app.database.api.TrainingTemplateLocalDataSource
          return (T) singletonCImpl.trainingTemplatesLocalDataSourceImplProvider.get();

          case 100: // fitness.online.app.database.data.invoice.ServiceInvoicesDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideInvoicesDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 101: // fitness.online.app.database.data.invoice.ServiceInvoicesLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.invoice.ServiceInvoicesLocalDataSourceImpl(singletonCImpl.serviceInvoicesDaoProvider.get());

          case 102: // fitness.online.app.database.api.ServiceInvoicesLocalDataSource
          return (T) singletonCImpl.serviceInvoicesLocalDataSourceImplProvider.get();

          case 103: // fitness.online.app.model.api.InvoicesApi
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.provideInvoiceApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 104: // fitness.online.app.data.local.invoices.ServiceInvoicesRemoteDataSource
          return (T) new fitness.online.app.data.local.invoices.ServiceInvoicesRemoteDataSource(singletonCImpl.invoicesApiProvider.get(), singletonCImpl.userApiMapperProvider.get());

          case 105: // fitness.online.app.data.local.invoices.ServiceInvoicesRemoteMediator
          return (T) new fitness.online.app.data.local.invoices.ServiceInvoicesRemoteMediator(singletonCImpl.serviceInvoicesRemoteDataSourceProvider.get(), singletonCImpl.serviceInvoicesLocalDataSourceProvider.get(), singletonCImpl.paidInvoiceStatisticsRepositoryProvider.get(), singletonCImpl.usersRepositoryProvider.get());

          case 106: // fitness.online.app.core.network.internal.feature.notifications.NotificationsApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideNotificationsApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 107: // fitness.online.app.core.network.internal.feature.notifications.NotificationsApiMapper
          return (T) new fitness.online.app.core.network.internal.feature.notifications.NotificationsApiMapper();

          case 108: // fitness.online.app.core.network.internal.feature.notifications.NotificationsRemoteDataSourceImpl
          return (T) new fitness.online.app.core.network.internal.feature.notifications.NotificationsRemoteDataSourceImpl(singletonCImpl.notificationsApiProvider.get(), singletonCImpl.notificationsApiMapperProvider.get());

          case 109: // fitness.online.app.core.network.api.feature.notifications.NotificationsRemoteDataSource
          return (T) singletonCImpl.notificationsRemoteDataSourceImplProvider.get();

          case 110: // fitness.online.app.util.iconNotifications.NotificationCountersStorage
          return (T) new fitness.online.app.util.iconNotifications.NotificationCountersStorage(singletonCImpl.clearOnLogoutStorageProvider.get());

          case 111: // fitness.online.app.util.iconNotifications.NotificationCountersRepository
          return (T) new fitness.online.app.util.iconNotifications.NotificationCountersRepository(singletonCImpl.notificationsRemoteDataSourceProvider.get(), singletonCImpl.notificationCountersStorageProvider.get());

          case 112: // fitness.online.app.data.local.invoices.ServiceInvoicesRepository
          return (T) new fitness.online.app.data.local.invoices.ServiceInvoicesRepository(singletonCImpl.serviceInvoicesLocalDataSourceProvider.get(), singletonCImpl.serviceInvoicesRemoteDataSourceProvider.get(), singletonCImpl.serviceInvoicesRemoteMediatorProvider, singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.notificationCountersRepositoryProvider.get());

          case 113: // fitness.online.app.model.api.template.TrainingTemplatesRepository
          return (T) new fitness.online.app.model.api.template.TrainingTemplatesRepository(singletonCImpl.trainingTemplateLocalDataSourceProvider.get(), singletonCImpl.courseApiProvider.get(), singletonCImpl.trainingCoursesLocalDataSourceProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.coursesApiMapperProvider.get(), singletonCImpl.serviceInvoicesRepositoryProvider.get());

          case 114: // fitness.online.app.activity.zenviLio.pagination.TrainingCourseInternalSyncIdStorage
          return (T) new fitness.online.app.activity.zenviLio.pagination.TrainingCourseInternalSyncIdStorage(singletonCImpl.clearOnLogoutStorageProvider.get());

          case 115: // fitness.online.app.activity.zenviLio.pagination.TrainingCoursesRemoteMediator
          return (T) new fitness.online.app.activity.zenviLio.pagination.TrainingCoursesRemoteMediator(singletonCImpl.trainingCoursesLocalDataSourceProvider.get(), singletonCImpl.trainingTemplatesRepositoryProvider.get(), singletonCImpl.serviceInvoicesRepositoryProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.trainingCourseRemoteDataSourceProvider.get(), singletonCImpl.trainingCourseInternalSyncIdStorageProvider.get());

          case 116: // fitness.online.app.model.api.courses.TrainingCoursesRepository
          return (T) new fitness.online.app.model.api.courses.TrainingCoursesRepository(singletonCImpl.trainingCoursesLocalDataSourceProvider.get(), singletonCImpl.trainingCourseRemoteDataSourceProvider.get(), DoubleCheck.lazy(singletonCImpl.trainingCoursesRemoteMediatorProvider), singletonCImpl.serviceInvoicesRepositoryProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.trainingTemplatesRepositoryProvider.get(), singletonCImpl.syncStorageProvider.get(), singletonCImpl.appIoScopeProvider.get());

          case 117: // fitness.online.app.model.api.courses.days.TrainingDaysApi
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.provideTrainingDaysApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 118: // fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesApiMapper
          return (T) new fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesApiMapper();

          case 119: // fitness.online.app.model.api.courses.days.TrainingDaysApiMapper
          return (T) new fitness.online.app.model.api.courses.days.TrainingDaysApiMapper(singletonCImpl.instantStringConverterProvider.get());

          case 120: // fitness.online.app.model.api.courses.ExerciseCompletedSetsApiMapper
          return (T) new fitness.online.app.model.api.courses.ExerciseCompletedSetsApiMapper();

          case 121: // fitness.online.app.model.api.courses.days.TrainingDayCourseApiMapper
          return (T) new fitness.online.app.model.api.courses.days.TrainingDayCourseApiMapper(singletonCImpl.trainingDayExercisesApiMapperProvider.get(), singletonCImpl.trainingDaysApiMapperProvider.get(), singletonCImpl.exerciseCompletedSetsApiMapperProvider.get(), singletonCImpl.templatesApiMapperProvider.get(), singletonCImpl.coursesApiMapperProvider.get());

          case 122: // fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDtoMapper
          return (T) new fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDtoMapper();

          case 123: // fitness.online.app.model.api.courses.days.TrainingDayRemoteDataSource
          return (T) new fitness.online.app.model.api.courses.days.TrainingDayRemoteDataSource(singletonCImpl.trainingDaysApiProvider.get(), singletonCImpl.trainingDayCourseApiMapperProvider.get(), singletonCImpl.dayExerciseDtoMapperProvider.get());

          case 124: // fitness.online.app.database.data.training.day.TrainingDayDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideTrainingDaysDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 125: // fitness.online.app.database.data.training.day.TrainingDayLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.training.day.TrainingDayLocalDataSourceImpl(singletonCImpl.trainingDayDaoProvider.get());

          case 126: // fitness.online.app.database.api.TrainingDaysLocalDataSource
          return (T) singletonCImpl.trainingDayLocalDataSourceImplProvider.get();

          case 127: // fitness.online.app.database.data.training.exercise.dao.TrainingDayExercisesDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideTrainingDayExercisesDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 128: // fitness.online.app.database.data.training.exercise.dao.ExerciseAltRecommendationsDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideAltRecommendationDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 129: // fitness.online.app.database.data.training.exercise.mapper.TrainingDayExercisesEntityMapper
          return (T) new fitness.online.app.database.data.training.exercise.mapper.TrainingDayExercisesEntityMapper();

          case 130: // fitness.online.app.database.data.training.exercise.TrainingDayExercisesLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.training.exercise.TrainingDayExercisesLocalDataSourceImpl(singletonCImpl.trainingDayExercisesDaoProvider.get(), singletonCImpl.exerciseAltRecommendationsDaoProvider.get(), singletonCImpl.appAuthDatabaseProvider.get(), singletonCImpl.trainingDayExercisesEntityMapperProvider.get());

          case 131: // fitness.online.app.database.api.TrainingDayExercisesLocalDataSource
          return (T) singletonCImpl.trainingDayExercisesLocalDataSourceImplProvider.get();

          case 132: // fitness.online.app.database.data.training.completedSets.dao.PendingExerciseCompletedSetsDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.providePendingSetsDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 133: // fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideSetsDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 134: // fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsPagingDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideSetsPagingDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 135: // fitness.online.app.database.data.training.completedSets.ExerciseCompletedSetsEntityMapper
          return (T) new fitness.online.app.database.data.training.completedSets.ExerciseCompletedSetsEntityMapper();

          case 136: // fitness.online.app.database.data.training.completedSets.ExerciseCompletedSetsLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.training.completedSets.ExerciseCompletedSetsLocalDataSourceImpl(singletonCImpl.pendingExerciseCompletedSetsDaoProvider.get(), singletonCImpl.exerciseCompletedSetsDaoProvider.get(), singletonCImpl.exerciseCompletedSetsPagingDaoProvider.get(), singletonCImpl.exerciseCompletedSetsEntityMapperProvider.get());

          case 137: // fitness.online.app.database.api.ExerciseCompletedSetsLocalDataSource
          return (T) singletonCImpl.exerciseCompletedSetsLocalDataSourceImplProvider.get();

          case 138: // fitness.online.app.database.data.training.TrainingDayCourseLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.training.TrainingDayCourseLocalDataSourceImpl(singletonCImpl.authDatabaseProvider.get(), singletonCImpl.trainingCoursesLocalDataSourceProvider.get(), singletonCImpl.trainingDaysLocalDataSourceProvider.get(), singletonCImpl.trainingDayExercisesLocalDataSourceProvider.get(), singletonCImpl.trainingTemplateLocalDataSourceProvider.get(), singletonCImpl.exerciseCompletedSetsLocalDataSourceProvider.get());

          case 139: // fitness.online.app.database.api.TrainingDayCourseLocalDataSource
          return (T) singletonCImpl.trainingDayCourseLocalDataSourceImplProvider.get();

          case 140: // fitness.online.app.model.api.courses.CourseCompletedSetsApi
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.provideCompletedSetsApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 141: // fitness.online.app.util.locale.LocaleHelper
          return (T) fitness.online.app.di.UtilsModule.INSTANCE.provideLocalHelper();

          case 142: // fitness.online.app.core.network.legacy.handbook.HandbookApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideHandbookApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 143: // fitness.online.app.feature.handbook.data.HandbookDataMapper
          return (T) new fitness.online.app.feature.handbook.data.HandbookDataMapper();

          case 144: // fitness.online.app.feature.handbook.data.local.HandbookDatabaseFtsQueryNormalizer
          return (T) new fitness.online.app.feature.handbook.data.local.HandbookDatabaseFtsQueryNormalizer();

          case 145: // fitness.online.app.feature.handbook.data.HandbookLocalDataSourceProvider
          return (T) new fitness.online.app.feature.handbook.data.HandbookLocalDataSourceProvider(singletonCImpl.appContextHolderProvider.get(), singletonCImpl.handbookDatabaseFtsQueryNormalizerProvider.get());

          case 146: // fitness.online.app.feature.handbook.data.cache.HandbookMediaCacheLocalDataSource
          return (T) new fitness.online.app.feature.handbook.data.cache.HandbookMediaCacheLocalDataSource(singletonCImpl.contextProvider.get());

          case 147: // fitness.online.app.feature.handbook.data.cache.downloader.HandbookImageCacheDownloader
          return (T) new fitness.online.app.feature.handbook.data.cache.downloader.HandbookImageCacheDownloader(singletonCImpl.contextProvider.get());

          case 148: // fitness.online.app.core.network.legacy.handbook.HandbookMediaApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideHandbookMediaApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 149: // fitness.online.app.feature.handbook.data.cache.downloader.HandbookFileCacheDownloader
          return (T) new fitness.online.app.feature.handbook.data.cache.downloader.HandbookFileCacheDownloader(singletonCImpl.handbookMediaCacheLocalDataSourceProvider.get(), singletonCImpl.dispatcherProviderProvider.get(), singletonCImpl.handbookMediaApiProvider.get());

          case 150: // fitness.online.app.feature.handbook.data.cache.HandbookMediaCacheDownloadService
          return (T) new fitness.online.app.feature.handbook.data.cache.HandbookMediaCacheDownloadService(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.handbookMediaCacheLocalDataSourceProvider.get(), singletonCImpl.handbookImageCacheDownloaderProvider.get(), singletonCImpl.handbookFileCacheDownloaderProvider.get(), singletonCImpl.networkConnectionObserverProvider.get(), singletonCImpl.appForegroundObserverProvider.get());

          case 151: // fitness.online.app.feature.handbook.data.cache.HandbookMediaCacheRepositoryImpl
          return (T) new fitness.online.app.feature.handbook.data.cache.HandbookMediaCacheRepositoryImpl(singletonCImpl.appIoScopeProvider.get(), DoubleCheck.lazy(singletonCImpl.handbookRepositoryProvider), DoubleCheck.lazy(singletonCImpl.handbookLocalDataSourceProviderProvider), singletonCImpl.handbookMediaCacheLocalDataSourceProvider.get(), singletonCImpl.handbookMediaCacheDownloadServiceProvider.get(), singletonCImpl.networkConnectionObserverProvider.get());

          case 152: // fitness.online.app.feature.handbook.domain.HandbookMediaCacheRepository
          return (T) singletonCImpl.handbookMediaCacheRepositoryImplProvider.get();

          case 153: // fitness.online.app.feature.handbook.data.HandbookRepositoryImpl
          return (T) new fitness.online.app.feature.handbook.data.HandbookRepositoryImpl(singletonCImpl.localeHelperProvider.get(), singletonCImpl.dispatcherProviderProvider.get(), singletonCImpl.handbookApiProvider.get(), singletonCImpl.handbookDataMapperProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.handbookMediaCacheRepositoryProvider.get(), singletonCImpl.handbookLocalDataSourceProviderProvider.get());

          case 154: // fitness.online.app.feature.handbook.domain.HandbookRepository
          return (T) singletonCImpl.handbookRepositoryImplProvider.get();

          case 155: // fitness.online.app.model.api.courses.ExerciseCompletedSetsRemoteDataSource
          return (T) new fitness.online.app.model.api.courses.ExerciseCompletedSetsRemoteDataSource(singletonCImpl.courseCompletedSetsApiProvider.get(), singletonCImpl.exerciseCompletedSetsApiMapperProvider.get(), singletonCImpl.trainingDayCourseApiMapperProvider.get(), singletonCImpl.handbookRepositoryProvider.get());

          case 156: // fitness.online.app.database.api.ExerciseCompletedSetsPagingLocalDataSource
          return (T) singletonCImpl.exerciseCompletedSetsLocalDataSourceImplProvider.get();

          case 157: // fitness.online.app.model.api.courses.ExercisePendingCompletedSetsRepository
          return (T) new fitness.online.app.model.api.courses.ExercisePendingCompletedSetsRepository(singletonCImpl.exerciseCompletedSetsLocalDataSourceProvider.get());

          case 158: // androidx.work.WorkManager
          return (T) androidx.work.WorkManager.getInstance(singletonCImpl.contextProvider.get());

          case 159: // fitness.online.app.util.trainings.sync.PendingCompletedSetsSyncWorkerLauncher
          return (T) new fitness.online.app.util.trainings.sync.PendingCompletedSetsSyncWorkerLauncher(singletonCImpl.workManagerProvider.get());

          case 160: // fitness.online.app.model.api.courses.CompletedSetsRemoteMediator
          return (T) new fitness.online.app.model.api.courses.CompletedSetsRemoteMediator(singletonCImpl.exerciseCompletedSetsRemoteDataSourceProvider.get(), singletonCImpl.trainingDayCourseLocalDataSourceProvider.get());

          case 161: // fitness.online.app.model.api.courses.ExerciseCompletedSetSyncStorage
          return (T) new fitness.online.app.model.api.courses.ExerciseCompletedSetSyncStorage(singletonCImpl.clearOnLogoutStorageProvider.get());

          case 162: // fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
          return (T) new fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository(singletonCImpl.exerciseCompletedSetsRemoteDataSourceProvider.get(), singletonCImpl.exerciseCompletedSetsLocalDataSourceProvider.get(), singletonCImpl.exerciseCompletedSetsPagingLocalDataSourceProvider.get(), singletonCImpl.trainingDayCourseLocalDataSourceProvider.get(), singletonCImpl.exercisePendingCompletedSetsRepositoryProvider.get(), singletonCImpl.pendingCompletedSetsSyncWorkerLauncherProvider.get(), singletonCImpl.completedSetsRemoteMediatorProvider, singletonCImpl.exerciseCompletedSetSyncStorageProvider.get());

          case 163: // fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository
          return (T) new fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository(singletonCImpl.trainingDayExercisesLocalDataSourceProvider.get());

          case 164: // fitness.online.app.data.repository.training.SwitchedPostExerciseStorageDataSource
          return (T) new fitness.online.app.data.repository.training.SwitchedPostExerciseStorageDataSource(singletonCImpl.contextProvider.get());

          case 165: // fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseStorage
          return (T) new fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseStorage(singletonCImpl.clearOnLogoutStorageProvider.get(), singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.switchedPostExerciseStorageDataSourceProvider.get());

          case 166: // fitness.online.app.data.local.CourseSyncStorage
          return (T) new fitness.online.app.data.local.CourseSyncStorage(singletonCImpl.clearOnLogoutStorageProvider.get(), singletonCImpl.instantStringConverterProvider.get());

          case 167: // fitness.online.app.data.local.TrainingDaysSyncStorage
          return (T) new fitness.online.app.data.local.TrainingDaysSyncStorage(singletonCImpl.clearOnLogoutStorageProvider.get());

          case 168: // fitness.online.app.model.api.courses.days.TrainingDaysRepository
          return (T) new fitness.online.app.model.api.courses.days.TrainingDaysRepository(singletonCImpl.trainingDayRemoteDataSourceProvider.get(), singletonCImpl.trainingDaysLocalDataSourceProvider.get(), singletonCImpl.trainingDayCourseLocalDataSourceProvider.get(), singletonCImpl.exerciseCompletedSetsRepositoryProvider.get(), singletonCImpl.trainingDayExercisesRepositoryProvider.get(), singletonCImpl.activeTrainingDayExerciseStorageProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.courseSyncStorageProvider.get(), singletonCImpl.trainingDaysSyncStorageProvider.get());

          case 169: // fitness.online.app.data.remote.TrainingCourseSharedDataSource
          return (T) new fitness.online.app.data.remote.TrainingCourseSharedDataSource(singletonCImpl.trainingCoursesRepositoryProvider.get(), singletonCImpl.trainingDaysRepositoryProvider.get(), singletonCImpl.courseSyncStorageProvider.get(), singletonCImpl.appIoScopeProvider.get());

          case 170: // fitness.online.app.database.data.billing.BillingDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideBillingDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 171: // fitness.online.app.database.data.billing.BillingEntityMapper
          return (T) new fitness.online.app.database.data.billing.BillingEntityMapper();

          case 172: // fitness.online.app.database.data.billing.BillingLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.billing.BillingLocalDataSourceImpl(singletonCImpl.billingDaoProvider.get(), singletonCImpl.billingEntityMapperProvider.get());

          case 173: // fitness.online.app.database.api.BillingLocalDataSource
          return (T) singletonCImpl.billingLocalDataSourceImplProvider.get();

          case 174: // fitness.online.app.data.local.BillingLegacyMapper
          return (T) new fitness.online.app.data.local.BillingLegacyMapper();

          case 175: // fitness.online.app.data.local.RoomBillingDataSource
          return (T) new fitness.online.app.data.local.RoomBillingDataSource(singletonCImpl.billingLocalDataSourceProvider.get(), singletonCImpl.billingLegacyMapperProvider.get());

          case 176: // fitness.online.app.data.local.BillingDataSource
          return (T) fitness.online.app.di.DataLayerModule.provideBillingDataSource(singletonCImpl.roomBillingDataSourceProvider.get());

          case 177: // fitness.online.app.activity.main.fragment.more.AuthLogoutInteractor
          return (T) new fitness.online.app.activity.main.fragment.more.AuthLogoutInteractor(singletonCImpl.authUserApiProvider.get(), singletonCImpl.phoneAppHeadersStorageProvider.get(), singletonCImpl.authDatabaseProvider.get(), singletonCImpl.crashlyticsFacadeProvider.get(), singletonCImpl.clearOnLogoutStorageProvider.get(), singletonCImpl.backupStorageProvider.get(), singletonCImpl.encryptedStorageProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.paidInvoiceStatisticsRepositoryProvider.get(), singletonCImpl.musclesAnalyticsRepositoryProvider.get(), singletonCImpl.deviceTokenRepositoryProvider.get(), singletonCImpl.measurementsRepositoryProvider.get(), singletonCImpl.userWorkoutStatisticsRepositoryProvider.get(), singletonCImpl.deepLinkHandlerProvider.get(), singletonCImpl.trainingCourseSharedDataSourceProvider.get(), singletonCImpl.notificationCountersStorageProvider.get(), singletonCImpl.billingDataSourceProvider.get());

          case 178: // fitness.online.app.api.interceptors.UserForceSignOutHandlerImpl
          return (T) new fitness.online.app.api.interceptors.UserForceSignOutHandlerImpl(DoubleCheck.lazy(singletonCImpl.activeUserRepositoryProvider), DoubleCheck.lazy(singletonCImpl.authLogoutInteractorProvider), singletonCImpl.contextProvider.get(), singletonCImpl.appIoScopeProvider.get());

          case 179: // fitness.online.app.core.auth.UserForceSignOutHandler
          return (T) singletonCImpl.userForceSignOutHandlerImplProvider.get();

          case 180: // fitness.online.app.core.network.internal.client.auth.UserForceSignOutAuthenticator
          return (T) new fitness.online.app.core.network.internal.client.auth.UserForceSignOutAuthenticator(singletonCImpl.userForceSignOutHandlerProvider);

          case 181: // fitness.online.app.core.network.internal.client.RetrofitApiFactory
          return (T) new fitness.online.app.core.network.internal.client.RetrofitApiFactory(singletonCImpl.okHttpClientProvider.get(), singletonCImpl.retrofitInterceptorsFactoryProvider.get(), singletonCImpl.userForceSignOutAuthenticatorProvider, singletonCImpl.activeAppBaseUrlStorageProvider.get());

          case 182: // fitness.online.app.core.network.legacy.subscriptions.SubscriptionsApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideSubscriptionsApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 183: // fitness.online.app.util.TrainingPrefsHelper
          return (T) fitness.online.app.util.TrainingPrefsHelper.INSTANCE;

          case 184: // fitness.online.app.data.repository.users.UpdateUserParamsMapper
          return (T) new fitness.online.app.data.repository.users.UpdateUserParamsMapper();

          case 185: // fitness.online.app.data.remote.v2.UserUpdateRepository
          return (T) new fitness.online.app.data.remote.v2.UserUpdateRepository(singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.updateUserParamsMapperProvider.get(), singletonCImpl.usersRemoteDataSourceProvider.get());

          case 186: // fitness.online.app.model.api.courses.ActiveCourseRepository
          return (T) new fitness.online.app.model.api.courses.ActiveCourseRepository(singletonCImpl.contextProvider.get(), singletonCImpl.trainingPrefsHelperProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get(), singletonCImpl.trainingDaysRepositoryProvider.get(), singletonCImpl.trainingDayExercisesRepositoryProvider.get(), singletonCImpl.userUpdateRepositoryProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.trainingCourseSharedDataSourceProvider.get(), singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.handbookMediaCacheRepositoryProvider.get(), singletonCImpl.appIoScopeProvider.get());

          case 187: // fitness.online.app.util.DialogHelper
          return (T) new fitness.online.app.util.DialogHelper();

          case 188: // com.google.gson.Gson
          return (T) fitness.online.app.di.XmppChatModule.INSTANCE.provideRetrofitGson();

          case 189: // fitness.online.app.util.exception.HttpExceptionErrorHandler
          return (T) new fitness.online.app.util.exception.HttpExceptionErrorHandler(() -> System.currentTimeMillis(), () -> android.os.SystemClock.elapsedRealtime(), () -> android.provider.Settings.Global.getInt(singletonCImpl.contextProvider.get().getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1) == 1, singletonCImpl.gsonProvider.get(), () -> singletonCImpl.contextProvider.get().getResources());

          case 190: // android.content.res.Resources
          return (T) singletonCImpl.contextProvider.get().getResources();

          case 191: // fitness.online.app.util.exception.OtherExceptionErrorHandler
          return (T) new fitness.online.app.util.exception.OtherExceptionErrorHandler(singletonCImpl.resourcesProvider);

          case 192: // fitness.online.app.util.exception.ErrorShower
          return (T) new fitness.online.app.util.exception.ErrorShower(singletonCImpl.dialogHelperProvider.get(), singletonCImpl.httpExceptionErrorHandlerProvider.get(), singletonCImpl.otherExceptionErrorHandlerProvider.get(), singletonCImpl.userForceSignOutHandlerProvider.get());

          case 193: // fitness.online.app.util.currency.CurrenciesRepository
          return (T) new fitness.online.app.util.currency.CurrenciesRepository();

          case 194: // fitness.online.app.fit.data.training.TrainingFitRepository
          return (T) new fitness.online.app.fit.data.training.TrainingFitRepository();

          case 195: // fitness.online.app.util.trainingTimer.ExerciseTimerStorage
          return (T) new fitness.online.app.util.trainingTimer.ExerciseTimerStorage(singletonCImpl.clearOnLogoutStorageProvider.get());

          case 196: // fitness.online.app.util.trainingTimer.ExerciseTimerDataRepository
          return (T) new fitness.online.app.util.trainingTimer.ExerciseTimerDataRepository(singletonCImpl.exerciseTimerStorageProvider.get());

          case 197: // fitness.online.app.util.units.UserMeasurementUnitsStorage
          return (T) new fitness.online.app.util.units.UserMeasurementUnitsStorage(singletonCImpl.clearOnLogoutStorageProvider.get(), singletonCImpl.contextProvider.get());

          case 198: // fitness.online.app.NetworkConnectionPendingAction
          return (T) new fitness.online.app.NetworkConnectionPendingAction(singletonCImpl.networkConnectionObserverProvider.get());

          case 199: // fitness.online.app.util.units.UserMeasurementUnitsRepository
          return (T) new fitness.online.app.util.units.UserMeasurementUnitsRepository(singletonCImpl.userMeasurementUnitsStorageProvider.get(), singletonCImpl.userUpdateRepositoryProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.networkConnectionPendingActionProvider.get());

          case 200: // fitness.online.app.util.units.UnitsSeparator
          return (T) new fitness.online.app.util.units.UnitsSeparator(singletonCImpl.localeHelperProvider.get());

          case 201: // fitness.online.app.util.units.MeasurementUnitsFormatter
          return (T) new fitness.online.app.util.units.MeasurementUnitsFormatter(singletonCImpl.userMeasurementUnitsRepositoryProvider.get(), singletonCImpl.localeHelperProvider.get(), singletonCImpl.unitsSeparatorProvider.get(), singletonCImpl.resourcesFacadeProvider.get());

          case 202: // fitness.online.app.util.user.UserNameFormatter
          return (T) new fitness.online.app.util.user.UserNameFormatter();

          case 1040: // fitness.online.app.util.toolTip.ShowTooltipObserver
          return (T) new fitness.online.app.util.toolTip.ShowTooltipObserver();

          case 203: // fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer
          return (T) fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer.INSTANCE;

          case 204: // fitness.online.app.util.globalTrainingTimer.worker.WorkoutSessionTimerWorkerLauncher
          return (T) new fitness.online.app.util.globalTrainingTimer.worker.WorkoutSessionTimerWorkerLauncher(singletonCImpl.contextProvider.get(), singletonCImpl.workManagerProvider.get(), singletonCImpl.workoutSessionTimerProvider.get());

          case 205: // fitness.online.app.model.api.UsersRxApi
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.provideUsersRxApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 206: // fitness.online.app.fit.google.health.GoogleHealthProvider
          return (T) fitness.online.app.di.GoogleHealthModule.INSTANCE.provideGoogleHealthProvider();

          case 207: // fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionRequestStorage
          return (T) new fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionRequestStorage(singletonCImpl.persistentBetweenSessionsStorageProvider.get());

          case 208: // fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionStateMachine
          return (T) new fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionStateMachine(singletonCImpl.googleHealthPermissionRequestStorageProvider.get());

          case 209: // fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler
          return (T) fitness.online.app.di.GoogleHealthModule.INSTANCE.provideGoogleHealthPermissionsHandler(singletonCImpl.googleHealthProviderProvider.get(), singletonCImpl.googleHealthPermissionStateMachineProvider.get());

          case 210: // fitness.online.app.database.data.post.PostDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.providePostDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 211: // fitness.online.app.database.data.media.MediaAssetDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideMediaAssetsDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 212: // fitness.online.app.database.data.media.MediaAssetLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.media.MediaAssetLocalDataSourceImpl(singletonCImpl.mediaAssetDaoProvider.get());

          case 213: // fitness.online.app.database.api.MediaAssetLocalDataSource
          return (T) singletonCImpl.mediaAssetLocalDataSourceImplProvider.get();

          case 214: // fitness.online.app.database.data.post.PostLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.post.PostLocalDataSourceImpl(singletonCImpl.appAuthDatabaseProvider.get(), singletonCImpl.postDaoProvider.get(), singletonCImpl.mediaAssetLocalDataSourceProvider.get());

          case 215: // fitness.online.app.database.api.PostLocalDataSource
          return (T) singletonCImpl.postLocalDataSourceImplProvider.get();

          case 216: // fitness.online.app.model.api.feed.PostsApi
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.providePostsApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 217: // fitness.online.app.model.api.media.MediaApiMapper
          return (T) new fitness.online.app.model.api.media.MediaApiMapper();

          case 218: // fitness.online.app.model.api.feed.PostsApiMapper
          return (T) new fitness.online.app.model.api.feed.PostsApiMapper(singletonCImpl.instantStringConverterProvider.get(), singletonCImpl.mediaApiMapperProvider.get());

          case 219: // fitness.online.app.database.data.post.postnewcomments.PostNewCommentsFlagDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.providePostNewCommentsFlagDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 220: // fitness.online.app.database.data.post.postnewcomments.PostNewCommentsFlagLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.post.postnewcomments.PostNewCommentsFlagLocalDataSourceImpl(singletonCImpl.postNewCommentsFlagDaoProvider.get(), singletonCImpl.appAuthDatabaseProvider.get());

          case 221: // fitness.online.app.database.api.PostNewCommentsFlagLocalDataSource
          return (T) singletonCImpl.postNewCommentsFlagLocalDataSourceImplProvider.get();

          case 222: // fitness.online.app.model.api.blacklist.BlacklistApi
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.provideBlacklistApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 223: // fitness.online.app.data.repository.blocked_users.BlockedUsersRemoteDataSource
          return (T) new fitness.online.app.data.repository.blocked_users.BlockedUsersRemoteDataSource(singletonCImpl.blacklistApiProvider.get(), singletonCImpl.userApiMapperProvider.get());

          case 224: // fitness.online.app.database.data.user.blacklist.BlockedUsersDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideBlacklistDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 225: // fitness.online.app.database.data.user.blacklist.BlockedUsersLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.user.blacklist.BlockedUsersLocalDataSourceImpl(singletonCImpl.blockedUsersDaoProvider.get(), singletonCImpl.appAuthDatabaseProvider.get());

          case 226: // fitness.online.app.database.api.BlockedUsersLocalDataSource
          return (T) singletonCImpl.blockedUsersLocalDataSourceImplProvider.get();

          case 227: // fitness.online.app.data.repository.blocked_users.BlockedUsersRepository
          return (T) new fitness.online.app.data.repository.blocked_users.BlockedUsersRepository(singletonCImpl.blockedUsersRemoteDataSourceProvider.get(), singletonCImpl.blockedUsersLocalDataSourceProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.userApiMapperProvider.get());

          case 228: // fitness.online.app.model.api.feed.PostsResponseMapper
          return (T) new fitness.online.app.model.api.feed.PostsResponseMapper(singletonCImpl.postNewCommentsFlagLocalDataSourceProvider.get(), singletonCImpl.userApiMapperProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.blockedUsersRemoteDataSourceProvider.get(), singletonCImpl.blockedUsersRepositoryProvider.get(), singletonCImpl.postLocalDataSourceProvider.get(), singletonCImpl.postsApiMapperProvider.get(), singletonCImpl.authDatabaseProvider.get());

          case 229: // fitness.online.app.model.api.feed.PostRemoteDataSource
          return (T) new fitness.online.app.model.api.feed.PostRemoteDataSource(singletonCImpl.postsApiProvider.get(), singletonCImpl.postsApiMapperProvider.get(), singletonCImpl.postsResponseMapperProvider.get());

          case 230: // fitness.online.app.model.api.feed.PostMediaApi
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.providePostMediaApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 231: // fitness.online.app.model.api.feed.PostMediaRemoteDataSource
          return (T) new fitness.online.app.model.api.feed.PostMediaRemoteDataSource(singletonCImpl.postMediaApiProvider.get(), singletonCImpl.mediaApiMapperProvider.get());

          case 232: // fitness.online.app.activity.main.fragment.feed.pagination.PostRemoteMediator
          return (T) new fitness.online.app.activity.main.fragment.feed.pagination.PostRemoteMediator(singletonCImpl.postsApiProvider.get(), singletonCImpl.postLocalDataSourceProvider.get(), singletonCImpl.postsApiMapperProvider.get(), singletonCImpl.postsResponseMapperProvider.get(), singletonCImpl.syncStorageProvider.get());

          case 233: // fitness.online.app.activity.main.fragment.feed.post.worker.PostsSenderWorkerLauncher
          return (T) new fitness.online.app.activity.main.fragment.feed.post.worker.PostsSenderWorkerLauncher(singletonCImpl.workManagerProvider.get());

          case 234: // fitness.online.app.model.api.feed.PostRepository
          return (T) new fitness.online.app.model.api.feed.PostRepository(singletonCImpl.postLocalDataSourceProvider.get(), singletonCImpl.postRemoteDataSourceProvider.get(), singletonCImpl.postMediaRemoteDataSourceProvider.get(), singletonCImpl.mediaAssetLocalDataSourceProvider.get(), singletonCImpl.postNewCommentsFlagLocalDataSourceProvider.get(), singletonCImpl.postRemoteMediatorProvider, singletonCImpl.postsSenderWorkerLauncherProvider.get());

          case 235: // fitness.online.app.config.feature_toggles.remote_config.firebase.FirebaseRemoteConfigFacade
          return (T) new fitness.online.app.config.feature_toggles.remote_config.firebase.FirebaseRemoteConfigFacade();

          case 236: // fitness.online.app.data.local.SettingsStorage
          return (T) new fitness.online.app.data.local.SettingsStorage(singletonCImpl.clearOnLogoutStorageProvider.get());

          case 237: // fitness.online.app.util.timerSound.TimerSoundHelper
          return (T) new fitness.online.app.util.timerSound.TimerSoundHelper(singletonCImpl.contextProvider.get());

          case 238: // fitness.online.app.config.feature_toggles.toggles.remote.AppReviewDebugShortIntervalsFeatureToggle
          return (T) new fitness.online.app.config.feature_toggles.toggles.remote.AppReviewDebugShortIntervalsFeatureToggle(singletonCImpl.persistentBetweenSessionsStorageProvider.get());

          case 239: // fitness.online.app.data.repository.active_user.ActiveUserRepositoryJava
          return (T) new fitness.online.app.data.repository.active_user.ActiveUserRepositoryJava(singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.usersApiProvider.get(), singletonCImpl.userApiMapperProvider.get());

          case 240: // fitness.online.app.util.vico.DurationFormat
          return (T) new fitness.online.app.util.vico.DurationFormat();

          case 241: // fitness.online.app.core.network.legacy.assets.AssetsApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideAssetsApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 242: // fitness.online.app.util.markdown.MarkdownFormatter
          return (T) new fitness.online.app.util.markdown.MarkdownFormatter(singletonCImpl.contextProvider.get());

          case 243: // fitness.online.app.data.local.widget.DashboardWidgetsPendingStorage
          return (T) new fitness.online.app.data.local.widget.DashboardWidgetsPendingStorage(singletonCImpl.clearOnLogoutStorageProvider.get());

          case 244: // fitness.online.app.data.local.widget.DashboardWidgetsConfigRepository
          return (T) new fitness.online.app.data.local.widget.DashboardWidgetsConfigRepository(singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.dashboardWidgetsPendingStorageProvider.get());

          case 245: // fitness.online.app.data.local.widget.MobileWidgetsSyncWorkerLauncher
          return (T) new fitness.online.app.data.local.widget.MobileWidgetsSyncWorkerLauncher(singletonCImpl.workManagerProvider.get());

          case 246: // fitness.online.app.data.local.widget.DashboardWidgetsInteractor
          return (T) new fitness.online.app.data.local.widget.DashboardWidgetsInteractor(singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.dashboardWidgetsConfigRepositoryProvider.get(), singletonCImpl.userUpdateRepositoryProvider.get(), singletonCImpl.mobileWidgetsSyncWorkerLauncherProvider.get());

          case 247: // fitness.online.app.util.trainingTimer.internal.ExerciseTimerController
          return (T) fitness.online.app.util.trainingTimer.internal.ExerciseTimerController.getInstance();

          case 248: // fitness.online.app.util.trainingTimer.ExerciseTimerFacade
          return (T) new fitness.online.app.util.trainingTimer.ExerciseTimerFacade(singletonCImpl.exerciseTimerControllerProvider.get());

          case 249: // fitness.online.app.database.data.training.result.WorkoutResultDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideWorkoutResultDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 250: // fitness.online.app.database.data.training.result.WorkoutResultLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.training.result.WorkoutResultLocalDataSourceImpl(singletonCImpl.workoutResultDaoProvider.get(), singletonCImpl.trainingCoursesLocalDataSourceProvider.get(), singletonCImpl.authDatabaseProvider.get());

          case 251: // fitness.online.app.database.api.WorkoutResultLocalDataSource
          return (T) singletonCImpl.workoutResultLocalDataSourceImplProvider.get();

          case 252: // fitness.online.app.database.data.training.result.pending.PendingWorkoutResultDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.providePendingPrileTecDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 253: // fitness.online.app.database.data.training.result.pending.PendingWorkoutResultEntityMapper
          return (T) new fitness.online.app.database.data.training.result.pending.PendingWorkoutResultEntityMapper();

          case 254: // fitness.online.app.database.data.training.result.pending.PendingWorkoutResultLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.training.result.pending.PendingWorkoutResultLocalDataSourceImpl(singletonCImpl.pendingWorkoutResultDaoProvider.get(), singletonCImpl.pendingWorkoutResultEntityMapperProvider.get());

          case 255: // fitness.online.app.database.api.PendingWorkoutResultLocalDataSource
          return (T) singletonCImpl.pendingWorkoutResultLocalDataSourceImplProvider.get();

          case 256: // fitness.online.app.core.network.internal.feature.priletec.CoursePrileTecApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideCoursePrileTecApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 257: // fitness.online.app.core.network.internal.feature.priletec.WorkoutResultApiMapper
          return (T) new fitness.online.app.core.network.internal.feature.priletec.WorkoutResultApiMapper(singletonCImpl.instantStringConverterProvider.get());

          case 258: // fitness.online.app.core.network.internal.feature.priletec.TrainingAdviceApiMapper
          return (T) new fitness.online.app.core.network.internal.feature.priletec.TrainingAdviceApiMapper(singletonCImpl.instantStringConverterProvider.get());

          case 259: // fitness.online.app.core.network.internal.feature.priletec.WorkoutResultRemoteDataSourceImpl
          return (T) new fitness.online.app.core.network.internal.feature.priletec.WorkoutResultRemoteDataSourceImpl(singletonCImpl.coursePrileTecApiProvider.get(), singletonCImpl.workoutResultApiMapperProvider.get(), singletonCImpl.trainingAdviceApiMapperProvider.get());

          case 260: // fitness.online.app.core.network.api.feature.priletec.WorkoutResultRemoteDataSource
          return (T) singletonCImpl.workoutResultRemoteDataSourceImplProvider.get();

          case 261: // fitness.online.app.database.data.training.advice.TrainingAdviceDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideTrainingAdviceDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 262: // fitness.online.app.database.data.training.advice.TrainingAdviceLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.training.advice.TrainingAdviceLocalDataSourceImpl(singletonCImpl.trainingAdviceDaoProvider.get());

          case 263: // fitness.online.app.database.api.TrainingAdviceLocalDataSource
          return (T) singletonCImpl.trainingAdviceLocalDataSourceImplProvider.get();

          case 264: // fitness.online.app.model.api.courses.advice.TrainingAdviceRepository
          return (T) new fitness.online.app.model.api.courses.advice.TrainingAdviceRepository(singletonCImpl.trainingAdviceLocalDataSourceProvider.get());

          case 265: // fitness.online.app.data.local.PrileTecSyncStorage
          return (T) new fitness.online.app.data.local.PrileTecSyncStorage(singletonCImpl.clearOnLogoutStorageProvider.get());

          case 266: // fitness.online.app.model.api.courses.results.PrileTecMutableRepository
          return (T) new fitness.online.app.model.api.courses.results.PrileTecMutableRepository(singletonCImpl.workoutResultLocalDataSourceProvider.get(), singletonCImpl.pendingWorkoutResultLocalDataSourceProvider.get(), singletonCImpl.workoutResultRemoteDataSourceProvider.get(), singletonCImpl.trainingAdviceRepositoryProvider.get(), singletonCImpl.prileTecSyncStorageProvider.get());

          case 267: // fitness.online.app.util.globalTrainingTimer.FinishTrainingInteractor
          return (T) new fitness.online.app.util.globalTrainingTimer.FinishTrainingInteractor(singletonCImpl.workoutSessionTimerProvider.get(), singletonCImpl.exerciseTimerFacadeProvider.get(), singletonCImpl.exerciseCompletedSetsRepositoryProvider.get(), singletonCImpl.prileTecMutableRepositoryProvider.get(), singletonCImpl.appIoScopeProvider.get(), singletonCImpl.dispatcherProviderProvider.get());

          case 268: // fitness.online.app.model.api.courses.ExerciseCompletedSetsWithSyncRepository
          return (T) new fitness.online.app.model.api.courses.ExerciseCompletedSetsWithSyncRepository(singletonCImpl.exerciseCompletedSetsRepositoryProvider.get(), singletonCImpl.exerciseCompletedSetSyncStorageProvider.get());

          case 269: // fitness.online.app.core.network.internal.feature.settings.GlobalSettingsApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideGlobalSettingsApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 270: // fitness.online.app.core.network.internal.feature.settings.GlobalSettingsApiMapper
          return (T) new fitness.online.app.core.network.internal.feature.settings.GlobalSettingsApiMapper();

          case 271: // fitness.online.app.core.network.internal.feature.settings.GlobalSettingsRemoteDataSourceImpl
          return (T) new fitness.online.app.core.network.internal.feature.settings.GlobalSettingsRemoteDataSourceImpl(singletonCImpl.globalSettingsApiProvider.get(), singletonCImpl.globalSettingsApiMapperProvider.get());

          case 272: // fitness.online.app.core.network.api.feature.settings.GlobalSettingsRemoteDataSource
          return (T) singletonCImpl.globalSettingsRemoteDataSourceImplProvider.get();

          case 273: // fitness.online.app.util.GlobalSettingsStorage
          return (T) new fitness.online.app.util.GlobalSettingsStorage(singletonCImpl.persistentBetweenSessionsStorageProvider.get(), singletonCImpl.activeAppBaseUrlStorageProvider.get());

          case 274: // fitness.online.app.util.GlobalSettingsTogglesStorage
          return (T) new fitness.online.app.util.GlobalSettingsTogglesStorage(singletonCImpl.persistentBetweenSessionsStorageProvider.get());

          case 275: // fitness.online.app.model.api.GlobalSettingsRepository
          return (T) new fitness.online.app.model.api.GlobalSettingsRepository(singletonCImpl.globalSettingsRemoteDataSourceProvider.get(), singletonCImpl.globalSettingsStorageProvider.get(), singletonCImpl.globalSettingsTogglesStorageProvider.get(), singletonCImpl.appIoScopeProvider.get());

          case 276: // fitness.online.app.data.repository.training.AlternativeExercisesInteractor
          return (T) new fitness.online.app.data.repository.training.AlternativeExercisesInteractor(singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.trainingDayExercisesRepositoryProvider.get());

          case 277: // fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseInteractor
          return (T) new fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseInteractor(singletonCImpl.trainingDayExercisesRepositoryProvider.get(), singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.activeTrainingDayExerciseStorageProvider.get(), singletonCImpl.alternativeExercisesInteractorProvider.get());

          case 278: // fitness.online.app.database.data.training.pharmacy.CoursePharmacyDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.providePharmacyDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 279: // fitness.online.app.database.data.training.pharmacy.CoursePharmacyEntityMapper
          return (T) new fitness.online.app.database.data.training.pharmacy.CoursePharmacyEntityMapper();

          case 280: // fitness.online.app.database.data.training.pharmacy.CoursePharmacyLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.training.pharmacy.CoursePharmacyLocalDataSourceImpl(singletonCImpl.appAuthDatabaseProvider.get(), singletonCImpl.coursePharmacyDaoProvider.get(), singletonCImpl.coursePharmacyEntityMapperProvider.get());

          case 281: // fitness.online.app.database.api.CoursePharmacyLocalDataSource
          return (T) singletonCImpl.coursePharmacyLocalDataSourceImplProvider.get();

          case 282: // fitness.online.app.core.network.internal.feature.pharmacies.PharmaciesApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.providePharmaciesApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 283: // fitness.online.app.core.network.internal.feature.pharmacies.CoursePharmacyApiMapper
          return (T) new fitness.online.app.core.network.internal.feature.pharmacies.CoursePharmacyApiMapper(singletonCImpl.instantStringConverterProvider.get());

          case 284: // fitness.online.app.core.network.internal.feature.pharmacies.CoursePharmacyRemoteDataSourceImpl
          return (T) new fitness.online.app.core.network.internal.feature.pharmacies.CoursePharmacyRemoteDataSourceImpl(singletonCImpl.pharmaciesApiProvider.get(), singletonCImpl.coursePharmacyApiMapperProvider.get());

          case 285: // fitness.online.app.core.network.api.feature.pharmacies.CoursePharmacyRemoteDataSource
          return (T) singletonCImpl.coursePharmacyRemoteDataSourceImplProvider.get();

          case 286: // fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data.CoursePharmacyRepository
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data.CoursePharmacyRepository(singletonCImpl.coursePharmacyLocalDataSourceProvider.get(), singletonCImpl.coursePharmacyRemoteDataSourceProvider.get());

          case 287: // fitness.online.app.database.data.training.sportFood.CourseSportFoodDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideCourseSportFoodDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 288: // fitness.online.app.database.data.training.sportFood.CourseSportFoodEntityMapper
          return (T) new fitness.online.app.database.data.training.sportFood.CourseSportFoodEntityMapper();

          case 289: // fitness.online.app.database.data.training.sportFood.CourseSportFoodLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.training.sportFood.CourseSportFoodLocalDataSourceImpl(singletonCImpl.appAuthDatabaseProvider.get(), singletonCImpl.courseSportFoodDaoProvider.get(), singletonCImpl.courseSportFoodEntityMapperProvider.get());

          case 290: // fitness.online.app.database.api.CourseSportFoodLocalDataSource
          return (T) singletonCImpl.courseSportFoodLocalDataSourceImplProvider.get();

          case 291: // fitness.online.app.core.network.internal.feature.sportfood.SportFoodsApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideSportFoodsApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 292: // fitness.online.app.core.network.internal.feature.sportfood.CourseSportFoodsApiMapper
          return (T) new fitness.online.app.core.network.internal.feature.sportfood.CourseSportFoodsApiMapper();

          case 293: // fitness.online.app.core.network.internal.feature.sportfood.CourseSportFoodRemoteDataSourceImpl
          return (T) new fitness.online.app.core.network.internal.feature.sportfood.CourseSportFoodRemoteDataSourceImpl(singletonCImpl.sportFoodsApiProvider.get(), singletonCImpl.courseSportFoodsApiMapperProvider.get());

          case 294: // fitness.online.app.core.network.api.feature.sportfood.CourseSportFoodRemoteDataSource
          return (T) singletonCImpl.courseSportFoodRemoteDataSourceImplProvider.get();

          case 295: // fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data.CourseSportFoodRepository
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data.CourseSportFoodRepository(singletonCImpl.courseSportFoodLocalDataSourceProvider.get(), singletonCImpl.courseSportFoodRemoteDataSourceProvider.get());

          case 296: // fitness.online.app.database.data.diet.DietDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideDietDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 297: // fitness.online.app.database.data.diet.DietEntityMapper
          return (T) new fitness.online.app.database.data.diet.DietEntityMapper();

          case 298: // fitness.online.app.database.data.diet.DietLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.diet.DietLocalDataSourceImpl(singletonCImpl.dietDaoProvider.get(), singletonCImpl.dietEntityMapperProvider.get());

          case 299: // fitness.online.app.database.api.DietLocalDataSource
          return (T) singletonCImpl.dietLocalDataSourceImplProvider.get();

          case 300: // fitness.online.app.core.network.internal.feature.diets.DietsApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideDietsApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 301: // fitness.online.app.core.network.internal.feature.diets.DietsApiMapper
          return (T) new fitness.online.app.core.network.internal.feature.diets.DietsApiMapper();

          case 302: // fitness.online.app.core.network.internal.feature.diets.DietsRemoteDataSourceImpl
          return (T) new fitness.online.app.core.network.internal.feature.diets.DietsRemoteDataSourceImpl(singletonCImpl.dietsApiProvider.get(), singletonCImpl.dietsApiMapperProvider.get());

          case 303: // fitness.online.app.core.network.api.feature.diets.DietsRemoteDataSource
          return (T) singletonCImpl.dietsRemoteDataSourceImplProvider.get();

          case 304: // fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data.DietRepository
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data.DietRepository(singletonCImpl.dietLocalDataSourceProvider.get(), singletonCImpl.dietsRemoteDataSourceProvider.get());

          case 305: // fitness.online.app.database.data.upload.PhotoUploadDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.providePhotoUploadDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 306: // fitness.online.app.database.data.upload.PhotoUploadEntityMapper
          return (T) new fitness.online.app.database.data.upload.PhotoUploadEntityMapper();

          case 307: // fitness.online.app.database.data.upload.PhotoUploadLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.upload.PhotoUploadLocalDataSourceImpl(singletonCImpl.photoUploadDaoProvider.get(), singletonCImpl.photoUploadEntityMapperProvider.get());

          case 308: // fitness.online.app.database.api.PhotoUploadLocalDataSource
          return (T) singletonCImpl.photoUploadLocalDataSourceImplProvider.get();

          case 309: // fitness.online.app.feature.upload.data.PhotoUploadRepository
          return (T) new fitness.online.app.feature.upload.data.PhotoUploadRepository(singletonCImpl.photoUploadLocalDataSourceProvider.get());

          case 310: // com.lannera.online.app.common.UriSizeResolver
          return (T) new com.lannera.online.app.common.UriSizeResolver(singletonCImpl.contextProvider.get());

          case 311: // fitness.online.app.util.video.VideoCompressorAnalytics
          return (T) new fitness.online.app.util.video.VideoCompressorAnalytics(singletonCImpl.uriSizeResolverProvider.get());

          case 312: // fitness.online.app.util.video.VideoCompressor
          return (T) new fitness.online.app.util.video.VideoCompressor(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.contextProvider.get(), singletonCImpl.dispatcherProviderProvider.get(), singletonCImpl.videoCompressorAnalyticsProvider.get());

          case 313: // fitness.online.app.util.ImageCompressor
          return (T) new fitness.online.app.util.ImageCompressor(singletonCImpl.contextProvider.get());

          case 314: // fitness.online.app.config.feature_toggles.remote_config.server.ServerRemoteConfig
          return (T) new fitness.online.app.config.feature_toggles.remote_config.server.ServerRemoteConfig(singletonCImpl.globalSettingsRepositoryProvider.get());

          case 315: // fitness.online.app.config.feature_toggles.remote_config.local.LocalFirebaseRemoteConfig
          return (T) new fitness.online.app.config.feature_toggles.remote_config.local.LocalFirebaseRemoteConfig(singletonCImpl.serverRemoteConfigProvider.get(), singletonCImpl.persistentBetweenSessionsStorageProvider.get());

          case 316: // fitness.online.app.config.feature_toggles.remote_config.FeatureTogglesRootProvider
          return (T) new fitness.online.app.config.feature_toggles.remote_config.FeatureTogglesRootProvider(singletonCImpl.localFirebaseRemoteConfigProvider.get(), singletonCImpl.serverRemoteConfigProvider.get());

          case 317: // fitness.online.app.config.feature_toggles.remote_config.RemoteConfigValuesProvider
          return (T) singletonCImpl.featureTogglesRootProviderProvider.get();

          case 318: // fitness.online.app.config.feature_toggles.toggles.remote.MaxUploadVideoSizeFeatureToggle
          return (T) new fitness.online.app.config.feature_toggles.toggles.remote.MaxUploadVideoSizeFeatureToggle(singletonCImpl.remoteConfigValuesProviderProvider.get());

          case 319: // fitness.online.app.util.MediaFileRepository
          return (T) new fitness.online.app.util.MediaFileRepository(singletonCImpl.contextProvider.get(), singletonCImpl.videoCompressorProvider, singletonCImpl.imageCompressorProvider, singletonCImpl.uriSizeResolverProvider.get(), singletonCImpl.dispatcherProviderProvider.get(), singletonCImpl.maxUploadVideoSizeFeatureToggleProvider.get());

          case 320: // fitness.online.app.activity.main.sync.HandbookSynchronizer
          return (T) new fitness.online.app.activity.main.sync.HandbookSynchronizer(singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.appIoScopeProvider.get());

          case 321: // fitness.online.app.database.data.post.comment.CommentDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideCommentDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 322: // fitness.online.app.database.data.post.comment.CommentsLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.post.comment.CommentsLocalDataSourceImpl(singletonCImpl.commentDaoProvider.get());

          case 323: // fitness.online.app.database.api.CommentsLocalDataSource
          return (T) singletonCImpl.commentsLocalDataSourceImplProvider.get();

          case 324: // fitness.online.app.model.api.feed.PostCommentsApi
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.providePostCommentsApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 325: // fitness.online.app.core.domain.model.converter.InstantLongConverter
          return (T) fitness.online.app.di.DataLayerModule.provideInstantLongConverter();

          case 326: // fitness.online.app.model.api.feed.CommentsApiMapper
          return (T) new fitness.online.app.model.api.feed.CommentsApiMapper(singletonCImpl.instantLongConverterProvider.get());

          case 327: // fitness.online.app.model.api.feed.CommentsRemoteDataSource
          return (T) new fitness.online.app.model.api.feed.CommentsRemoteDataSource(singletonCImpl.postCommentsApiProvider.get(), singletonCImpl.commentsApiMapperProvider.get(), singletonCImpl.postsApiMapperProvider.get());

          case 328: // fitness.online.app.activity.main.fragment.feed.post.worker.CommentsSenderWorkerLauncher
          return (T) new fitness.online.app.activity.main.fragment.feed.post.worker.CommentsSenderWorkerLauncher(singletonCImpl.workManagerProvider.get());

          case 329: // fitness.online.app.activity.main.fragment.feed.post.pagination.CommentRemoteMediator
          return (T) new fitness.online.app.activity.main.fragment.feed.post.pagination.CommentRemoteMediator(singletonCImpl.postCommentsApiProvider.get(), singletonCImpl.commentsLocalDataSourceProvider.get(), singletonCImpl.commentsApiMapperProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.userApiMapperProvider.get(), singletonCImpl.syncStorageProvider.get());

          case 330: // fitness.online.app.model.api.feed.CommentsRepository
          return (T) new fitness.online.app.model.api.feed.CommentsRepository(singletonCImpl.commentsLocalDataSourceProvider.get(), singletonCImpl.commentsRemoteDataSourceProvider.get(), singletonCImpl.commentsSenderWorkerLauncherProvider.get(), singletonCImpl.commentRemoteMediatorProvider.get(), singletonCImpl.postRepositoryProvider.get());

          case 331: // fitness.online.app.activity.login.RegisterUserApiMapper
          return (T) new fitness.online.app.activity.login.RegisterUserApiMapper();

          case 332: // fitness.online.app.data.repository.active_user.social.ActiveUserSocialProfileStorage
          return (T) new fitness.online.app.data.repository.active_user.social.ActiveUserSocialProfileStorage(singletonCImpl.encryptedStorageProvider.get(), singletonCImpl.clearOnLogoutStorageProvider.get(), singletonCImpl.contextProvider.get());

          case 333: // fitness.online.app.data.repository.active_user.social.ActiveUserSocialProfileRepository
          return (T) new fitness.online.app.data.repository.active_user.social.ActiveUserSocialProfileRepository(singletonCImpl.activeUserSocialProfileStorageProvider.get());

          case 334: // fitness.online.app.core.network.internal.feature.file.FileDownloadApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideFileDownloadApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 335: // fitness.online.app.core.network.internal.feature.file.FileRemoteDataSourceImpl
          return (T) new fitness.online.app.core.network.internal.feature.file.FileRemoteDataSourceImpl(singletonCImpl.fileDownloadApiProvider.get());

          case 336: // fitness.online.app.core.network.api.feature.file.FileRemoteDataSource
          return (T) singletonCImpl.fileRemoteDataSourceImplProvider.get();

          case 337: // fitness.online.app.activity.login.AuthRepository
          return (T) new fitness.online.app.activity.login.AuthRepository(singletonCImpl.authUserApiProvider.get(), singletonCImpl.usersApiProvider.get(), singletonCImpl.userApiMapperProvider.get(), singletonCImpl.registerUserApiMapperProvider.get(), singletonCImpl.activeUserSocialProfileRepositoryProvider.get(), singletonCImpl.fileRemoteDataSourceProvider.get());

          case 338: // fitness.online.app.data.repository.users.UserV2ResponseSaver
          return (T) new fitness.online.app.data.repository.users.UserV2ResponseSaver(singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.blockedUsersRepositoryProvider.get(), singletonCImpl.userApiMapperProvider.get());

          case 339: // fitness.online.app.data.repository.users.UsersRepositoryJava
          return (T) new fitness.online.app.data.repository.users.UsersRepositoryJava(singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.usersRemoteDataSourceProvider.get(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.userV2ResponseSaverProvider.get());

          case 340: // fitness.online.app.util.media.MediaOkHttpClient
          return (T) new fitness.online.app.util.media.MediaOkHttpClient(singletonCImpl.okHttpClientProvider.get(), singletonCImpl.globalSettingsRepositoryProvider.get());

          case 341: // fitness.online.app.database.data.issues.IssuesCategoryDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideIssuesCategoryDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 342: // fitness.online.app.database.data.issues.IssueCategoryEntityMapper
          return (T) new fitness.online.app.database.data.issues.IssueCategoryEntityMapper();

          case 343: // fitness.online.app.database.data.issues.IssuesCategoryLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.issues.IssuesCategoryLocalDataSourceImpl(singletonCImpl.issuesCategoryDaoProvider.get(), singletonCImpl.issueCategoryEntityMapperProvider.get());

          case 344: // fitness.online.app.database.api.IssuesCategoryLocalDataSource
          return (T) singletonCImpl.issuesCategoryLocalDataSourceImplProvider.get();

          case 345: // fitness.online.app.core.network.internal.feature.issues.IssuesApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideIssuesApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 346: // fitness.online.app.core.network.internal.feature.issues.IssuesCategoriesApiMapper
          return (T) new fitness.online.app.core.network.internal.feature.issues.IssuesCategoriesApiMapper();

          case 347: // fitness.online.app.core.network.internal.feature.issues.IssuesApiMapper
          return (T) new fitness.online.app.core.network.internal.feature.issues.IssuesApiMapper();

          case 348: // fitness.online.app.core.network.internal.feature.issues.IssuesRemoteDataSourceImpl
          return (T) new fitness.online.app.core.network.internal.feature.issues.IssuesRemoteDataSourceImpl(singletonCImpl.issuesApiProvider.get(), singletonCImpl.issuesCategoriesApiMapperProvider.get(), singletonCImpl.issuesApiMapperProvider.get());

          case 349: // fitness.online.app.core.network.api.feature.issues.IssuesRemoteDataSource
          return (T) singletonCImpl.issuesRemoteDataSourceImplProvider.get();

          case 350: // fitness.online.app.feature.issues.data.IssuesRepository
          return (T) new fitness.online.app.feature.issues.data.IssuesRepository(singletonCImpl.issuesCategoryLocalDataSourceProvider.get(), singletonCImpl.issuesRemoteDataSourceProvider.get());

          case 351: // fitness.online.app.feature.issues.data.IssueRepositoryJava
          return (T) new fitness.online.app.feature.issues.data.IssueRepositoryJava(singletonCImpl.issuesRepositoryProvider.get());

          case 352: // fitness.online.app.database.data.trainer.list.CommunityTrainersDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideCommunityTrainersDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 353: // fitness.online.app.database.data.trainer.list.CommunityTrainerEntityMapper
          return (T) new fitness.online.app.database.data.trainer.list.CommunityTrainerEntityMapper();

          case 354: // fitness.online.app.database.data.trainer.list.CommunityTrainersLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.trainer.list.CommunityTrainersLocalDataSourceImpl(singletonCImpl.communityTrainersDaoProvider.get(), singletonCImpl.communityTrainerEntityMapperProvider.get());

          case 355: // fitness.online.app.database.api.CommunityTrainersLocalDataSource
          return (T) singletonCImpl.communityTrainersLocalDataSourceImplProvider.get();

          case 356: // fitness.online.app.model.api.trainer.TrainersApi
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.provideTrainersApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 357: // fitness.online.app.feature.trainer.list.data.api.CommunityTrainersRemoteDataSource
          return (T) new fitness.online.app.feature.trainer.list.data.api.CommunityTrainersRemoteDataSource(singletonCImpl.trainersApiProvider.get());

          case 358: // fitness.online.app.model.api.trainer.CommunityTrainerApiMapper
          return (T) new fitness.online.app.model.api.trainer.CommunityTrainerApiMapper();

          case 359: // fitness.online.app.feature.trainer.list.data.CommunityTrainersRepository
          return (T) new fitness.online.app.feature.trainer.list.data.CommunityTrainersRepository(singletonCImpl.communityTrainersLocalDataSourceProvider.get(), singletonCImpl.communityTrainersRemoteDataSourceProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.communityTrainerApiMapperProvider.get());

          case 360: // fitness.online.app.feature.trainer.list.data.CommunityTrainersRepositoryJava
          return (T) new fitness.online.app.feature.trainer.list.data.CommunityTrainersRepositoryJava(singletonCImpl.communityTrainersRepositoryProvider.get());

          case 361: // fitness.online.app.database.data.trainer.service.TrainerServiceDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideTrainerServiceDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 362: // fitness.online.app.database.data.trainer.service.TrainerServiceEntityMapper
          return (T) new fitness.online.app.database.data.trainer.service.TrainerServiceEntityMapper();

          case 363: // fitness.online.app.database.data.trainer.service.TrainerServiceLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.trainer.service.TrainerServiceLocalDataSourceImpl(singletonCImpl.trainerServiceDaoProvider.get(), singletonCImpl.trainerServiceEntityMapperProvider.get());

          case 364: // fitness.online.app.database.api.TrainerServiceLocalDataSource
          return (T) singletonCImpl.trainerServiceLocalDataSourceImplProvider.get();

          case 365: // fitness.online.app.feature.trainer.service.data.TrainerServiceDtoMapper
          return (T) new fitness.online.app.feature.trainer.service.data.TrainerServiceDtoMapper(singletonCImpl.instantStringConverterProvider.get());

          case 366: // fitness.online.app.feature.trainer.service.data.TrainerServiceRepository
          return (T) new fitness.online.app.feature.trainer.service.data.TrainerServiceRepository(singletonCImpl.trainerServiceLocalDataSourceProvider.get(), singletonCImpl.trainersApiProvider.get(), singletonCImpl.trainerServiceDtoMapperProvider.get());

          case 367: // fitness.online.app.feature.trainer.service.data.TrainerServiceRepositoryJava
          return (T) new fitness.online.app.feature.trainer.service.data.TrainerServiceRepositoryJava(singletonCImpl.trainerServiceRepositoryProvider.get());

          case 368: // fitness.online.app.feature.handbook.data.HandbookRepositoryJava
          return (T) new fitness.online.app.feature.handbook.data.HandbookRepositoryJava(singletonCImpl.handbookRepositoryProvider.get());

          case 369: // fitness.online.app.database.data.community.CommunityFeedOrderDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideCommunityFeedOrderDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 370: // fitness.online.app.database.data.community.CommunityFeedOrderLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.community.CommunityFeedOrderLocalDataSourceImpl(singletonCImpl.communityFeedOrderDaoProvider.get());

          case 371: // fitness.online.app.database.api.CommunityFeedOrderLocalDataSource
          return (T) singletonCImpl.communityFeedOrderLocalDataSourceImplProvider.get();

          case 372: // fitness.online.app.feature.community.data.CommunityFeedRepository
          return (T) new fitness.online.app.feature.community.data.CommunityFeedRepository(singletonCImpl.communityFeedOrderLocalDataSourceProvider.get(), singletonCImpl.usersRepositoryProvider.get());

          case 373: // fitness.online.app.feature.community.data.CommunityFeedRepositoryJava
          return (T) new fitness.online.app.feature.community.data.CommunityFeedRepositoryJava(singletonCImpl.communityFeedRepositoryProvider.get());

          case 374: // fitness.online.app.feature.upload.data.PhotoUploadRepositoryJava
          return (T) new fitness.online.app.feature.upload.data.PhotoUploadRepositoryJava(singletonCImpl.photoUploadRepositoryProvider.get());

          case 375: // fitness.online.app.database.data.user.payment.PaymentMethodDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.providePaymentMethodDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 376: // fitness.online.app.database.data.user.payment.PaymentMethodEntityMapper
          return (T) new fitness.online.app.database.data.user.payment.PaymentMethodEntityMapper();

          case 377: // fitness.online.app.database.data.user.payment.PaymentMethodLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.user.payment.PaymentMethodLocalDataSourceImpl(singletonCImpl.paymentMethodDaoProvider.get(), singletonCImpl.paymentMethodEntityMapperProvider.get());

          case 378: // fitness.online.app.database.api.PaymentMethodLocalDataSource
          return (T) singletonCImpl.paymentMethodLocalDataSourceImplProvider.get();

          case 379: // fitness.online.app.core.network.internal.feature.payment.TrainerPaymentMethodsApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideTrainerPaymentMethodsApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 380: // fitness.online.app.core.network.internal.feature.payment.TrainerPaymentMethodApiMapper
          return (T) new fitness.online.app.core.network.internal.feature.payment.TrainerPaymentMethodApiMapper(singletonCImpl.instantStringConverterProvider.get());

          case 381: // fitness.online.app.core.network.internal.feature.payment.TrainerPaymentMethodRemoteDataSourceImpl
          return (T) new fitness.online.app.core.network.internal.feature.payment.TrainerPaymentMethodRemoteDataSourceImpl(singletonCImpl.trainerPaymentMethodsApiProvider.get(), singletonCImpl.trainerPaymentMethodApiMapperProvider.get());

          case 382: // fitness.online.app.core.network.api.feature.payment.TrainerPaymentMethodRemoteDataSource
          return (T) singletonCImpl.trainerPaymentMethodRemoteDataSourceImplProvider.get();

          case 383: // fitness.online.app.feature.payment.data.TrainerPaymentMethodRepository
          return (T) new fitness.online.app.feature.payment.data.TrainerPaymentMethodRepository(singletonCImpl.paymentMethodLocalDataSourceProvider.get(), singletonCImpl.trainerPaymentMethodRemoteDataSourceProvider.get());

          case 384: // fitness.online.app.feature.payment.data.TrainerPaymentMethodRepositoryJava
          return (T) new fitness.online.app.feature.payment.data.TrainerPaymentMethodRepositoryJava(singletonCImpl.trainerPaymentMethodRepositoryProvider.get());

          case 385: // fitness.online.app.database.data.trainer.feedback.TrainerFeedbackDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideTrainerFeedbackDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 386: // fitness.online.app.database.data.trainer.feedback.TrainerFeedbackEntityMapper
          return (T) new fitness.online.app.database.data.trainer.feedback.TrainerFeedbackEntityMapper();

          case 387: // fitness.online.app.database.data.trainer.feedback.TrainerFeedbackLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.trainer.feedback.TrainerFeedbackLocalDataSourceImpl(singletonCImpl.trainerFeedbackDaoProvider.get(), singletonCImpl.trainerFeedbackEntityMapperProvider.get());

          case 388: // fitness.online.app.database.api.TrainerFeedbackLocalDataSource
          return (T) singletonCImpl.trainerFeedbackLocalDataSourceImplProvider.get();

          case 389: // fitness.online.app.model.api.trainer.TrainerFeedbackApi
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.provideTrainerFeedbackApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 390: // fitness.online.app.feature.trainer.feedback.data.api.TrainerFeedbackRemoteDataSource
          return (T) new fitness.online.app.feature.trainer.feedback.data.api.TrainerFeedbackRemoteDataSource(singletonCImpl.trainerFeedbackApiProvider.get());

          case 391: // fitness.online.app.model.api.trainer.TrainerFeedbackApiMapper
          return (T) new fitness.online.app.model.api.trainer.TrainerFeedbackApiMapper(singletonCImpl.instantStringConverterProvider.get());

          case 392: // fitness.online.app.feature.trainer.feedback.data.TrainerFeedbackRepository
          return (T) new fitness.online.app.feature.trainer.feedback.data.TrainerFeedbackRepository(singletonCImpl.trainerFeedbackLocalDataSourceProvider.get(), singletonCImpl.trainerFeedbackRemoteDataSourceProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.usersRepositoryMapperProvider.get(), singletonCImpl.trainerFeedbackApiMapperProvider.get());

          case 393: // fitness.online.app.feature.trainer.feedback.data.TrainerFeedbackRepositoryJava
          return (T) new fitness.online.app.feature.trainer.feedback.data.TrainerFeedbackRepositoryJava(singletonCImpl.trainerFeedbackRepositoryProvider.get());

          case 394: // fitness.online.app.database.data.trainer.specialization.TrainerSpecializationDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideTrainerSpecializationDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 395: // fitness.online.app.database.data.trainer.specialization.TrainerSpecializationEntityMapper
          return (T) new fitness.online.app.database.data.trainer.specialization.TrainerSpecializationEntityMapper();

          case 396: // fitness.online.app.database.data.trainer.specialization.TrainerSpecializationLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.trainer.specialization.TrainerSpecializationLocalDataSourceImpl(singletonCImpl.trainerSpecializationDaoProvider.get(), singletonCImpl.trainerSpecializationEntityMapperProvider.get());

          case 397: // fitness.online.app.database.api.TrainerSpecializationLocalDataSource
          return (T) singletonCImpl.trainerSpecializationLocalDataSourceImplProvider.get();

          case 398: // fitness.online.app.model.api.trainer.TrainerSpecializationApiMapper
          return (T) new fitness.online.app.model.api.trainer.TrainerSpecializationApiMapper();

          case 399: // fitness.online.app.feature.trainer.specialization.data.api.TrainerSpecializationRemoteDataSource
          return (T) new fitness.online.app.feature.trainer.specialization.data.api.TrainerSpecializationRemoteDataSource(singletonCImpl.trainersApiProvider.get(), singletonCImpl.trainerSpecializationApiMapperProvider.get());

          case 400: // fitness.online.app.feature.trainer.specialization.data.TrainerSpecializationRepository
          return (T) new fitness.online.app.feature.trainer.specialization.data.TrainerSpecializationRepository(singletonCImpl.trainerSpecializationLocalDataSourceProvider.get(), singletonCImpl.trainerSpecializationRemoteDataSourceProvider.get());

          case 401: // fitness.online.app.feature.trainer.specialization.data.TrainerSpecializationRepositoryJava
          return (T) new fitness.online.app.feature.trainer.specialization.data.TrainerSpecializationRepositoryJava(singletonCImpl.trainerSpecializationRepositoryProvider.get());

          case 402: // fitness.online.app.database.data.common.geo.cities.CityDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideCityDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 403: // fitness.online.app.database.data.common.geo.cities.CityEntityMapper
          return (T) new fitness.online.app.database.data.common.geo.cities.CityEntityMapper();

          case 404: // fitness.online.app.database.data.common.geo.cities.CitiesLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.common.geo.cities.CitiesLocalDataSourceImpl(singletonCImpl.authDatabaseProvider.get(), singletonCImpl.cityDaoProvider.get(), singletonCImpl.cityEntityMapperProvider.get());

          case 405: // fitness.online.app.database.api.CitiesLocalDataSource
          return (T) singletonCImpl.citiesLocalDataSourceImplProvider.get();

          case 406: // fitness.online.app.database.data.common.geo.countries.CountryDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideCountryDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 407: // fitness.online.app.database.data.common.geo.countries.CountryEntityMapper
          return (T) new fitness.online.app.database.data.common.geo.countries.CountryEntityMapper();

          case 408: // fitness.online.app.database.data.common.geo.countries.CountriesLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.common.geo.countries.CountriesLocalDataSourceImpl(singletonCImpl.authDatabaseProvider.get(), singletonCImpl.countryDaoProvider.get(), singletonCImpl.countryEntityMapperProvider.get());

          case 409: // fitness.online.app.database.api.CountriesLocalDataSource
          return (T) singletonCImpl.countriesLocalDataSourceImplProvider.get();

          case 410: // fitness.online.app.core.network.legacy.geo.GeoApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideGeoApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 411: // fitness.online.app.feature.geo.data.api.GeoRemoteDataSource
          return (T) new fitness.online.app.feature.geo.data.api.GeoRemoteDataSource(singletonCImpl.geoApiProvider.get(), singletonCImpl.geoApiMapperProvider.get());

          case 412: // fitness.online.app.feature.geo.data.GeoRepository
          return (T) new fitness.online.app.feature.geo.data.GeoRepository(singletonCImpl.citiesLocalDataSourceProvider.get(), singletonCImpl.countriesLocalDataSourceProvider.get(), singletonCImpl.geoRemoteDataSourceProvider.get());

          case 413: // fitness.online.app.feature.geo.data.GeoRepositoryJava
          return (T) new fitness.online.app.feature.geo.data.GeoRepositoryJava(singletonCImpl.geoRepositoryProvider.get());

          case 414: // fitness.online.app.database.data.post.reaction.PostReactionDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.providePostReactionDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 415: // fitness.online.app.database.data.post.reaction.PostReactionEntityMapper
          return (T) new fitness.online.app.database.data.post.reaction.PostReactionEntityMapper();

          case 416: // fitness.online.app.database.data.post.reaction.PostReactionsLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.post.reaction.PostReactionsLocalDataSourceImpl(singletonCImpl.appAuthDatabaseProvider.get(), singletonCImpl.postReactionDaoProvider.get(), singletonCImpl.postReactionEntityMapperProvider.get());

          case 417: // fitness.online.app.database.api.PostReactionsLocalDataSource
          return (T) singletonCImpl.postReactionsLocalDataSourceImplProvider.get();

          case 418: // fitness.online.app.model.api.likes.PostReactionsApiMapper
          return (T) new fitness.online.app.model.api.likes.PostReactionsApiMapper();

          case 419: // fitness.online.app.feature.likes.data.api.PostReactionsRemoteDataSource
          return (T) new fitness.online.app.feature.likes.data.api.PostReactionsRemoteDataSource(singletonCImpl.postsApiProvider.get(), singletonCImpl.postReactionsApiMapperProvider.get());

          case 420: // fitness.online.app.feature.likes.data.PostReactionsRepository
          return (T) new fitness.online.app.feature.likes.data.PostReactionsRepository(singletonCImpl.postReactionsLocalDataSourceProvider.get(), singletonCImpl.postReactionsRemoteDataSourceProvider.get());

          case 421: // fitness.online.app.feature.likes.data.PostReactionsRepositoryJava
          return (T) new fitness.online.app.feature.likes.data.PostReactionsRepositoryJava(singletonCImpl.postReactionsRepositoryProvider.get());

          case 422: // fitness.online.app.core.network.internal.feature.favorites.FavoritesApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideFavoritesApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 423: // fitness.online.app.core.network.internal.feature.favorites.FavoritesApiMapper
          return (T) new fitness.online.app.core.network.internal.feature.favorites.FavoritesApiMapper();

          case 424: // fitness.online.app.core.network.internal.feature.favorites.FavoritesRemoteDataSourceImpl
          return (T) new fitness.online.app.core.network.internal.feature.favorites.FavoritesRemoteDataSourceImpl(singletonCImpl.favoritesApiProvider.get(), singletonCImpl.favoritesApiMapperProvider.get());

          case 425: // fitness.online.app.core.network.api.feature.favorites.FavoritesRemoteDataSource
          return (T) singletonCImpl.favoritesRemoteDataSourceImplProvider.get();

          case 426: // fitness.online.app.database.data.exercise.FavoriteExerciseDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideFavoriteExerciseDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 427: // fitness.online.app.database.data.exercise.FavoriteExerciseLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.exercise.FavoriteExerciseLocalDataSourceImpl(singletonCImpl.favoriteExerciseDaoProvider.get());

          case 428: // fitness.online.app.database.api.FavoriteExerciseLocalDataSource
          return (T) singletonCImpl.favoriteExerciseLocalDataSourceImplProvider.get();

          case 429: // fitness.online.app.feature.handbook.data.FavoritesEntityMapper
          return (T) new fitness.online.app.feature.handbook.data.FavoritesEntityMapper();

          case 430: // fitness.online.app.feature.handbook.data.FavoriteExerciseRepositoryImpl
          return (T) new fitness.online.app.feature.handbook.data.FavoriteExerciseRepositoryImpl(singletonCImpl.appContextHolderProvider.get(), singletonCImpl.appIoScopeProvider.get(), singletonCImpl.favoritesRemoteDataSourceProvider.get(), singletonCImpl.favoriteExerciseLocalDataSourceProvider.get(), singletonCImpl.favoritesEntityMapperProvider.get(), singletonCImpl.dispatcherProviderProvider.get());

          case 431: // fitness.online.app.feature.handbook.domain.FavoriteExerciseRepository
          return (T) singletonCImpl.favoriteExerciseRepositoryImplProvider.get();

          case 432: // fitness.online.app.activity.main.sync.UserFavoriteExercisesSynchronizer
          return (T) new fitness.online.app.activity.main.sync.UserFavoriteExercisesSynchronizer(singletonCImpl.favoriteExerciseRepositoryProvider.get(), singletonCImpl.appIoScopeProvider.get());

          case 433: // androidx.hilt.work.HiltWorkerFactory
          return (T) singletonCImpl.getWorkerFactory();

          case 434: // fitness.online.app.util.crashlytics.BranchSdkFacade
          return (T) new fitness.online.app.util.crashlytics.BranchSdkFacade(singletonCImpl.crashlyticsFacadeProvider.get());

          case 435: // fitness.online.app.common.navigation.DialogShowerImpl
          return (T) new fitness.online.app.common.navigation.DialogShowerImpl(singletonCImpl.routerProvider.get(), singletonCImpl.errorShowerProvider.get());

          case 436: // fitness.online.app.common.navigation.DialogShower
          return (T) singletonCImpl.dialogShowerImplProvider.get();

          case 437: // fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacadeImpl
          return (T) new fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacadeImpl(singletonCImpl.dispatcherProviderProvider.get(), singletonCImpl.workoutSessionTimerWorkerLauncherProvider.get(), singletonCImpl.workoutSessionTimerProvider.get(), singletonCImpl.finishTrainingInteractorProvider.get(), singletonCImpl.routerProvider.get(), singletonCImpl.dialogShowerProvider.get(), singletonCImpl.appIoScopeProvider.get());

          case 438: // fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
          return (T) fitness.online.app.di.UtilsModule.INSTANCE.provideGlobalTimerFacade(singletonCImpl.workoutSessionTimerFacadeImplProvider.get());

          case 439: // fitness.online.app.chat.data.connection.XmppConnectionFactory
          return (T) new fitness.online.app.chat.data.connection.XmppConnectionFactory(singletonCImpl.appContextHolderProvider.get());

          case 440: // fitness.online.app.chat.data.connection.session.XmppSessionProviderImpl
          return (T) new fitness.online.app.chat.data.connection.session.XmppSessionProviderImpl();

          case 441: // fitness.online.app.chat.data.connection.session.XmppSessionProvider
          return (T) fitness.online.app.di.XmppChatModule.INSTANCE.provideXmppSessionProvider(singletonCImpl.xmppSessionProviderImplProvider.get());

          case 442: // fitness.online.app.chat.data.connection.session.XmppConnectionContextProvider
          return (T) fitness.online.app.di.XmppChatModule.INSTANCE.provideXmppConnectionContextProvider(singletonCImpl.xmppSessionProviderImplProvider.get());

          case 443: // fitness.online.app.chat.data.receive.NewChatMessagesObserver
          return (T) new fitness.online.app.chat.data.receive.NewChatMessagesObserver();

          case 444: // fitness.online.app.chat.data.manager.ChatManagerProviderImpl
          return (T) new fitness.online.app.chat.data.manager.ChatManagerProviderImpl(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.xmppSessionProviderProvider.get(), singletonCImpl.xmppConnectionContextProviderProvider.get(), singletonCImpl.newChatMessagesObserverProvider.get());

          case 445: // fitness.online.app.chat.data.connection.XmppConnectionListenersInstaller
          return (T) fitness.online.app.di.XmppChatModule.INSTANCE.provideXmppConnectionListenersInstaller(singletonCImpl.chatManagerProviderImplProvider.get());

          case 446: // fitness.online.app.chat.data.connection.XmppConnector
          return (T) fitness.online.app.di.XmppChatModule.INSTANCE.provideXmppConnector(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.xmppConnectionFactoryProvider.get(), singletonCImpl.xmppConnectionListenersInstallerProvider.get());

          case 447: // fitness.online.app.chat.data.connection.session.XmppSessionStateMachine
          return (T) fitness.online.app.di.XmppChatModule.INSTANCE.provideXmppSessionStateMachine(singletonCImpl.xmppSessionProviderImplProvider.get());

          case 448: // fitness.online.app.chat.data.manager.UserChatCredentialsObserver
          return (T) new fitness.online.app.chat.data.manager.UserChatCredentialsObserver(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.phoneAppHeadersStorageProvider.get());

          case 449: // fitness.online.app.chat.data.manager.XmppConnectorManagerImpl
          return (T) new fitness.online.app.chat.data.manager.XmppConnectorManagerImpl(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.xmppConnectorProvider.get(), singletonCImpl.xmppSessionStateMachineProvider.get(), singletonCImpl.networkConnectionObserverProvider.get(), singletonCImpl.appForegroundObserverProvider.get(), singletonCImpl.userChatCredentialsObserverProvider.get(), singletonCImpl.globalSettingsRepositoryProvider.get(), singletonCImpl.activeAppBaseUrlStorageProvider.get());

          case 450: // fitness.online.app.chat.domain.XmppConnectorManager
          return (T) fitness.online.app.di.XmppChatModule.INSTANCE.provideXmppConnectorManager(singletonCImpl.xmppConnectorManagerImplProvider.get());

          case 451: // fitness.online.app.chat.data.presence.XmppPresenceSender
          return (T) new fitness.online.app.chat.data.presence.XmppPresenceSender();

          case 452: // fitness.online.app.chat.data.ChatUserConnectionStatusObserver
          return (T) new fitness.online.app.chat.data.ChatUserConnectionStatusObserver();

          case 453: // fitness.online.app.database.data.chat.ChatListDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideChatListDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 454: // fitness.online.app.database.data.chat.ChatListServerStateDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideChatListServerStateDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 455: // fitness.online.app.database.data.chat.ChatMessageDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideChatMessageDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 456: // fitness.online.app.database.data.chat.ChatEntityMapper
          return (T) new fitness.online.app.database.data.chat.ChatEntityMapper();

          case 457: // fitness.online.app.database.data.chat.ChatListServerStateEntityMapper
          return (T) new fitness.online.app.database.data.chat.ChatListServerStateEntityMapper();

          case 458: // fitness.online.app.database.data.chat.ChatLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.chat.ChatLocalDataSourceImpl(singletonCImpl.appAuthDatabaseProvider.get(), singletonCImpl.chatListDaoProvider.get(), singletonCImpl.chatListServerStateDaoProvider.get(), singletonCImpl.chatMessageDaoProvider.get(), singletonCImpl.chatEntityMapperProvider.get(), singletonCImpl.chatListServerStateEntityMapperProvider.get());

          case 459: // fitness.online.app.database.api.ChatLocalDataSource
          return (T) singletonCImpl.chatLocalDataSourceImplProvider.get();

          case 460: // fitness.online.app.database.data.chat.ChatMessagesLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.chat.ChatMessagesLocalDataSourceImpl(singletonCImpl.chatMessageDaoProvider.get());

          case 461: // fitness.online.app.database.api.ChatMessagesLocalDataSource
          return (T) singletonCImpl.chatMessagesLocalDataSourceImplProvider.get();

          case 462: // fitness.online.app.chat.data.manager.SmackRosterProvider
          return (T) new fitness.online.app.chat.data.manager.SmackRosterProvider(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.xmppSessionProviderProvider.get());

          case 463: // fitness.online.app.chat.data.model.mapper.JitUserMapper
          return (T) new fitness.online.app.chat.data.model.mapper.JitUserMapper(singletonCImpl.activeAppBaseUrlStorageProvider.get());

          case 464: // fitness.online.app.chat.data.ChatRemoteDataSource
          return (T) new fitness.online.app.chat.data.ChatRemoteDataSource(singletonCImpl.xmppConnectionContextProviderProvider.get(), singletonCImpl.smackRosterProviderProvider.get(), singletonCImpl.jitUserMapperProvider.get());

          case 465: // fitness.online.app.database.data.chat.ChatUnreadDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideChatUnreadDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 466: // fitness.online.app.database.data.chat.ChatUnreadLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.chat.ChatUnreadLocalDataSourceImpl(singletonCImpl.chatUnreadDaoProvider.get());

          case 467: // fitness.online.app.database.api.ChatUnreadLocalDataSource
          return (T) singletonCImpl.chatUnreadLocalDataSourceImplProvider.get();

          case 468: // fitness.online.app.chat.data.ChatListUnreadRepository
          return (T) new fitness.online.app.chat.data.ChatListUnreadRepository(singletonCImpl.chatUnreadLocalDataSourceProvider.get());

          case 469: // fitness.online.app.chat.data.storage.ChatMessageTempTextStorage
          return (T) new fitness.online.app.chat.data.storage.ChatMessageTempTextStorage(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.clearOnLogoutStorageProvider.get());

          case 470: // fitness.online.app.chat.data.ChatListRepository
          return (T) new fitness.online.app.chat.data.ChatListRepository(singletonCImpl.chatLocalDataSourceProvider.get(), singletonCImpl.chatRemoteDataSourceProvider.get(), singletonCImpl.chatMessagesLocalDataSourceProvider.get(), singletonCImpl.chatListUnreadRepositoryProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.chatMessageTempTextStorageProvider.get(), singletonCImpl.userNameFormatterProvider.get());

          case 471: // fitness.online.app.database.data.chat.ChatMessageStatusResolver
          return (T) new fitness.online.app.database.data.chat.ChatMessageStatusResolver(singletonCImpl.chatMessagesLocalDataSourceProvider.get(), singletonCImpl.chatLocalDataSourceProvider.get());

          case 472: // fitness.online.app.database.data.chat.ChatMessagesSaveLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.chat.ChatMessagesSaveLocalDataSourceImpl(singletonCImpl.appAuthDatabaseProvider.get(), singletonCImpl.chatMessageDaoProvider.get(), singletonCImpl.mediaAssetDaoProvider.get(), singletonCImpl.chatMessageStatusResolverProvider.get());

          case 473: // fitness.online.app.database.api.ChatMessagesSaveLocalDataSource
          return (T) singletonCImpl.chatMessagesSaveLocalDataSourceImplProvider.get();

          case 474: // fitness.online.app.chat.data.manager.MamManagerProviderImpl
          return (T) new fitness.online.app.chat.data.manager.MamManagerProviderImpl();

          case 475: // fitness.online.app.chat.data.manager.MamManagerProvider
          return (T) fitness.online.app.di.XmppChatModule.INSTANCE.provideMamManagerProvider(singletonCImpl.mamManagerProviderImplProvider.get());

          case 476: // fitness.online.app.chat.data.manager.ChatManagerProvider
          return (T) fitness.online.app.di.XmppChatModule.INSTANCE.provideChatManagerProvider(singletonCImpl.chatManagerProviderImplProvider.get());

          case 477: // fitness.online.app.chat.data.manager.OutgoingMessageMetaProvider
          return (T) new fitness.online.app.chat.data.manager.OutgoingMessageMetaProvider(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.xmppConnectionContextProviderProvider.get(), singletonCImpl.mamManagerProviderProvider.get());

          case 478: // fitness.online.app.chat.data.model.mapper.XmppMessageApiMapper
          return (T) new fitness.online.app.chat.data.model.mapper.XmppMessageApiMapper(singletonCImpl.gsonProvider.get(), singletonCImpl.mediaApiMapperProvider.get());

          case 479: // fitness.online.app.chat.data.model.mapper.SmackMessageMapper
          return (T) new fitness.online.app.chat.data.model.mapper.SmackMessageMapper(singletonCImpl.jitUserMapperProvider.get(), singletonCImpl.xmppMessageApiMapperProvider.get());

          case 480: // fitness.online.app.chat.data.XmppMessagesRemoteDataSourceImpl
          return (T) new fitness.online.app.chat.data.XmppMessagesRemoteDataSourceImpl(singletonCImpl.contextProvider.get(), singletonCImpl.xmppConnectionContextProviderProvider.get(), singletonCImpl.mamManagerProviderProvider.get(), singletonCImpl.chatManagerProviderProvider.get(), singletonCImpl.outgoingMessageMetaProviderProvider.get(), singletonCImpl.jitUserMapperProvider.get(), singletonCImpl.smackMessageMapperProvider.get(), singletonCImpl.xmppMessageApiMapperProvider.get());

          case 481: // fitness.online.app.chat.data.XmppMessagesRemoteDataSource
          return (T) fitness.online.app.di.XmppChatModule.INSTANCE.provideRemoteXmppMessagesDataSource(singletonCImpl.xmppMessagesRemoteDataSourceImplProvider.get());

          case 482: // fitness.online.app.chat.data.ChatUploadMediaApi
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.provideChatUploadMediaApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 483: // fitness.online.app.chat.data.ChatMediaRemoteDataSource
          return (T) new fitness.online.app.chat.data.ChatMediaRemoteDataSource(singletonCImpl.chatUploadMediaApiProvider.get(), singletonCImpl.mediaApiMapperProvider.get());

          case 484: // fitness.online.app.chat.data.ActiveChatLocalDataSource
          return (T) new fitness.online.app.chat.data.ActiveChatLocalDataSource();

          case 485: // fitness.online.app.chat.data.ChatMessagesNotificationManager
          return (T) new fitness.online.app.chat.data.ChatMessagesNotificationManager(singletonCImpl.contextProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.activeChatLocalDataSourceProvider.get(), singletonCImpl.settingsStorageProvider.get(), singletonCImpl.persistentBetweenSessionsStorageProvider.get(), singletonCImpl.appIoScopeProvider.get());

          case 486: // fitness.online.app.chat.data.model.mapper.XmppMessageMapper
          return (T) new fitness.online.app.chat.data.model.mapper.XmppMessageMapper(singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.usersRepositoryProvider.get());

          case 487: // fitness.online.app.chat.data.AutoReadChatDetector
          return (T) new fitness.online.app.chat.data.AutoReadChatDetector(singletonCImpl.systemUsersRegistryProvider.get());

          case 488: // fitness.online.app.database.data.chat.ChatMessageMarkersLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.chat.ChatMessageMarkersLocalDataSourceImpl(singletonCImpl.appAuthDatabaseProvider.get(), singletonCImpl.chatListDaoProvider.get(), singletonCImpl.chatMessageStatusResolverProvider.get());

          case 489: // fitness.online.app.database.api.ChatMessageMarkersLocalDataSource
          return (T) singletonCImpl.chatMessageMarkersLocalDataSourceImplProvider.get();

          case 490: // fitness.online.app.chat.data.AutoReadMarkerApplier
          return (T) new fitness.online.app.chat.data.AutoReadMarkerApplier(singletonCImpl.autoReadChatDetectorProvider.get(), singletonCImpl.chatMessageMarkersLocalDataSourceProvider.get());

          case 491: // fitness.online.app.chat.data.send.SendMessageService
          return (T) new fitness.online.app.chat.data.send.SendMessageService(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.chatListRepositoryProvider.get(), singletonCImpl.chatMessagesLocalDataSourceProvider.get(), singletonCImpl.chatMessagesSaveLocalDataSourceProvider.get(), singletonCImpl.xmppMessagesRemoteDataSourceProvider.get(), singletonCImpl.chatMediaRemoteDataSourceProvider.get(), singletonCImpl.chatMessagesNotificationManagerProvider.get(), singletonCImpl.xmppMessageMapperProvider.get(), singletonCImpl.autoReadMarkerApplierProvider.get());

          case 492: // fitness.online.app.chat.data.send.SendMessageRepositoryImpl
          return (T) new fitness.online.app.chat.data.send.SendMessageRepositoryImpl(singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.chatLocalDataSourceProvider.get(), singletonCImpl.chatMessagesLocalDataSourceProvider.get(), singletonCImpl.sendMessageServiceProvider.get());

          case 493: // fitness.online.app.chat.domain.repository.SendMessageRepository
          return (T) singletonCImpl.sendMessageRepositoryImplProvider.get();

          case 494: // fitness.online.app.chat.data.storage.PendingDisplayedMarkerStorage
          return (T) new fitness.online.app.chat.data.storage.PendingDisplayedMarkerStorage(singletonCImpl.clearOnLogoutStorageProvider.get());

          case 495: // fitness.online.app.chat.data.DisplayedMarkerRepository
          return (T) new fitness.online.app.chat.data.DisplayedMarkerRepository(singletonCImpl.xmppMessagesRemoteDataSourceProvider.get(), singletonCImpl.pendingDisplayedMarkerStorageProvider.get());

          case 496: // fitness.online.app.chat.data.typing.XmppChatStateSender
          return (T) new fitness.online.app.chat.data.typing.XmppChatStateSender(singletonCImpl.chatManagerProviderProvider.get(), singletonCImpl.jitUserMapperProvider.get());

          case 497: // fitness.online.app.chat.data.PendingXmppDataResendRepository
          return (T) new fitness.online.app.chat.data.PendingXmppDataResendRepository(singletonCImpl.sendMessageRepositoryProvider.get(), singletonCImpl.displayedMarkerRepositoryProvider.get(), singletonCImpl.xmppChatStateSenderProvider.get());

          case 498: // fitness.online.app.core.network.internal.feature.chat.ChatLastMessagesApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideChatLastMessagesApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 499: // fitness.online.app.core.network.internal.feature.chat.ChatLastMessagesApiMapper
          return (T) new fitness.online.app.core.network.internal.feature.chat.ChatLastMessagesApiMapper();

          case 500: // fitness.online.app.core.network.internal.feature.chat.ChatLastMessagesRemoteDataSourceImpl
          return (T) new fitness.online.app.core.network.internal.feature.chat.ChatLastMessagesRemoteDataSourceImpl(singletonCImpl.chatLastMessagesApiProvider.get(), singletonCImpl.chatLastMessagesApiMapperProvider.get());

          case 501: // fitness.online.app.core.network.api.feature.chat.ChatLastMessagesRemoteDataSource
          return (T) singletonCImpl.chatLastMessagesRemoteDataSourceImplProvider.get();

          case 502: // fitness.online.app.chat.data.presence.ChatPresenceSubscriptionRepository
          return (T) new fitness.online.app.chat.data.presence.ChatPresenceSubscriptionRepository(singletonCImpl.xmppConnectionContextProviderProvider.get(), singletonCImpl.smackRosterProviderProvider.get(), singletonCImpl.jitUserMapperProvider.get());

          case 503: // fitness.online.app.chat.data.ChatMessagesFetchRepositoryImpl
          return (T) new fitness.online.app.chat.data.ChatMessagesFetchRepositoryImpl(singletonCImpl.xmppMessagesRemoteDataSourceProvider.get(), singletonCImpl.chatMessagesSaveLocalDataSourceProvider.get(), singletonCImpl.chatLocalDataSourceProvider.get(), singletonCImpl.xmppMessageMapperProvider.get());

          case 504: // fitness.online.app.chat.domain.repository.ChatMessagesFetchRepository
          return (T) singletonCImpl.chatMessagesFetchRepositoryImplProvider.get();

          case 505: // fitness.online.app.chat.data.ChatLastMessagesFetchRepository
          return (T) new fitness.online.app.chat.data.ChatLastMessagesFetchRepository(singletonCImpl.chatMessagesFetchRepositoryProvider.get(), singletonCImpl.activeChatLocalDataSourceProvider.get());

          case 506: // fitness.online.app.chat.data.ChatInboxRepositoryImpl
          return (T) new fitness.online.app.chat.data.ChatInboxRepositoryImpl(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.chatLastMessagesRemoteDataSourceProvider.get(), singletonCImpl.jitUserMapperProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.chatLocalDataSourceProvider.get(), singletonCImpl.chatMessageMarkersLocalDataSourceProvider.get(), singletonCImpl.chatPresenceSubscriptionRepositoryProvider.get(), singletonCImpl.chatLastMessagesFetchRepositoryProvider.get());

          case 507: // fitness.online.app.chat.domain.repository.ChatInboxRepository
          return (T) singletonCImpl.chatInboxRepositoryImplProvider.get();

          case 508: // fitness.online.app.chat.data.manager.XmppConnectionStatusHandler
          return (T) new fitness.online.app.chat.data.manager.XmppConnectionStatusHandler(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.xmppSessionProviderProvider.get(), singletonCImpl.xmppPresenceSenderProvider.get(), singletonCImpl.chatUserConnectionStatusObserverProvider.get(), singletonCImpl.pendingXmppDataResendRepositoryProvider.get(), singletonCImpl.chatInboxRepositoryProvider.get(), singletonCImpl.chatLastMessagesFetchRepositoryProvider.get());

          case 509: // fitness.online.app.chat.data.model.mapper.XmppChatMapper
          return (T) new fitness.online.app.chat.data.model.mapper.XmppChatMapper(singletonCImpl.jitUserMapperProvider.get());

          case 510: // fitness.online.app.chat.data.receive.XmppChatListHandler
          return (T) new fitness.online.app.chat.data.receive.XmppChatListHandler(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.chatLocalDataSourceProvider.get(), singletonCImpl.chatLastMessagesFetchRepositoryProvider.get(), singletonCImpl.chatListRepositoryProvider.get(), singletonCImpl.xmppChatMapperProvider.get(), singletonCImpl.chatPresenceSubscriptionRepositoryProvider.get(), singletonCImpl.chatMessageMarkersLocalDataSourceProvider.get());

          case 511: // fitness.online.app.chat.data.ChatUserStatusLocalDataSource
          return (T) new fitness.online.app.chat.data.ChatUserStatusLocalDataSource();

          case 512: // fitness.online.app.chat.data.manager.SmackRosterChatEventsHandler
          return (T) new fitness.online.app.chat.data.manager.SmackRosterChatEventsHandler(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.smackRosterProviderProvider.get(), singletonCImpl.jitUserMapperProvider.get(), singletonCImpl.xmppChatMapperProvider.get(), singletonCImpl.xmppChatListHandlerProvider.get(), singletonCImpl.chatUserStatusLocalDataSourceProvider.get(), singletonCImpl.chatLocalDataSourceProvider.get());

          case 513: // fitness.online.app.chat.data.receive.ChatListLoadUsersObserver
          return (T) new fitness.online.app.chat.data.receive.ChatListLoadUsersObserver(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.networkConnectionObserverProvider.get(), singletonCImpl.chatLocalDataSourceProvider.get(), singletonCImpl.usersRepositoryProvider.get());

          case 514: // fitness.online.app.chat.data.manager.ChatMarkersManagerObserver
          return (T) new fitness.online.app.chat.data.manager.ChatMarkersManagerObserver(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.xmppSessionProviderProvider.get());

          case 515: // fitness.online.app.chat.data.receive.XmppChatMarkersHandler
          return (T) new fitness.online.app.chat.data.receive.XmppChatMarkersHandler(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.chatMarkersManagerObserverProvider.get(), singletonCImpl.smackMessageMapperProvider.get(), singletonCImpl.chatLocalDataSourceProvider.get(), singletonCImpl.chatMessageMarkersLocalDataSourceProvider.get());

          case 516: // fitness.online.app.chat.data.receive.XmppNewMessagesHandler
          return (T) new fitness.online.app.chat.data.receive.XmppNewMessagesHandler(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.newChatMessagesObserverProvider.get(), singletonCImpl.chatUserConnectionStatusObserverProvider.get(), singletonCImpl.smackMessageMapperProvider.get(), singletonCImpl.xmppMessageApiMapperProvider.get(), singletonCImpl.xmppMessageMapperProvider.get(), singletonCImpl.chatLocalDataSourceProvider.get(), singletonCImpl.chatMessagesLocalDataSourceProvider.get(), singletonCImpl.chatMessagesSaveLocalDataSourceProvider.get(), singletonCImpl.chatMessagesNotificationManagerProvider.get(), singletonCImpl.chatLastMessagesFetchRepositoryProvider.get(), singletonCImpl.chatInboxRepositoryProvider.get(), singletonCImpl.chatPresenceSubscriptionRepositoryProvider.get());

          case 517: // fitness.online.app.chat.data.manager.ChatStateManagerProvider
          return (T) new fitness.online.app.chat.data.manager.ChatStateManagerProvider(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.xmppSessionProviderProvider.get());

          case 518: // fitness.online.app.chat.data.typing.UserTypingStatusLocalDataStorage
          return (T) new fitness.online.app.chat.data.typing.UserTypingStatusLocalDataStorage();

          case 519: // fitness.online.app.chat.data.typing.XmppChatStateHandler
          return (T) new fitness.online.app.chat.data.typing.XmppChatStateHandler(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.chatStateManagerProviderProvider.get(), singletonCImpl.userTypingStatusLocalDataStorageProvider.get(), singletonCImpl.jitUserMapperProvider.get());

          case 520: // fitness.online.app.chat.data.supportbot.prompts.ChatSupportBotStateInMemoryDataSource
          return (T) new fitness.online.app.chat.data.supportbot.prompts.ChatSupportBotStateInMemoryDataSource();

          case 521: // fitness.online.app.chat.data.supportbot.ActiveChatModeObserver
          return (T) new fitness.online.app.chat.data.supportbot.ActiveChatModeObserver(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.systemUsersRegistryProvider.get(), singletonCImpl.activeUserRepositoryProvider.get());

          case 522: // fitness.online.app.chat.domain.repository.ChatMessageHistoryRemoteMediatorFactory
          return (T) new fitness.online.app.chat.domain.repository.ChatMessageHistoryRemoteMediatorFactory() {
            @Override
            public fitness.online.app.chat.domain.repository.ChatMessageHistoryRemoteMediator createRemoteMediator(fitness.online.app.chat.data.MediatorHistoryLoadingParams params) {
              return new fitness.online.app.chat.data.ChatMessageHistoryRemoteMediatorImpl(singletonCImpl.chatMessagesFetchRepositoryProvider.get(), params, kotlinx.coroutines.Dispatchers.getIO());
            }
          };

          case 523: // fitness.online.app.util.media.MediaUrlSanitizer
          return (T) new fitness.online.app.util.media.MediaUrlSanitizer(singletonCImpl.globalSettingsRepositoryProvider.get());

          case 524: // fitness.online.app.chat.data.ChatMessagesRepositoryImpl
          return (T) new fitness.online.app.chat.data.ChatMessagesRepositoryImpl(singletonCImpl.chatMessageHistoryRemoteMediatorFactoryProvider.get(), singletonCImpl.chatMessagesLocalDataSourceProvider.get(), singletonCImpl.chatMessageMarkersLocalDataSourceProvider.get(), singletonCImpl.chatLocalDataSourceProvider.get(), singletonCImpl.displayedMarkerRepositoryProvider.get(), singletonCImpl.mediaUrlSanitizerProvider.get(), singletonCImpl.autoReadMarkerApplierProvider.get());

          case 525: // fitness.online.app.chat.domain.repository.ChatMessagesRepository
          return (T) singletonCImpl.chatMessagesRepositoryImplProvider.get();

          case 526: // fitness.online.app.chat.data.supportbot.ChatSupportBotTypingObserver
          return (T) new fitness.online.app.chat.data.supportbot.ChatSupportBotTypingObserver(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.activeChatModeObserverProvider.get(), singletonCImpl.systemUsersRegistryProvider.get(), singletonCImpl.chatMessagesRepositoryProvider.get(), singletonCImpl.chatLocalDataSourceProvider.get());

          case 527: // fitness.online.app.core.network.internal.feature.chat.ChatSupportBotApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideChatSupportBotApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 528: // fitness.online.app.core.network.internal.feature.chat.ChatSupportQuickPromptApiMapper
          return (T) new fitness.online.app.core.network.internal.feature.chat.ChatSupportQuickPromptApiMapper();

          case 529: // fitness.online.app.core.network.internal.feature.chat.SupportBotLimitApiMapper
          return (T) new fitness.online.app.core.network.internal.feature.chat.SupportBotLimitApiMapper(singletonCImpl.instantLongConverterProvider.get());

          case 530: // fitness.online.app.core.network.internal.feature.chat.ChatSupportQuickPromptRemoteDataSourceImpl
          return (T) new fitness.online.app.core.network.internal.feature.chat.ChatSupportQuickPromptRemoteDataSourceImpl(singletonCImpl.chatSupportBotApiProvider.get(), singletonCImpl.chatSupportQuickPromptApiMapperProvider.get(), singletonCImpl.supportBotLimitApiMapperProvider.get());

          case 531: // fitness.online.app.core.network.api.feature.chat.ChatSupportQuickPromptRemoteDataSource
          return (T) singletonCImpl.chatSupportQuickPromptRemoteDataSourceImplProvider.get();

          case 532: // fitness.online.app.util.subscription.SubscriptionHelper
          return (T) new fitness.online.app.util.subscription.SubscriptionHelper();

          case 533: // fitness.online.app.util.subscription.SubscriptionHelperFacade
          return (T) fitness.online.app.di.UtilsModule.INSTANCE.provideSubscriptionFacade(singletonCImpl.subscriptionHelperProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.appIoScopeProvider.get(), singletonCImpl.dispatcherProviderProvider.get());

          case 534: // fitness.online.app.chat.data.supportbot.prompts.ChatSupportLoadLimitsUpdater
          return (T) new fitness.online.app.chat.data.supportbot.prompts.ChatSupportLoadLimitsUpdater(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.chatSupportBotStateInMemoryDataSourceProvider.get(), singletonCImpl.chatSupportQuickPromptRemoteDataSourceProvider.get(), singletonCImpl.activeChatLocalDataSourceProvider.get(), singletonCImpl.networkConnectionObserverProvider.get(), singletonCImpl.subscriptionHelperFacadeProvider.get());

          case 535: // fitness.online.app.chat.data.supportbot.prompts.ChatSupportLoadPromptsService
          return (T) new fitness.online.app.chat.data.supportbot.prompts.ChatSupportLoadPromptsService(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.chatSupportBotStateInMemoryDataSourceProvider.get(), singletonCImpl.chatSupportLoadLimitsUpdaterProvider.get(), singletonCImpl.chatSupportQuickPromptRemoteDataSourceProvider.get(), singletonCImpl.networkConnectionObserverProvider.get());

          case 536: // fitness.online.app.chat.data.supportbot.prompts.ChatSupportPreloadPromptsService
          return (T) new fitness.online.app.chat.data.supportbot.prompts.ChatSupportPreloadPromptsService(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.chatSupportBotStateInMemoryDataSourceProvider.get(), singletonCImpl.chatSupportLoadLimitsUpdaterProvider.get(), singletonCImpl.chatSupportQuickPromptRemoteDataSourceProvider.get(), singletonCImpl.networkConnectionObserverProvider.get());

          case 537: // fitness.online.app.chat.data.supportbot.prompts.ChatSupportBotLoadLimitsScheduler
          return (T) new fitness.online.app.chat.data.supportbot.prompts.ChatSupportBotLoadLimitsScheduler(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.chatSupportBotStateInMemoryDataSourceProvider.get(), singletonCImpl.chatSupportLoadLimitsUpdaterProvider.get(), singletonCImpl.activeChatLocalDataSourceProvider.get());

          case 538: // fitness.online.app.chat.data.supportbot.prompts.ChatSupportBotStatusesObserver
          return (T) new fitness.online.app.chat.data.supportbot.prompts.ChatSupportBotStatusesObserver(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.chatSupportBotStateInMemoryDataSourceProvider.get(), singletonCImpl.activeChatModeObserverProvider.get(), singletonCImpl.chatSupportBotTypingObserverProvider.get(), singletonCImpl.chatSupportLoadPromptsServiceProvider.get(), singletonCImpl.chatSupportPreloadPromptsServiceProvider.get(), singletonCImpl.chatSupportLoadLimitsUpdaterProvider.get(), singletonCImpl.chatSupportBotLoadLimitsSchedulerProvider.get());

          case 539: // fitness.online.app.chat.data.manager.ChatInitializer
          return (T) new fitness.online.app.chat.data.manager.ChatInitializer(singletonCImpl.xmppConnectorManagerProvider.get(), singletonCImpl.xmppConnectionStatusHandlerProvider.get(), singletonCImpl.smackRosterChatEventsHandlerProvider.get(), singletonCImpl.chatListLoadUsersObserverProvider.get(), singletonCImpl.xmppChatMarkersHandlerProvider.get(), singletonCImpl.xmppNewMessagesHandlerProvider.get(), singletonCImpl.sendMessageServiceProvider.get(), singletonCImpl.xmppChatStateHandlerProvider.get(), singletonCImpl.chatSupportBotStatusesObserverProvider.get());

          case 540: // fitness.online.app.util.media.MediaNetworkRouteObserver
          return (T) new fitness.online.app.util.media.MediaNetworkRouteObserver(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.globalSettingsRepositoryProvider.get(), singletonCImpl.mediaOkHttpClientProvider.get());

          case 541: // fitness.online.app.data.repository.active_user.ActiveUserObserver
          return (T) new fitness.online.app.data.repository.active_user.ActiveUserObserver(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.measurementsRepositoryProvider.get(), singletonCImpl.userWorkoutStatisticsRepositoryProvider.get());

          case 542: // fitness.online.app.analytics.modelviewer.model.ModelResourceCache
          return (T) new fitness.online.app.analytics.modelviewer.model.ModelResourceCache(singletonCImpl.contextProvider.get());

          case 543: // fitness.online.app.analytics.modelviewer.model.TextureBitmapCache
          return (T) fitness.online.app.di.MuscleAnalyticsModule.provideTextureBitmapCache(singletonCImpl.contextProvider.get(), singletonCImpl.appIoScopeProvider.get());

          case 544: // fitness.online.app.activity.main.fragment.analytics.muscles.modelviewer.MuscleModelResourcesInitializer
          return (T) new fitness.online.app.activity.main.fragment.analytics.muscles.modelviewer.MuscleModelResourcesInitializer(singletonCImpl.modelResourceCacheProvider.get(), singletonCImpl.textureBitmapCacheProvider.get());

          case 545: // fitness.online.app.util.trainings.sync.PendingPrileTecSyncWorkerLauncher
          return (T) new fitness.online.app.util.trainings.sync.PendingPrileTecSyncWorkerLauncher(singletonCImpl.workManagerProvider.get());

          case 546: // fitness.online.app.model.api.courses.results.PendingPrileTecObserver
          return (T) new fitness.online.app.model.api.courses.results.PendingPrileTecObserver(singletonCImpl.pendingWorkoutResultLocalDataSourceProvider.get(), singletonCImpl.appIoScopeProvider.get(), singletonCImpl.pendingPrileTecSyncWorkerLauncherProvider.get());

          case 547: // com.google.firebase.analytics.FirebaseAnalytics
          return (T) com.google.firebase.analytics.FirebaseAnalytics.getInstance(singletonCImpl.contextProvider.get());

          case 548: // fitness.online.app.analytics.FirebaseAnalyticsService
          return (T) new fitness.online.app.analytics.FirebaseAnalyticsService(singletonCImpl.firebaseAnalyticsProvider.get());

          case 549: // fitness.online.app.analytics.TimberAnalyticsService
          return (T) new fitness.online.app.analytics.TimberAnalyticsService();

          case 550: // fitness.online.app.analytics.AppAnalyticsScopeImpl
          return (T) new fitness.online.app.analytics.AppAnalyticsScopeImpl(singletonCImpl.dispatcherProviderProvider.get());

          case 551: // fitness.online.app.analytics.AppAnalyticsScope
          return (T) singletonCImpl.appAnalyticsScopeImplProvider.get();

          case 552: // fitness.online.app.analytics.AppAnalyticsLogger
          return (T) new fitness.online.app.analytics.AppAnalyticsLogger(new java.util.LinkedHashSet<fitness.online.app.analytics.AnalyticsService>(java.util.Arrays.<fitness.online.app.analytics.AnalyticsService>asList(singletonCImpl.firebaseAnalyticsServiceProvider.get(), singletonCImpl.timberAnalyticsServiceProvider.get())), singletonCImpl.appAnalyticsScopeProvider.get());

          case 553: // fitness.online.app.fit.band.device.GattDeviceManager
          return (T) new fitness.online.app.fit.band.device.GattDeviceManager();

          case 554: // fitness.online.app.util.analytics.UserPropertiesTracker
          return (T) new fitness.online.app.util.analytics.UserPropertiesTracker(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.subscriptionHelperFacadeProvider.get(), singletonCImpl.appAnalyticsLoggerProvider.get(), singletonCImpl.gattDeviceManagerProvider);

          case 555: // fitness.online.app.util.units.UserDefaultUnitsResolver
          return (T) new fitness.online.app.util.units.UserDefaultUnitsResolver(singletonCImpl.userUpdateRepositoryProvider.get(), singletonCImpl.geoApiProvider.get(), singletonCImpl.appIoScopeProvider.get(), singletonCImpl.activeUserRepositoryProvider.get());

          case 556: // fitness.online.app.util.iconNotifications.BadgerManager
          return (T) new fitness.online.app.util.iconNotifications.BadgerManager(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.notificationCountersRepositoryProvider.get());

          case 557: // fitness.online.app.util.iconNotifications.UnreadCountersRefreshObserver
          return (T) new fitness.online.app.util.iconNotifications.UnreadCountersRefreshObserver(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.appForegroundObserverProvider.get(), singletonCImpl.notificationCountersRepositoryProvider.get());

          case 558: // fitness.online.app.AppOnCreateAction
          return (T) new fitness.online.app.AppOnCreateAction(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.firebaseRemoteConfigFacadeProvider.get(), singletonCImpl.branchSdkFacadeProvider.get(), singletonCImpl.crashlyticsFacadeProvider.get(), singletonCImpl.workoutSessionTimerFacadeProvider.get(), singletonCImpl.chatInitializerProvider.get(), singletonCImpl.networkConnectionObserverProvider.get(), singletonCImpl.mediaNetworkRouteObserverProvider.get(), singletonCImpl.activeUserObserverProvider.get(), singletonCImpl.muscleModelResourcesInitializerProvider.get(), singletonCImpl.userMeasurementUnitsRepositoryProvider.get(), singletonCImpl.pendingPrileTecObserverProvider.get(), singletonCImpl.userPropertiesTrackerProvider.get(), singletonCImpl.userDefaultUnitsResolverProvider.get(), singletonCImpl.badgerManagerProvider.get(), singletonCImpl.unreadCountersRefreshObserverProvider.get());

          case 559: // fitness.online.app.util.formatter.InstantDateWithDiffYearFormatter
          return (T) new fitness.online.app.util.formatter.InstantDateWithDiffYearFormatter(singletonCImpl.contextProvider.get());

          case 560: // fitness.online.app.util.formatter.InstantOnlyMonthFormatter
          return (T) new fitness.online.app.util.formatter.InstantOnlyMonthFormatter(singletonCImpl.contextProvider.get());

          case 561: // fitness.online.app.util.formatter.InstantFormatterFactory
          return (T) new fitness.online.app.util.formatter.InstantFormatterFactory(singletonCImpl.instantDateWithDiffYearFormatterProvider.get(), singletonCImpl.instantOnlyMonthFormatterProvider.get());

          case 562: // fitness.online.app.chat.data.supportbot.ChatSupportQuickPromptsRepository
          return (T) new fitness.online.app.chat.data.supportbot.ChatSupportQuickPromptsRepository(singletonCImpl.chatSupportBotStateInMemoryDataSourceProvider.get(), singletonCImpl.chatSupportLoadPromptsServiceProvider.get());

          case 563: // fitness.online.app.data.local.muscle.MuscleLocalDataSource
          return (T) new fitness.online.app.data.local.muscle.MuscleLocalDataSource(singletonCImpl.appContextHolderProvider.get(), singletonCImpl.resourcesFacadeProvider.get());

          case 564: // fitness.online.app.data.repository.MuscleRepository
          return (T) new fitness.online.app.data.repository.MuscleRepository(singletonCImpl.muscleLocalDataSourceProvider.get());

          case 565: // fitness.online.app.util.locale.LocaleControlStateStorage
          return (T) new fitness.online.app.util.locale.LocaleControlStateStorage(singletonCImpl.contextProvider.get());

          case 566: // fitness.online.app.util.locale.SessionLocaleManager
          return (T) new fitness.online.app.util.locale.SessionLocaleManager(singletonCImpl.phoneAppContextHolderProvider.get(), singletonCImpl.appIoScopeProvider.get(), singletonCImpl.localeHelperProvider.get(), DoubleCheck.lazy(singletonCImpl.handbookRepositoryProvider), singletonCImpl.persistentBetweenSessionsStorageProvider.get(), singletonCImpl.crashlyticsFacadeProvider.get(), singletonCImpl.instantFormatterFactoryProvider.get(), singletonCImpl.chatSupportQuickPromptsRepositoryProvider.get(), singletonCImpl.muscleRepositoryProvider.get(), singletonCImpl.trainingDaysSyncStorageProvider.get(), singletonCImpl.courseSyncStorageProvider.get(), singletonCImpl.userWorkoutStatisticsRepositoryProvider.get(), singletonCImpl.trainingAdviceRepositoryProvider.get(), singletonCImpl.localeControlStateStorageProvider.get());

          case 567: // fitness.online.app.util.AppConfigurationObserver
          return (T) new fitness.online.app.util.AppConfigurationObserver();

          case 568: // fitness.online.app.data.domain.blocked_users.BlockedUsersInteractor
          return (T) new fitness.online.app.data.domain.blocked_users.BlockedUsersInteractor(singletonCImpl.blockedUsersRepositoryProvider.get());

          case 569: // fitness.online.app.view.widget.UserSocialHeaderUiMapper
          return (T) new fitness.online.app.view.widget.UserSocialHeaderUiMapper(singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.userNameFormatterProvider.get());

          case 570: // fitness.online.app.activity.main.fragment.feed.post.CommentsUiMapper
          return (T) new fitness.online.app.activity.main.fragment.feed.post.CommentsUiMapper(singletonCImpl.userSocialHeaderUiMapperProvider.get());

          case 571: // fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.EditDayHelper
          return (T) fitness.online.app.di.CourseModule.provideEditDayHelper();

          case 572: // fitness.online.app.model.api.courses.CourseReferralInMemoryRepository
          return (T) new fitness.online.app.model.api.courses.CourseReferralInMemoryRepository();

          case 573: // fitness.online.app.model.api.courses.ReferralRepository
          return (T) new fitness.online.app.model.api.courses.ReferralRepository(singletonCImpl.trainingCourseRemoteDataSourceProvider.get(), singletonCImpl.courseReferralInMemoryRepositoryProvider.get(), singletonCImpl.deepLinkHandlerProvider.get(), singletonCImpl.branchSdkFacadeProvider.get(), singletonCImpl.appIoScopeProvider.get());

          case 574: // fitness.online.app.model.api.user.PasswordRecoveryApi
          return (T) fitness.online.app.di.PhoneNetworkModule.INSTANCE.providePrApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 575: // fitness.online.app.activity.byEmail.fragment.createPassword.PasswordRepository
          return (T) new fitness.online.app.activity.byEmail.fragment.createPassword.PasswordRepository(singletonCImpl.passwordRecoveryApiProvider.get(), singletonCImpl.userApiMapperProvider.get());

          case 576: // fitness.online.app.core.network.legacy.validators.ValidatorsApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideValidatorsApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 577: // fitness.online.app.util.analytics.Analytics
          return (T) new fitness.online.app.util.analytics.Analytics(singletonCImpl.contextProvider.get());

          case 578: // fitness.online.app.fit.google.health.GoogleHealthReadDataSource
          return (T) fitness.online.app.di.GoogleHealthModule.INSTANCE.provideGoogleHealthReadDataSource(singletonCImpl.googleHealthProviderProvider.get(), singletonCImpl.googleHealthPermissionsHandlerProvider.get());

          case 579: // fitness.online.app.activity.onboarding.health.OnboardingHealthInteractor
          return (T) new fitness.online.app.activity.onboarding.health.OnboardingHealthInteractor(singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.googleHealthProviderProvider.get(), singletonCImpl.googleHealthPermissionsHandlerProvider.get(), singletonCImpl.googleHealthReadDataSourceProvider.get(), singletonCImpl.googleHealthPermissionStateMachineProvider.get());

          case 580: // fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel
          return (T) new fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel(singletonCImpl.googleHealthProviderProvider.get(), singletonCImpl.googleHealthPermissionStateMachineProvider.get(), singletonCImpl.googleHealthPermissionsHandlerProvider.get(), singletonCImpl.onboardingHealthInteractorProvider.get());

          case 581: // fitness.online.app.activity.onboarding.OnboardingWizard
          return (T) new fitness.online.app.activity.onboarding.OnboardingWizard(singletonCImpl.clearOnLogoutStorageProvider.get(), singletonCImpl.onboardingHealthViewModelProvider.get(), singletonCImpl.deepLinkHandlerProvider.get());

          case 582: // fitness.online.app.util.SkipHelper
          return (T) new fitness.online.app.util.SkipHelper();

          case 583: // fitness.online.app.util.GuestAccountFlagRepository
          return (T) new fitness.online.app.util.GuestAccountFlagRepository(singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.appIoScopeProvider.get(), singletonCImpl.skipHelperProvider.get());

          case 584: // fitness.online.app.activity.login.AuthInteractor
          return (T) new fitness.online.app.activity.login.AuthInteractor(singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.activeCourseRepositoryProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.userDefaultUnitsResolverProvider.get(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.validatorsApiProvider.get(), singletonCImpl.globalSettingsRepositoryProvider.get(), singletonCImpl.analyticsProvider.get(), singletonCImpl.onboardingWizardProvider.get(), singletonCImpl.guestAccountFlagRepositoryProvider.get(), singletonCImpl.onboardingHealthInteractorProvider.get());

          case 585: // fitness.online.app.activity.byEmail.fragment.createPassword.RestorePasswordInteractor
          return (T) new fitness.online.app.activity.byEmail.fragment.createPassword.RestorePasswordInteractor(singletonCImpl.passwordRepositoryProvider.get(), singletonCImpl.authInteractorProvider.get(), singletonCImpl.usersRepositoryProvider.get());

          case 586: // fitness.online.app.activity.editCourse.data.EditCourseInMemoryStorage
          return (T) new fitness.online.app.activity.editCourse.data.EditCourseInMemoryStorage();

          case 587: // fitness.online.app.activity.editCourse.data.EditCourseRepository
          return (T) new fitness.online.app.activity.editCourse.data.EditCourseRepository(singletonCImpl.editCourseInMemoryStorageProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.trainingDaysRepositoryProvider.get(), singletonCImpl.trainingDayExercisesRepositoryProvider.get());

          case 588: // fitness.online.app.activity.editCourse.domain.EditCourseInteractor
          return (T) new fitness.online.app.activity.editCourse.domain.EditCourseInteractor(singletonCImpl.editCourseRepositoryProvider.get(), singletonCImpl.subscriptionHelperFacadeProvider.get());

          case 589: // fitness.online.app.activity.editCourse.ui.EditCourseUiMapper
          return (T) new fitness.online.app.activity.editCourse.ui.EditCourseUiMapper();

          case 590: // fitness.online.app.activity.editCourse.ui.OpenDayEditorRequestFactory
          return (T) new fitness.online.app.activity.editCourse.ui.OpenDayEditorRequestFactory();

          case 591: // androidx.media3.exoplayer.ExoPlayer
          return (T) new androidx.media3.exoplayer.ExoPlayer.Builder(singletonCImpl.contextProvider.get()).build();

          case 592: // fitness.online.app.data.local.UserSettingsStorage
          return (T) new fitness.online.app.data.local.UserSettingsStorage();

          case 593: // fitness.online.app.activity.login.LoginActivityInteractor
          return (T) new fitness.online.app.activity.login.LoginActivityInteractor(singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.userSettingsStorageProvider.get(), singletonCImpl.phoneAppHeadersStorageProvider.get(), singletonCImpl.authInteractorProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.appIoScopeProvider.get(), singletonCImpl.contextProvider.get());

          case 594: // fitness.online.app.api.interceptors.AppHeadersStorage
          return (T) new fitness.online.app.api.interceptors.AppHeadersStorage(singletonCImpl.clearOnLogoutStorageProvider.get(), singletonCImpl.appContextHolderProvider.get());

          case 595: // fitness.online.app.data.local.TrainingSyncStateMigration
          return (T) new fitness.online.app.data.local.TrainingSyncStateMigration(singletonCImpl.persistentBetweenSessionsStorageProvider.get(), singletonCImpl.courseSyncStorageProvider.get(), singletonCImpl.trainingDaysSyncStorageProvider.get());

          case 596: // fitness.online.app.ImportantAppDataMigrator
          return (T) new fitness.online.app.ImportantAppDataMigrator(new java.util.LinkedHashSet<fitness.online.app.util.storage.MigrateStorage>(java.util.Arrays.<fitness.online.app.util.storage.MigrateStorage>asList(singletonCImpl.musclesAnalyticsStorageProvider.get(), singletonCImpl.phoneAppHeadersStorageProvider.get(), singletonCImpl.appHeadersStorageProvider.get(), singletonCImpl.trainingSyncStateMigrationProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.activeUserSocialProfileStorageProvider.get(), singletonCImpl.activeTrainingDayExerciseStorageProvider.get(), singletonCImpl.userMeasurementUnitsStorageProvider.get())));

          case 597: // fitness.online.app.fcm.observer.PushEventsObserver
          return (T) new fitness.online.app.fcm.observer.PushEventsObserver();

          case 598: // fitness.online.app.database.data.trainer.clients.TrainerClientFilterMappingDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideTrainerClientFilterMappingDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 599: // fitness.online.app.database.data.trainer.clients.TrainerClientRemoteKeyDao
          return (T) fitness.online.app.database.DatabaseDaoModule.INSTANCE.provideTrainerClientRemoteKeyDao(singletonCImpl.appAuthDatabaseProvider.get());

          case 600: // fitness.online.app.database.data.trainer.clients.TrainerClientsEntityMapper
          return (T) new fitness.online.app.database.data.trainer.clients.TrainerClientsEntityMapper();

          case 601: // fitness.online.app.database.data.trainer.clients.TrainerClientsLocalDataSourceImpl
          return (T) new fitness.online.app.database.data.trainer.clients.TrainerClientsLocalDataSourceImpl(singletonCImpl.trainerClientFilterMappingDaoProvider.get(), singletonCImpl.trainerClientRemoteKeyDaoProvider.get(), singletonCImpl.appAuthDatabaseProvider.get(), singletonCImpl.trainerClientsEntityMapperProvider.get());

          case 602: // fitness.online.app.database.api.TrainerClientsLocalDataSource
          return (T) singletonCImpl.trainerClientsLocalDataSourceImplProvider.get();

          case 603: // fitness.online.app.feature.trainer.clients.data.TrainerClientsRemoteDataSource
          return (T) new fitness.online.app.feature.trainer.clients.data.TrainerClientsRemoteDataSource(singletonCImpl.courseApiProvider.get(), singletonCImpl.coursesApiMapperProvider.get());

          case 604: // fitness.online.app.feature.trainer.clients.data.TrainerClientsRemoteMediator.Factory
          return (T) new fitness.online.app.feature.trainer.clients.data.TrainerClientsRemoteMediator.Factory() {
            @Override
            public fitness.online.app.feature.trainer.clients.data.TrainerClientsRemoteMediator create(fitness.online.app.core.domain.model.trainer.clients.TrainerClientsTab tab) {
              return new fitness.online.app.feature.trainer.clients.data.TrainerClientsRemoteMediator(tab, singletonCImpl.trainerClientsLocalDataSourceProvider.get(), singletonCImpl.trainerClientsRemoteDataSourceProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get());
            }
          };

          case 605: // fitness.online.app.feature.trainer.clients.data.TrainerClientsRepository
          return (T) new fitness.online.app.feature.trainer.clients.data.TrainerClientsRepository(singletonCImpl.trainerClientsLocalDataSourceProvider.get(), singletonCImpl.factoryProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get());

          case 606: // fitness.online.app.feature.trainer.clients.domain.TrainerClientsRefreshObserver
          return (T) new fitness.online.app.feature.trainer.clients.domain.TrainerClientsRefreshObserver(singletonCImpl.pushEventsObserverProvider.get(), singletonCImpl.trainerClientsRepositoryProvider.get(), singletonCImpl.appIoScopeProvider.get());

          case 607: // fitness.online.app.activity.main.fragment.addInvoice.AddInvoiceInteractor
          return (T) new fitness.online.app.activity.main.fragment.addInvoice.AddInvoiceInteractor(singletonCImpl.trainerServiceRepositoryProvider.get(), singletonCImpl.serviceInvoicesRepositoryProvider.get(), singletonCImpl.currenciesRepositoryProvider.get(), singletonCImpl.localeHelperProvider.get(), singletonCImpl.trainerClientsRefreshObserverProvider.get());

          case 608: // fitness.online.app.activity.main.fragment.addInvoice.page.select.AddInvoiceSelectTabUiMapper
          return (T) new fitness.online.app.activity.main.fragment.addInvoice.page.select.AddInvoiceSelectTabUiMapper(singletonCImpl.localeHelperProvider.get(), singletonCImpl.userNameFormatterProvider.get());

          case 609: // fitness.online.app.activity.main.fragment.blocked.BlockedUsersUiMapper
          return (T) new fitness.online.app.activity.main.fragment.blocked.BlockedUsersUiMapper(singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.userNameFormatterProvider.get());

          case 610: // fitness.online.app.database.data.media.MediaAssetIdLocalGeneratorImpl
          return (T) new fitness.online.app.database.data.media.MediaAssetIdLocalGeneratorImpl(singletonCImpl.mediaAssetDaoProvider.get());

          case 611: // fitness.online.app.database.api.MediaAssetIdLocalGenerator
          return (T) singletonCImpl.mediaAssetIdLocalGeneratorImplProvider.get();

          case 612: // fitness.online.app.activity.main.fragment.editPost.ComposePostInteractor
          return (T) new fitness.online.app.activity.main.fragment.editPost.ComposePostInteractor(singletonCImpl.postRepositoryProvider.get(), singletonCImpl.mediaAssetLocalDataSourceProvider.get(), singletonCImpl.mediaAssetIdLocalGeneratorProvider.get());

          case 613: // fitness.online.app.activity.main.fragment.feed.FeedUiMapper
          return (T) new fitness.online.app.activity.main.fragment.feed.FeedUiMapper(singletonCImpl.userSocialHeaderUiMapperProvider.get(), singletonCImpl.userNameFormatterProvider.get());

          case 614: // fitness.online.app.activity.main.fragment.feed.post.worker.WorkerErrorNotifier
          return (T) new fitness.online.app.activity.main.fragment.feed.post.worker.WorkerErrorNotifier();

          case 615: // fitness.online.app.NetworkConnectionErrorStateHolder
          return (T) new fitness.online.app.NetworkConnectionErrorStateHolder(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.networkConnectionObserverProvider.get());

          case 616: // fitness.online.app.activity.main.fragment.handbook.product.HandbookProductInteractor
          return (T) new fitness.online.app.activity.main.fragment.handbook.product.HandbookProductInteractor(singletonCImpl.dietRepositoryProvider.get(), singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.activeCourseRepositoryProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get());

          case 617: // fitness.online.app.activity.main.fragment.handbook.product.HandbookProductUiMapper
          return (T) new fitness.online.app.activity.main.fragment.handbook.product.HandbookProductUiMapper(singletonCImpl.resourcesFacadeProvider.get());

          case 618: // fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsInteractor
          return (T) new fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsInteractor(singletonCImpl.measurementsRepositoryProvider.get());

          case 619: // fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsUiMapper
          return (T) new fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsUiMapper(singletonCImpl.appContextHolderProvider.get(), singletonCImpl.measurementUnitsFormatterProvider.get(), singletonCImpl.userMeasurementUnitsRepositoryProvider.get());

          case 620: // fitness.online.app.fit.google.health.GoogleHealthWriteDataSource
          return (T) fitness.online.app.di.GoogleHealthModule.INSTANCE.provideGoogleHealthWriteDataSource(singletonCImpl.googleHealthProviderProvider.get());

          case 621: // fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsController
          return (T) new fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsController(singletonCImpl.googleHealthPermissionsHandlerProvider.get());

          case 622: // fitness.online.app.fit.google.health.repository.GoogleHealthMeasurementsRepository
          return (T) new fitness.online.app.fit.google.health.repository.GoogleHealthMeasurementsRepository(singletonCImpl.googleHealthWriteDataSourceProvider.get(), singletonCImpl.googleHealthPermissionsControllerProvider.get());

          case 623: // fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementInteractor
          return (T) new fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementInteractor(singletonCImpl.measurementsRepositoryProvider.get(), singletonCImpl.googleHealthMeasurementsRepositoryProvider.get());

          case 624: // fitness.online.app.activity.main.fragment.measurements.edit.EditUserMeasurementUiMapper
          return (T) new fitness.online.app.activity.main.fragment.measurements.edit.EditUserMeasurementUiMapper(singletonCImpl.appContextHolderProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.measurementUnitsFormatterProvider.get(), singletonCImpl.userMeasurementUnitsRepositoryProvider.get());

          case 625: // fitness.online.app.activity.main.fragment.measurements.list.mapper.MeasurementsUiMapper
          return (T) new fitness.online.app.activity.main.fragment.measurements.list.mapper.MeasurementsUiMapper(singletonCImpl.measurementUnitsFormatterProvider.get());

          case 626: // fitness.online.app.activity.main.fragment.more.MoreUiSubscriptionMapper
          return (T) new fitness.online.app.activity.main.fragment.more.MoreUiSubscriptionMapper(singletonCImpl.resourcesFacadeProvider.get());

          case 627: // fitness.online.app.activity.main.fragment.more.MoreSecondaryUiMapper
          return (T) new fitness.online.app.activity.main.fragment.more.MoreSecondaryUiMapper(singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.sessionLocaleManagerProvider.get());

          case 628: // fitness.online.app.activity.main.fragment.more.MoreUiMapper
          return (T) new fitness.online.app.activity.main.fragment.more.MoreUiMapper(singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.moreUiSubscriptionMapperProvider.get(), singletonCImpl.moreSecondaryUiMapperProvider.get());

          case 629: // fitness.online.app.core.network.internal.feature.vacation.VacationApi
          return (T) fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideVacationApi(singletonCImpl.retrofitApiFactoryProvider.get());

          case 630: // fitness.online.app.core.network.internal.feature.vacation.VacationModeRemoteDataSourceImpl
          return (T) new fitness.online.app.core.network.internal.feature.vacation.VacationModeRemoteDataSourceImpl(singletonCImpl.vacationApiProvider.get());

          case 631: // fitness.online.app.core.network.api.feature.vacation.VacationModeRemoteDataSource
          return (T) singletonCImpl.vacationModeRemoteDataSourceImplProvider.get();

          case 632: // fitness.online.app.util.BackgroundJobsErrorObserver
          return (T) new fitness.online.app.util.BackgroundJobsErrorObserver();

          case 633: // fitness.online.app.activity.main.fragment.vacation.data.ActiveUserVacationRepository
          return (T) new fitness.online.app.activity.main.fragment.vacation.data.ActiveUserVacationRepository(singletonCImpl.vacationModeRemoteDataSourceProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.appIoScopeProvider.get(), singletonCImpl.backgroundJobsErrorObserverProvider.get());

          case 634: // fitness.online.app.billing.BaseBillingManager
          return (T) fitness.online.app.billing.BillingManager.getInstance();

          case 635: // fitness.online.app.feature.subscription.data.SubscriptionRepository
          return (T) new fitness.online.app.feature.subscription.data.SubscriptionRepository(singletonCImpl.subscriptionsApiProvider.get(), singletonCImpl.networkConnectionObserverProvider.get(), singletonCImpl.appIoScopeProvider.get(), singletonCImpl.baseBillingManagerProvider.get());

          case 636: // com.google.android.play.core.appupdate.AppUpdateManager
          return (T) com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(singletonCImpl.contextProvider.get());

          case 637: // fitness.online.app.activity.main.fragment.more.MoreInteractor
          return (T) new fitness.online.app.activity.main.fragment.more.MoreInteractor(singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.activeUserSocialProfileRepositoryProvider.get(), singletonCImpl.activeUserVacationRepositoryProvider.get(), singletonCImpl.guestAccountFlagRepositoryProvider.get(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.subscriptionHelperFacadeProvider.get(), singletonCImpl.appUpdateManagerProvider.get());

          case 638: // fitness.online.app.activity.main.fragment.more.settings.SettingsUiMapper
          return (T) new fitness.online.app.activity.main.fragment.more.settings.SettingsUiMapper(singletonCImpl.resourcesFacadeProvider.get());

          case 639: // fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundUiMapper
          return (T) new fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundUiMapper();

          case 640: // fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundInteractor
          return (T) new fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundInteractor(singletonCImpl.contextProvider.get(), singletonCImpl.timerSoundHelperProvider.get(), singletonCImpl.subscriptionHelperFacadeProvider.get());

          case 641: // fitness.online.app.feature.handbook.ui.common.HandbookCategoryUiMapper
          return (T) new fitness.online.app.feature.handbook.ui.common.HandbookCategoryUiMapper();

          case 642: // fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel.SelectCourseHandbookViewModelDelegateFactory
          return (T) new fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel.SelectCourseHandbookViewModelDelegateFactory(singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.coursePharmacyRepositoryProvider.get(), singletonCImpl.courseSportFoodRepositoryProvider.get());

          case 643: // fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateUiMapper
          return (T) new fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateUiMapper(singletonCImpl.resourcesFacadeProvider.get());

          case 644: // fitness.online.app.util.permissions.BluetoothPermissionInteractor
          return (T) new fitness.online.app.util.permissions.BluetoothPermissionInteractor(singletonCImpl.contextProvider.get());

          case 645: // fitness.online.app.fit.GlobalFitClient
          return (T) fitness.online.app.fit.GlobalFitClient.getInstance();

          case 646: // fitness.online.app.activity.main.fragment.user.page.block_flags.mapper.UserBlockFlagsUiMapper
          return (T) new fitness.online.app.activity.main.fragment.user.page.block_flags.mapper.UserBlockFlagsUiMapper();

          case 647: // fitness.online.app.activity.prileTec.domain.WorkoutDoneTotalCalculator
          return (T) new fitness.online.app.activity.prileTec.domain.WorkoutDoneTotalCalculator(singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.userMeasurementUnitsRepositoryProvider.get());

          case 648: // fitness.online.app.activity.prileTec.domain.WorkoutTargetTotalCalculator
          return (T) new fitness.online.app.activity.prileTec.domain.WorkoutTargetTotalCalculator(singletonCImpl.workoutDoneTotalCalculatorProvider.get(), singletonCImpl.activeTrainingDayExerciseInteractorProvider.get(), singletonCImpl.userMeasurementUnitsRepositoryProvider.get());

          case 649: // fitness.online.app.activity.prileTec.domain.WorkoutFitDataCalculator
          return (T) new fitness.online.app.activity.prileTec.domain.WorkoutFitDataCalculator();

          case 650: // fitness.online.app.util.trainings.ExerciseCompletePercentCalculator
          return (T) new fitness.online.app.util.trainings.ExerciseCompletePercentCalculator();

          case 651: // fitness.online.app.activity.prileTec.domain.WorkoutHistoricalExercisesFilter
          return (T) new fitness.online.app.activity.prileTec.domain.WorkoutHistoricalExercisesFilter();

          case 652: // fitness.online.app.model.api.courses.results.PrileTecRepository
          return (T) new fitness.online.app.model.api.courses.results.PrileTecRepository(singletonCImpl.workoutResultLocalDataSourceProvider.get(), singletonCImpl.pendingWorkoutResultLocalDataSourceProvider.get(), singletonCImpl.trainingDayExercisesRepositoryProvider.get(), singletonCImpl.exerciseCompletedSetsRepositoryProvider.get(), singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.workoutHistoricalExercisesFilterProvider.get());

          case 653: // fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayFreemiumInteractor
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayFreemiumInteractor(singletonCImpl.firebaseRemoteConfigFacadeProvider.get());

          case 654: // fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesInteractor
          return (T) new fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesInteractor(singletonCImpl.trainingDaysRepositoryProvider.get(), singletonCImpl.trainingDayExercisesRepositoryProvider.get(), singletonCImpl.subscriptionHelperFacadeProvider.get(), singletonCImpl.trainingDayFreemiumInteractorProvider.get(), singletonCImpl.exerciseCompletedSetsRepositoryProvider.get(), singletonCImpl.activeTrainingDayExerciseInteractorProvider.get(), singletonCImpl.exerciseCompletePercentCalculatorProvider.get());

          case 655: // fitness.online.app.model.api.courses.UpdateWorkoutResultInteractor
          return (T) new fitness.online.app.model.api.courses.UpdateWorkoutResultInteractor();

          case 656: // fitness.online.app.model.api.courses.SyncPendingExerciseSetsInteractor
          return (T) new fitness.online.app.model.api.courses.SyncPendingExerciseSetsInteractor(singletonCImpl.exerciseCompletedSetsRepositoryProvider.get(), singletonCImpl.exercisePendingCompletedSetsRepositoryProvider.get(), singletonCImpl.exerciseCompletedSetsRemoteDataSourceProvider.get(), singletonCImpl.updateWorkoutResultInteractorProvider.get(), singletonCImpl.syncStorageProvider.get());

          case 657: // fitness.online.app.model.api.courses.results.SyncPendingPrileTecInteractor
          return (T) new fitness.online.app.model.api.courses.results.SyncPendingPrileTecInteractor(singletonCImpl.prileTecRepositoryProvider.get(), singletonCImpl.prileTecMutableRepositoryProvider.get(), singletonCImpl.syncPendingExerciseSetsInteractorProvider.get());

          case 658: // fitness.online.app.fit.google.health.repository.GoogleHealthWorkoutRepository
          return (T) new fitness.online.app.fit.google.health.repository.GoogleHealthWorkoutRepository(singletonCImpl.googleHealthWriteDataSourceProvider.get(), singletonCImpl.googleHealthPermissionsControllerProvider.get());

          case 659: // fitness.online.app.activity.prileTec.domain.PrileTecInteractor
          return (T) new fitness.online.app.activity.prileTec.domain.PrileTecInteractor(singletonCImpl.workoutTargetTotalCalculatorProvider.get(), singletonCImpl.workoutDoneTotalCalculatorProvider.get(), singletonCImpl.workoutFitDataCalculatorProvider.get(), singletonCImpl.exerciseCompletePercentCalculatorProvider.get(), singletonCImpl.prileTecRepositoryProvider.get(), singletonCImpl.prileTecMutableRepositoryProvider.get(), singletonCImpl.exerciseCompletedSetsRepositoryProvider.get(), singletonCImpl.dayExercisesInteractorProvider.get(), singletonCImpl.trainingDaysRepositoryProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get(), singletonCImpl.subscriptionHelperFacadeProvider.get(), singletonCImpl.syncPendingPrileTecInteractorProvider.get(), singletonCImpl.googleHealthWorkoutRepositoryProvider.get());

          case 660: // fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleActivityColorMapper
          return (T) new fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleActivityColorMapper(singletonCImpl.resourcesProvider.get());

          case 661: // fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclesModelMarkerMapper
          return (T) new fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclesModelMarkerMapper(singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.muscleActivityColorMapperProvider.get());

          case 662: // fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclesColorMapper
          return (T) new fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclesColorMapper(singletonCImpl.resourcesFacadeProvider.get());

          case 663: // fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclePieChartNoSubscriptionImageMapper
          return (T) new fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclePieChartNoSubscriptionImageMapper();

          case 664: // fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MultilevelPieChartListItemsMapper
          return (T) new fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MultilevelPieChartListItemsMapper(singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.musclesColorMapperProvider.get(), singletonCImpl.musclePieChartNoSubscriptionImageMapperProvider.get(), singletonCImpl.unitsSeparatorProvider.get());

          case 665: // fitness.online.app.activity.prileTec.result.viewModel.WorkoutMusclesAnalyticsUiMapper
          return (T) new fitness.online.app.activity.prileTec.result.viewModel.WorkoutMusclesAnalyticsUiMapper(singletonCImpl.musclesModelMarkerMapperProvider.get(), singletonCImpl.multilevelPieChartListItemsMapperProvider.get());

          case 666: // fitness.online.app.activity.prileTec.result.viewModel.mapper.PrileTecHeaderUiMapper
          return (T) new fitness.online.app.activity.prileTec.result.viewModel.mapper.PrileTecHeaderUiMapper(singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.appContextHolderProvider.get(), singletonCImpl.localeHelperProvider.get());

          case 667: // fitness.online.app.activity.prileTec.result.viewModel.PrileTecUiMapper
          return (T) new fitness.online.app.activity.prileTec.result.viewModel.PrileTecUiMapper(singletonCImpl.workoutMusclesAnalyticsUiMapperProvider.get(), singletonCImpl.prileTecHeaderUiMapperProvider.get(), singletonCImpl.userMeasurementUnitsRepositoryProvider.get(), singletonCImpl.resourcesFacadeProvider.get());

          case 668: // fitness.online.app.activity.main.fragment.trainings.courses.ActiveCourseInteractor
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.ActiveCourseInteractor(singletonCImpl.activeCourseRepositoryProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get());

          case 669: // fitness.online.app.activity.main.fragment.analytics.muscles.domain.MusclesAnalyticsFullMapper
          return (T) new fitness.online.app.activity.main.fragment.analytics.muscles.domain.MusclesAnalyticsFullMapper();

          case 670: // fitness.online.app.activity.main.fragment.analytics.muscles.domain.MusclesAnalyticsInteractor
          return (T) new fitness.online.app.activity.main.fragment.analytics.muscles.domain.MusclesAnalyticsInteractor(singletonCImpl.activeCourseInteractorProvider.get(), singletonCImpl.prileTecRepositoryProvider.get(), singletonCImpl.musclesAnalyticsRepositoryProvider.get(), singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.muscleRepositoryProvider.get(), singletonCImpl.musclesAnalyticsFullMapperProvider.get(), singletonCImpl.musclesAnalyticsStorageProvider.get());

          case 671: // fitness.online.app.data.local.FileDirectoryProvider
          return (T) new fitness.online.app.data.local.FileDirectoryProvider(singletonCImpl.appContextHolderProvider.get(), singletonCImpl.dispatcherProviderProvider.get());

          case 672: // fitness.online.app.data.repository.media.BitmapRepository
          return (T) new fitness.online.app.data.repository.media.BitmapRepository(singletonCImpl.fileDirectoryProviderProvider.get(), singletonCImpl.contentResolverProvider.get(), singletonCImpl.dispatcherProviderProvider.get());

          case 673: // fitness.online.app.activity.prileTec.share.analytics.WorkoutResultShareAnalytics
          return (T) new fitness.online.app.activity.prileTec.share.analytics.WorkoutResultShareAnalytics(singletonCImpl.appAnalyticsLoggerProvider.get());

          case 674: // fitness.online.app.activity.prileTec.result.viewModel.WorkoutResultCloseScreenObserver
          return (T) new fitness.online.app.activity.prileTec.result.viewModel.WorkoutResultCloseScreenObserver();

          case 675: // fitness.online.app.activity.selectorParameters.fragment.interactor.SelectorBodyHeightInteractor
          return (T) new fitness.online.app.activity.selectorParameters.fragment.interactor.SelectorBodyHeightInteractor(singletonCImpl.userMeasurementUnitsRepositoryProvider.get());

          case 676: // fitness.online.app.activity.selectorParameters.fragment.interactor.SelectorBodyWeightInteractor
          return (T) new fitness.online.app.activity.selectorParameters.fragment.interactor.SelectorBodyWeightInteractor(singletonCImpl.userMeasurementUnitsRepositoryProvider.get());

          case 677: // fitness.online.app.activity.selectorParameters.fragment.interactor.SelectorBodyAgeInteractor
          return (T) new fitness.online.app.activity.selectorParameters.fragment.interactor.SelectorBodyAgeInteractor();

          case 678: // fitness.online.app.activity.subscription.fragment.SubscriptionUiMapper
          return (T) new fitness.online.app.activity.subscription.fragment.SubscriptionUiMapper(singletonCImpl.resourcesFacadeProvider.get());

          case 679: // fitness.online.app.activity.subscription.analytics.SubscriptionAnalytics
          return (T) new fitness.online.app.activity.subscription.analytics.SubscriptionAnalytics(singletonCImpl.appAnalyticsLoggerProvider.get());

          case 680: // fitness.online.app.util.locale.LocaleHelperKt
          return (T) new fitness.online.app.util.locale.LocaleHelperKt();

          case 681: // fitness.online.app.util.locale.SubscriptionBackgroundImageMapper
          return (T) new fitness.online.app.util.locale.SubscriptionBackgroundImageMapper(singletonCImpl.localeHelperKtProvider.get());

          case 682: // fitness.online.app.util.locale.PriceFormatterWithLocale
          return (T) new fitness.online.app.util.locale.PriceFormatterWithLocale(singletonCImpl.localeHelperProvider.get(), singletonCImpl.resourcesProvider, singletonCImpl.currenciesRepositoryProvider.get());

          case 683: // fitness.online.app.activity.zenviLio.MyTrainingCoursesInvoiceUiMapper
          return (T) new fitness.online.app.activity.zenviLio.MyTrainingCoursesInvoiceUiMapper();

          case 684: // fitness.online.app.activity.zenviLio.MyTrainingCoursesUiMapper
          return (T) new fitness.online.app.activity.zenviLio.MyTrainingCoursesUiMapper(singletonCImpl.priceFormatterWithLocaleProvider.get(), singletonCImpl.myTrainingCoursesInvoiceUiMapperProvider.get(), singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.userNameFormatterProvider.get());

          case 685: // fitness.online.app.activity.main.fragment.invoices.interactor.TrainerInvoiceListInteractor
          return (T) new fitness.online.app.activity.main.fragment.invoices.interactor.TrainerInvoiceListInteractor(singletonCImpl.serviceInvoicesRepositoryProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.paidInvoiceStatisticsRepositoryProvider.get());

          case 686: // fitness.online.app.util.iconNotifications.NotificationBadgeRemoteDataSource
          return (T) new fitness.online.app.util.iconNotifications.NotificationBadgeRemoteDataSource(singletonCImpl.notificationCountersRepositoryProvider.get());

          case 687: // fitness.online.app.chat.domain.ChatMessagesInteractor
          return (T) new fitness.online.app.chat.domain.ChatMessagesInteractor(singletonCImpl.chatMessagesRepositoryProvider.get(), singletonCImpl.sendMessageRepositoryProvider.get(), singletonCImpl.mediaAssetIdLocalGeneratorProvider.get(), singletonCImpl.activeChatLocalDataSourceProvider.get(), singletonCImpl.chatLocalDataSourceProvider.get(), singletonCImpl.chatPresenceSubscriptionRepositoryProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.chatMessageTempTextStorageProvider.get());

          case 688: // fitness.online.app.chat.domain.SupportBotInteractor
          return (T) new fitness.online.app.chat.domain.SupportBotInteractor(singletonCImpl.activeChatModeObserverProvider.get(), singletonCImpl.chatSupportQuickPromptsRepositoryProvider.get(), singletonCImpl.chatSupportBotTypingObserverProvider.get(), singletonCImpl.activeChatLocalDataSourceProvider.get());

          case 689: // fitness.online.app.chat.data.typing.ChatTypingRepository
          return (T) new fitness.online.app.chat.data.typing.ChatTypingRepository(singletonCImpl.xmppChatStateSenderProvider.get(), singletonCImpl.userTypingStatusLocalDataStorageProvider.get());

          case 690: // fitness.online.app.chat.domain.ChatStatusesInteractor
          return (T) new fitness.online.app.chat.domain.ChatStatusesInteractor(singletonCImpl.supportBotInteractorProvider.get(), singletonCImpl.systemUsersRegistryProvider.get(), singletonCImpl.chatUserConnectionStatusObserverProvider.get(), singletonCImpl.chatUserStatusLocalDataSourceProvider.get(), singletonCImpl.chatTypingRepositoryProvider.get());

          case 691: // fitness.online.app.chat.ui.messages.MarkdownActionButtonsParser
          return (T) new fitness.online.app.chat.ui.messages.MarkdownActionButtonsParser();

          case 692: // fitness.online.app.chat.ui.channel.model.ChannelMessageUiMapper
          return (T) new fitness.online.app.chat.ui.channel.model.ChannelMessageUiMapper(singletonCImpl.markdownFormatterProvider.get(), singletonCImpl.markdownActionButtonsParserProvider.get());

          case 693: // fitness.online.app.chat.ui.channel.model.ChannelToolbarUiMapper
          return (T) new fitness.online.app.chat.ui.channel.model.ChannelToolbarUiMapper(singletonCImpl.systemUsersRegistryProvider.get());

          case 694: // fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListUiMapper
          return (T) new fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListUiMapper(singletonCImpl.resourcesFacadeProvider.get());

          case 695: // fitness.online.app.feature.handbook.data.HandbookProductFiltersRepositoryImpl
          return (T) new fitness.online.app.feature.handbook.data.HandbookProductFiltersRepositoryImpl(singletonCImpl.handbookLocalDataSourceProviderProvider.get(), singletonCImpl.handbookDataMapperProvider.get());

          case 696: // fitness.online.app.feature.handbook.data.HandbookProductFiltersRepository
          return (T) singletonCImpl.handbookProductFiltersRepositoryImplProvider.get();

          case 697: // fitness.online.app.feature.handbook.ui.calories.domain.HandbookProductCaloriesInteractor
          return (T) new fitness.online.app.feature.handbook.ui.calories.domain.HandbookProductCaloriesInteractor(singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.handbookProductFiltersRepositoryProvider.get());

          case 698: // fitness.online.app.feature.handbook.ui.calories.filter.HandbookProductFilterUiMapper
          return (T) new fitness.online.app.feature.handbook.ui.calories.filter.HandbookProductFilterUiMapper(singletonCImpl.resourcesFacadeProvider.get());

          case 699: // fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.ExerciseHistoryComputations
          return (T) new fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.ExerciseHistoryComputations();

          case 700: // fitness.online.app.recycler.data.trainings.ExerciseCompletedSetUiMapper
          return (T) new fitness.online.app.recycler.data.trainings.ExerciseCompletedSetUiMapper(singletonCImpl.contextProvider.get(), singletonCImpl.unitsSeparatorProvider.get(), singletonCImpl.measurementUnitsFormatterProvider.get(), singletonCImpl.localeHelperProvider.get());

          case 701: // fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.mapper.HandbookExerciseHistoryUiMapper
          return (T) new fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.mapper.HandbookExerciseHistoryUiMapper(singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.exerciseCompletedSetUiMapperProvider.get(), singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.localeHelperProvider.get());

          case 702: // fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.mapper.HistoryCalendarUiMapper
          return (T) new fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.mapper.HistoryCalendarUiMapper();

          case 703: // fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclePercentageFormatter
          return (T) new fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclePercentageFormatter(singletonCImpl.resourcesFacadeProvider.get());

          case 704: // fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MuscleProgressStatsListItemsMapper
          return (T) new fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MuscleProgressStatsListItemsMapper(singletonCImpl.musclePercentageFormatterProvider.get(), singletonCImpl.musclesColorMapperProvider.get());

          case 705: // fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.HandbookExerciseMuscleUiMapper
          return (T) new fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.HandbookExerciseMuscleUiMapper(singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.musclesModelMarkerMapperProvider.get(), singletonCImpl.muscleProgressStatsListItemsMapperProvider.get(), singletonCImpl.multilevelPieChartListItemsMapperProvider.get());

          case 706: // fitness.online.app.util.TextMultiplier
          return (T) new fitness.online.app.util.TextMultiplier();

          case 707: // fitness.online.app.feature.handbook.data.HandbookExerciseTagFilterRepositoryImpl
          return (T) new fitness.online.app.feature.handbook.data.HandbookExerciseTagFilterRepositoryImpl(singletonCImpl.handbookLocalDataSourceProviderProvider.get(), singletonCImpl.handbookDataMapperProvider.get());

          case 708: // fitness.online.app.feature.handbook.domain.HandbookExerciseTagFilterRepository
          return (T) singletonCImpl.handbookExerciseTagFilterRepositoryImplProvider.get();

          case 709: // fitness.online.app.feature.handbook.domain.GetHandbookTagInteractor
          return (T) new fitness.online.app.feature.handbook.domain.GetHandbookTagInteractor(singletonCImpl.handbookExerciseTagFilterRepositoryProvider.get());

          case 710: // fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseUiMapper
          return (T) new fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseUiMapper();

          case 711: // fitness.online.app.feature.handbook.domain.HandbookExerciseListInteractor
          return (T) new fitness.online.app.feature.handbook.domain.HandbookExerciseListInteractor(singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.handbookExerciseTagFilterRepositoryProvider.get(), singletonCImpl.favoriteExerciseRepositoryProvider.get());

          case 712: // fitness.online.app.util.html.HtmlConverter
          return (T) fitness.online.app.util.html.HtmlConverter.getDefault(singletonCImpl.contextProvider.get());

          case 713: // fitness.online.app.feature.handbook.ui.fag.list.HandbookFaqUiMapper
          return (T) new fitness.online.app.feature.handbook.ui.fag.list.HandbookFaqUiMapper();

          case 714: // fitness.online.app.feature.handbook.ui.pharmacy.list.HandbookPharmacyUiMapper
          return (T) new fitness.online.app.feature.handbook.ui.pharmacy.list.HandbookPharmacyUiMapper();

          case 715: // fitness.online.app.feature.handbook.ui.sportFood.list.HandbookSportFoodUiMapper
          return (T) new fitness.online.app.feature.handbook.ui.sportFood.list.HandbookSportFoodUiMapper();

          case 716: // fitness.online.app.activity.login.social_facades.VkRemoteDataSource
          return (T) new fitness.online.app.activity.login.social_facades.VkRemoteDataSource();

          case 717: // fitness.online.app.activity.login.social_facades.VkIdAuthFacade
          return (T) new fitness.online.app.activity.login.social_facades.VkIdAuthFacade(singletonCImpl.vkRemoteDataSourceProvider.get());

          case 718: // fitness.online.app.activity.login.social_facades.FacebookSdkFacade
          return (T) new fitness.online.app.activity.login.social_facades.FacebookSdkFacade();

          case 719: // fitness.online.app.activity.login.social_facades.SocialAuthFacade
          return (T) new fitness.online.app.activity.login.social_facades.SocialAuthFacade(singletonCImpl.vkIdAuthFacadeProvider.get(), singletonCImpl.facebookSdkFacadeProvider.get());

          case 720: // fitness.online.app.chat.service.util.DefaultNetworkService
          return (T) new fitness.online.app.chat.service.util.DefaultNetworkService(singletonCImpl.contextProvider.get());

          case 721: // fitness.online.app.util.video.VideoThumbnailGenerator
          return (T) new fitness.online.app.util.video.VideoThumbnailGenerator(singletonCImpl.contextProvider.get());

          case 722: // fitness.online.app.util.iconNotifications.NotificationIconsHelper
          return (T) new fitness.online.app.util.iconNotifications.NotificationIconsHelper(singletonCImpl.notificationCountersRepositoryProvider.get());

          case 723: // fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryInteractor
          return (T) new fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryInteractor(singletonCImpl.exercisePendingCompletedSetsRepositoryProvider.get(), singletonCImpl.exerciseCompletedSetsRepositoryProvider.get(), singletonCImpl.pendingCompletedSetsSyncWorkerLauncherProvider.get(), singletonCImpl.activeTrainingDayExerciseInteractorProvider.get(), singletonCImpl.musclesAnalyticsInteractorProvider.get());

          case 724: // fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment.SelectCourseHandbookItemFragmentBehaviourFactory
          return (T) new fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment.SelectCourseHandbookItemFragmentBehaviourFactory();

          case 725: // fitness.online.app.activity.onboarding.OnboardingWizard.OnboardingWizardFactory
          return (T) new fitness.online.app.activity.onboarding.OnboardingWizard.OnboardingWizardFactory() {
            @Override
            public fitness.online.app.activity.onboarding.OnboardingWizard create(fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel onboardingHealthViewModel) {
              return new fitness.online.app.activity.onboarding.OnboardingWizard(singletonCImpl.clearOnLogoutStorageProvider.get(), onboardingHealthViewModel, singletonCImpl.deepLinkHandlerProvider.get());
            }
          };

          case 726: // fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
          return (T) new fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager(singletonCImpl.contextProvider.get(), singletonCImpl.subscriptionHelperFacadeProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.modelResourceCacheProvider.get(), singletonCImpl.textureBitmapCacheProvider.get());

          case 727: // android.icu.text.Collator
          return (T) fitness.online.app.di.UtilsModule.INSTANCE.provideCollator(singletonCImpl.localeHelperProvider.get());

          case 728: // fitness.online.app.util.search.SearchHighlighter
          return (T) fitness.online.app.di.UtilsModule.INSTANCE.provideSearchHighlighter(singletonCImpl.collatorProvider.get());

          case 729: // fitness.online.app.util.globalTrainingTimer.service.data.WorkoutSessionTimerNotificationFetcher
          return (T) new fitness.online.app.util.globalTrainingTimer.service.data.WorkoutSessionTimerNotificationFetcher(singletonCImpl.activeTrainingDayExerciseInteractorProvider.get(), singletonCImpl.workoutSessionTimerFacadeProvider.get(), singletonCImpl.trainingDayExercisesRepositoryProvider.get(), singletonCImpl.exerciseCompletedSetsRepositoryProvider.get());

          case 6000: // fitness.online.app.data.domain.chart.MeasurementsChartCase
          return (T) new fitness.online.app.data.domain.chart.MeasurementsChartCase(singletonCImpl.measurementsRepositoryProvider.get(), singletonCImpl.instantFormatterFactoryProvider.get(), singletonCImpl.measurementUnitsFormatterProvider.get());
          case 1000: // fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysUiMapper
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysUiMapper(singletonCImpl.resourcesFacadeProvider.get());

          case 1001: // fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayUnlockExplanationFormatter
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayUnlockExplanationFormatter(singletonCImpl.resourcesFacadeProvider.get());

          case 1002: // fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayAccessInteractor
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayAccessInteractor(singletonCImpl.trainingDayFreemiumInteractorProvider.get(), singletonCImpl.trainingDayUnlockExplanationFormatterProvider.get());

          case 1003: // fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingDaysUnlockTimer
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingDaysUnlockTimer(singletonCImpl.appIoScopeProvider.get());

          case 1004: // fitness.online.app.activity.main.fragment.trainings.courses.training.domain.CoursesByTrainerInteractor
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.training.domain.CoursesByTrainerInteractor(singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get());

          case 1020: // fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor(singletonCImpl.activeCourseInteractorProvider.get(), new fitness.online.app.data.repository.active_user.ActiveUserBodyParametersRepository(singletonCImpl.activeUserRepositoryProvider.get()), new fitness.online.app.activity.main.fragment.trainings.courses.training.page.TutorialStorage(singletonCImpl.persistentBetweenSessionsStorageProvider.get()), singletonCImpl.trainingCourseSharedDataSourceProvider.get(), singletonCImpl.trainingDaysRepositoryProvider.get(), singletonCImpl.measurementsRepositoryProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.userWorkoutStatisticsRepositoryProvider.get(), new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetPrefsStorage(new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetPrefsHelper.Builder(singletonCImpl.contextProvider.get())), new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryChartWidgetPrefsStorage(new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryChartWidgetPrefsHelper.Builder(singletonCImpl.contextProvider.get())), new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartWidgetPrefsStorage(singletonCImpl.contextProvider.get()), new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetPrefsStorage(new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetPrefsHelper.Builder(singletonCImpl.contextProvider.get())), singletonCImpl.subscriptionHelperFacadeProvider.get(), singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.trainingAdviceRepositoryProvider.get(), fitness.online.app.util.trainings.sync.ExerciseHistorySyncManager.INSTANCE, new fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerPrefsObserver(singletonCImpl.contextProvider.get()), singletonCImpl.exerciseCompletedSetsRepositoryProvider.get(), singletonCImpl.prileTecMutableRepositoryProvider.get(), new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarWidgetPrefsHelper(singletonCImpl.contextProvider.get()), new fitness.online.app.data.local.widget.CalendarWidgetSettingsStorage(singletonCImpl.contextProvider.get()), singletonCImpl.clockProvider.get());

          case 1021: // fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardDomainStateObserver
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardDomainStateObserver(singletonCImpl.activeCourseInteractorProvider.get(), singletonCImpl.trainingDashboardInteractorProvider.get(), singletonCImpl.prileTecRepositoryProvider.get(), singletonCImpl.courseSyncStorageProvider.get(), singletonCImpl.prileTecSyncStorageProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get(), singletonCImpl.clockProvider.get());

          case 1022: // fitness.online.app.activity.main.fragment.trainings.courses.training.domain.ResetCourseInteractor
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.training.domain.ResetCourseInteractor(singletonCImpl.trainingCoursesRepositoryProvider.get(), singletonCImpl.trainingDaysRepositoryProvider.get(), singletonCImpl.courseSyncStorageProvider.get());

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
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ActivityRetainedC build() {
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
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new Provider<ActivityRetainedLifecycle>() {
        @Override
        public ActivityRetainedLifecycle get() {
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
        }
      });
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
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
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Component for one ViewModel. It holds the ViewModel providers and reaches singleton bindings
   * through singletonCImpl.
   */
  private static final class ViewModelCImpl extends BaseApplication_HiltComponents.ViewModelC {
    private final SavedStateHandle savedStateHandle;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final SingletonCImpl singletonCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<fitness.online.app.activity.addCourse.AddCourseFromShareViewModel> addCourseFromShareViewModelProvider;
    private Provider<fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.ReplaceActiveExerciseViewModel> replaceActiveExerciseViewModelProvider;
    private Provider<fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsViewModel> statisticsViewModelProvider;

    private Provider<fitness.online.app.activity.byEmail.fragment.createPassword.CreatePasswordViewModel> createPasswordViewModelProvider;

    private Provider<fitness.online.app.activity.byEmail.fragment.user.register.RegisterByEmailUserViewModel> registerByEmailUserViewModelProvider;

    private Provider<fitness.online.app.activity.editCourse.ui.EditCourseViewModel> editCourseViewModelProvider;

    private Provider<fitness.online.app.activity.introduction.IntroductionBottomSheetViewModel> introductionBottomSheetViewModelProvider;

    private Provider<fitness.online.app.activity.login.LoginActivityViewModel> loginActivityViewModelProvider;

    private Provider<fitness.online.app.activity.login.fragment.LoginViewModel> loginViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.addInvoice.page.select.AddInvoiceSelectTabViewModel> addInvoiceSelectTabViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.AnalyticsViewModel> analyticsViewModelProvider;

    private Provider<fitness.online.app.activity.debug.DebugBaseUrlViewModel> debugBaseUrlViewModelProvider;

    private Provider<fitness.online.app.activity.debug.DebugFeatureTogglesViewModel> debugFeatureTogglesViewModelProvider;

    private Provider<fitness.online.app.activity.debug.DebugViewModel> debugViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.blocked.BlockedUsersViewModel> blockedUsersViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.editPost.EditPostViewModel> editPostViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.feed.FeedViewModel> feedViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.feed.post.PostViewModel> postViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.feed.post.selector.FeedSelectorViewModel> feedSelectorViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.handbook.product.HandbookProductViewModel> handbookProductViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsViewModel> measurementDetailsViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementViewModel> editMeasurementViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.measurements.list.MeasurementsViewModel> measurementsViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.more.MoreViewModel> moreViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.more.settings.SettingsViewModel> settingsViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundViewModel> selectTimerSoundViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel.SelectCourseHandbookItemViewModel> selectCourseHandbookItemViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateViewModel> selectTemplateViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesViewModel> settingsExchangeDataSourcesViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.units.SettingsUnitsViewModel> settingsUnitsViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.user.page.block_flags.UserBlockFlagsViewModel> userBlockFlagsViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.vacation.VacationModeInfoViewModel> vacationModeInfoViewModelProvider;

    private Provider<fitness.online.app.activity.onboarding.AfterAuthOnboardingViewModel> afterAuthOnboardingViewModelProvider;

    private Provider<fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel> onboardingHealthViewModelProvider;

    private Provider<fitness.online.app.activity.prileTec.result.viewModel.PrileTecViewModel> prileTecViewModelProvider;

    private Provider<fitness.online.app.activity.selectorParameters.fragment.SelectorBodyParametersViewModel> selectorBodyParametersViewModelProvider;

    private Provider<fitness.online.app.activity.selectorSex.fragment.SelectorSexViewModel> selectorSexViewModelProvider;

    private Provider<fitness.online.app.activity.subscription.fragment.SubscriptionViewModel> subscriptionViewModelProvider;

    private Provider<fitness.online.app.activity.subscription.fragment.bottomsheet.BenefitDetailsPageViewModel> benefitDetailsPageViewModelProvider;

    private Provider<fitness.online.app.feature.trainer.clients.ui.TrainerClientsViewModel> trainerClientsViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.muscles.MusclesViewModel> musclesViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.analytics.muscles.selection.MuscleGroupSelectionBottomSheetViewModel> muscleGroupSelectionBottomSheetViewModelProvider;

    private Provider<fitness.online.app.activity.prileTec.share.ShareOptionsViewModel> shareOptionsViewModelProvider;

    private Provider<fitness.online.app.activity.prileTec.share.standard.weak.ShareOptionStandardWeakViewModel> shareOptionStandardWeakViewModelProvider;

    private Provider<fitness.online.app.activity.prileTec.share.standard.ShareOptionStandardViewModel> shareOptionStandardViewModelProvider;
    private Provider<fitness.online.app.activity.prileTec.share.selfie.ShareOptionSelfieViewModel> shareOptionSelfieViewModelProvider;
    private Provider<fitness.online.app.activity.prileTec.share.editor.ShareEditorViewModel> shareEditorViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.addPaymentMethod.AddPaymentMethodViewModel> addPaymentMethodViewModelProvider;
    private Provider<fitness.online.app.activity.main.fragment.addInvoice.page.custom.AddInvoiceCustomTabViewModel> addInvoiceCustomTabViewModelProvider;
    private Provider<fitness.online.app.activity.main.fragment.invoices.TrainerInvoiceListViewModel> trainerInvoiceListViewModelProvider;
    private Provider<fitness.online.app.activity.main.fragment.addService.AddServiceViewModel> addServiceViewModelProvider;

    private Provider<fitness.online.app.activity.zenviLio.MyTrainingCoursesViewModel> myTrainingCoursesViewModelProvider;
    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardViewModel> trainingDashboardViewModelProvider;
    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.ShareCourseViewModel> shareCourseViewModelProvider;
    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info.ShareCourseInfoStatsViewModel> shareCourseInfoStatsViewModelProvider;

    private Provider<fitness.online.app.chat.ui.channel.ChannelViewModel> channelViewModelProvider;

    private Provider<fitness.online.app.chat.ui.chatlist.ChatListViewModel> chatListViewModelProvider;

    private Provider<fitness.online.app.chat.ui.messages.ChatMessagesViewModel> chatMessagesViewModelProvider;

    private Provider<fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.TrainingDietViewModel> trainingDietViewModelProvider;

    private Provider<fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListViewModel> handbookProductCaloriesListViewModelProvider;

    private Provider<fitness.online.app.feature.handbook.ui.calories.filter.HandbookProductFilterViewModel> handbookProductFilterViewModelProvider;

    private Provider<fitness.online.app.feature.handbook.ui.category.HandbookCategoryViewModel> handbookCategoryViewModelProvider;

    private Provider<fitness.online.app.feature.handbook.ui.exercises.details.HandbookExerciseDetailsRootViewModel> handbookExerciseDetailsRootViewModelProvider;

    private Provider<fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.HandbookExerciseHistoryViewModel> handbookExerciseHistoryViewModelProvider;

    private Provider<fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet.HistoryDayDetailsViewModel> historyDayDetailsViewModelProvider;

    private Provider<fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.HandbookExerciseMuscleViewModel> handbookExerciseMuscleViewModelProvider;

    private Provider<fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.HandbookExerciseOverviewViewModel> handbookExerciseOverviewViewModelProvider;

    private Provider<fitness.online.app.feature.handbook.ui.exercises.filter.HandbookExerciseFilterViewModel> handbookExerciseFilterViewModelProvider;

    private Provider<fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListViewModel> handbookExerciseListViewModelProvider;

    private Provider<fitness.online.app.feature.handbook.ui.fag.details.HandbookFaqDetailsViewModel> handbookFaqDetailsViewModelProvider;

    private Provider<fitness.online.app.feature.handbook.ui.fag.list.HandbookFagListViewModel> handbookFagListViewModelProvider;

    private Provider<fitness.online.app.feature.handbook.ui.pharmacy.details.HandbookPharmacyDetailsViewModel> handbookPharmacyDetailsViewModelProvider;

    private Provider<fitness.online.app.feature.handbook.ui.pharmacy.list.HandbookPharmacyListViewModel> handbookPharmacyListViewModelProvider;

    private Provider<fitness.online.app.feature.handbook.ui.sportFood.details.HandbookSportFoodDetailsViewModel> handbookSportFoodDetailsViewModelProvider;

    private Provider<fitness.online.app.feature.handbook.ui.sportFood.list.HandbookSportFoodListViewModel> handbookSportFoodListViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      this.trainingDietViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3002);
      this.addCourseFromShareViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.replaceActiveExerciseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2000);
      this.statisticsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1010);
      this.createPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.registerByEmailUserViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.editCourseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.introductionBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.loginActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.addInvoiceSelectTabViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.analyticsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.blockedUsersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.editPostViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.feedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.postViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.feedSelectorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.handbookProductViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.measurementDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.editMeasurementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.measurementsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.moreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.selectTimerSoundViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.selectCourseHandbookItemViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.selectTemplateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.settingsExchangeDataSourcesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.settingsUnitsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.userBlockFlagsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.vacationModeInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.afterAuthOnboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.onboardingHealthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.prileTecViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.selectorBodyParametersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.selectorSexViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.subscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.benefitDetailsPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4000);
      this.trainerClientsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4001);
      this.musclesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4003);
      this.muscleGroupSelectionBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4004);
      this.shareOptionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4007);
      this.shareOptionStandardWeakViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4006);
      this.shareOptionStandardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4005);
      this.shareOptionSelfieViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5000);
      this.shareEditorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5001);
      this.addPaymentMethodViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4002);
      this.addInvoiceCustomTabViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6003);
      this.trainerInvoiceListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6002);
      this.addServiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6001);
      this.myTrainingCoursesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.trainingDashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1030);
      this.shareCourseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1031);
      this.shareCourseInfoStatsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1032);
      this.channelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.chatListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3000);
      this.chatMessagesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3001);
      this.handbookProductCaloriesListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.handbookProductFilterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.handbookCategoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.handbookExerciseDetailsRootViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.handbookExerciseHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.historyDayDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.handbookExerciseMuscleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.handbookExerciseOverviewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.handbookExerciseFilterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.handbookExerciseListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.handbookFaqDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.handbookFagListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.handbookPharmacyDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.handbookPharmacyListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.handbookSportFoodDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.handbookSportFoodListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.debugBaseUrlViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8000);
      this.debugFeatureTogglesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8001);
      this.debugViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8002);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      Map<String, javax.inject.Provider<ViewModel>> map = new HashMap<>();
      map.put("fitness.online.app.activity.addCourse.AddCourseFromShareViewModel", (javax.inject.Provider) addCourseFromShareViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.ReplaceActiveExerciseViewModel", (javax.inject.Provider) replaceActiveExerciseViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsViewModel", (javax.inject.Provider) statisticsViewModelProvider);
      map.put("fitness.online.app.activity.byEmail.fragment.createPassword.CreatePasswordViewModel", (javax.inject.Provider) createPasswordViewModelProvider);
      map.put("fitness.online.app.activity.byEmail.fragment.user.register.RegisterByEmailUserViewModel", (javax.inject.Provider) registerByEmailUserViewModelProvider);
      map.put("fitness.online.app.activity.editCourse.ui.EditCourseViewModel", (javax.inject.Provider) editCourseViewModelProvider);
      map.put("fitness.online.app.activity.introduction.IntroductionBottomSheetViewModel", (javax.inject.Provider) introductionBottomSheetViewModelProvider);
      map.put("fitness.online.app.activity.login.LoginActivityViewModel", (javax.inject.Provider) loginActivityViewModelProvider);
      map.put("fitness.online.app.activity.login.fragment.LoginViewModel", (javax.inject.Provider) loginViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.addInvoice.page.select.AddInvoiceSelectTabViewModel", (javax.inject.Provider) addInvoiceSelectTabViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.analytics.AnalyticsViewModel", (javax.inject.Provider) analyticsViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.blocked.BlockedUsersViewModel", (javax.inject.Provider) blockedUsersViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.editPost.EditPostViewModel", (javax.inject.Provider) editPostViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.feed.FeedViewModel", (javax.inject.Provider) feedViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.feed.post.PostViewModel", (javax.inject.Provider) postViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.feed.post.selector.FeedSelectorViewModel", (javax.inject.Provider) feedSelectorViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.handbook.product.HandbookProductViewModel", (javax.inject.Provider) handbookProductViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsViewModel", (javax.inject.Provider) measurementDetailsViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementViewModel", (javax.inject.Provider) editMeasurementViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.measurements.list.MeasurementsViewModel", (javax.inject.Provider) measurementsViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.more.MoreViewModel", (javax.inject.Provider) moreViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.more.settings.SettingsViewModel", (javax.inject.Provider) settingsViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundViewModel", (javax.inject.Provider) selectTimerSoundViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel.SelectCourseHandbookItemViewModel", (javax.inject.Provider) selectCourseHandbookItemViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateViewModel", (javax.inject.Provider) selectTemplateViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesViewModel", (javax.inject.Provider) settingsExchangeDataSourcesViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.units.SettingsUnitsViewModel", (javax.inject.Provider) settingsUnitsViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.user.page.block_flags.UserBlockFlagsViewModel", (javax.inject.Provider) userBlockFlagsViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.vacation.VacationModeInfoViewModel", (javax.inject.Provider) vacationModeInfoViewModelProvider);
      map.put("fitness.online.app.activity.onboarding.AfterAuthOnboardingViewModel", (javax.inject.Provider) afterAuthOnboardingViewModelProvider);
      map.put("fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel", (javax.inject.Provider) onboardingHealthViewModelProvider);
      map.put("fitness.online.app.activity.prileTec.result.viewModel.PrileTecViewModel", (javax.inject.Provider) prileTecViewModelProvider);
      map.put("fitness.online.app.activity.selectorParameters.fragment.SelectorBodyParametersViewModel", (javax.inject.Provider) selectorBodyParametersViewModelProvider);
      map.put("fitness.online.app.activity.selectorSex.fragment.SelectorSexViewModel", (javax.inject.Provider) selectorSexViewModelProvider);
      map.put("fitness.online.app.activity.subscription.fragment.SubscriptionViewModel", (javax.inject.Provider) subscriptionViewModelProvider);
      map.put("fitness.online.app.activity.subscription.fragment.bottomsheet.BenefitDetailsPageViewModel", (javax.inject.Provider) benefitDetailsPageViewModelProvider);
      map.put("fitness.online.app.feature.trainer.clients.ui.TrainerClientsViewModel", (javax.inject.Provider) trainerClientsViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.analytics.muscles.MusclesViewModel", (javax.inject.Provider) musclesViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.analytics.muscles.selection.MuscleGroupSelectionBottomSheetViewModel", (javax.inject.Provider) muscleGroupSelectionBottomSheetViewModelProvider);
      map.put("fitness.online.app.activity.prileTec.share.ShareOptionsViewModel", (javax.inject.Provider) shareOptionsViewModelProvider);
      map.put("fitness.online.app.activity.prileTec.share.standard.weak.ShareOptionStandardWeakViewModel", (javax.inject.Provider) shareOptionStandardWeakViewModelProvider);
      map.put("fitness.online.app.activity.prileTec.share.standard.ShareOptionStandardViewModel", (javax.inject.Provider) shareOptionStandardViewModelProvider);
      map.put("fitness.online.app.activity.prileTec.share.selfie.ShareOptionSelfieViewModel", (javax.inject.Provider) shareOptionSelfieViewModelProvider);
      map.put("fitness.online.app.activity.prileTec.share.editor.ShareEditorViewModel", (javax.inject.Provider) shareEditorViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.addPaymentMethod.AddPaymentMethodViewModel", (javax.inject.Provider) addPaymentMethodViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.addInvoice.page.custom.AddInvoiceCustomTabViewModel", (javax.inject.Provider) addInvoiceCustomTabViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.invoices.TrainerInvoiceListViewModel", (javax.inject.Provider) trainerInvoiceListViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.addService.AddServiceViewModel", (javax.inject.Provider) addServiceViewModelProvider);
      map.put("fitness.online.app.activity.zenviLio.MyTrainingCoursesViewModel", (javax.inject.Provider) myTrainingCoursesViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardViewModel", (javax.inject.Provider) trainingDashboardViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.ShareCourseViewModel", (javax.inject.Provider) shareCourseViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info.ShareCourseInfoStatsViewModel", (javax.inject.Provider) shareCourseInfoStatsViewModelProvider);
      map.put("fitness.online.app.chat.ui.channel.ChannelViewModel", (javax.inject.Provider) channelViewModelProvider);
      map.put("fitness.online.app.chat.ui.chatlist.ChatListViewModel", (javax.inject.Provider) chatListViewModelProvider);
      map.put("fitness.online.app.chat.ui.messages.ChatMessagesViewModel", (javax.inject.Provider) chatMessagesViewModelProvider);
      map.put("fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.TrainingDietViewModel", (javax.inject.Provider) trainingDietViewModelProvider);
      map.put("fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListViewModel", (javax.inject.Provider) handbookProductCaloriesListViewModelProvider);
      map.put("fitness.online.app.feature.handbook.ui.calories.filter.HandbookProductFilterViewModel", (javax.inject.Provider) handbookProductFilterViewModelProvider);
      map.put("fitness.online.app.feature.handbook.ui.category.HandbookCategoryViewModel", (javax.inject.Provider) handbookCategoryViewModelProvider);
      map.put("fitness.online.app.feature.handbook.ui.exercises.details.HandbookExerciseDetailsRootViewModel", (javax.inject.Provider) handbookExerciseDetailsRootViewModelProvider);
      map.put("fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.HandbookExerciseHistoryViewModel", (javax.inject.Provider) handbookExerciseHistoryViewModelProvider);
      map.put("fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet.HistoryDayDetailsViewModel", (javax.inject.Provider) historyDayDetailsViewModelProvider);
      map.put("fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.HandbookExerciseMuscleViewModel", (javax.inject.Provider) handbookExerciseMuscleViewModelProvider);
      map.put("fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.HandbookExerciseOverviewViewModel", (javax.inject.Provider) handbookExerciseOverviewViewModelProvider);
      map.put("fitness.online.app.feature.handbook.ui.exercises.filter.HandbookExerciseFilterViewModel", (javax.inject.Provider) handbookExerciseFilterViewModelProvider);
      map.put("fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListViewModel", (javax.inject.Provider) handbookExerciseListViewModelProvider);
      map.put("fitness.online.app.feature.handbook.ui.fag.details.HandbookFaqDetailsViewModel", (javax.inject.Provider) handbookFaqDetailsViewModelProvider);
      map.put("fitness.online.app.feature.handbook.ui.fag.list.HandbookFagListViewModel", (javax.inject.Provider) handbookFagListViewModelProvider);
      map.put("fitness.online.app.feature.handbook.ui.pharmacy.details.HandbookPharmacyDetailsViewModel", (javax.inject.Provider) handbookPharmacyDetailsViewModelProvider);
      map.put("fitness.online.app.feature.handbook.ui.pharmacy.list.HandbookPharmacyListViewModel", (javax.inject.Provider) handbookPharmacyListViewModelProvider);
      map.put("fitness.online.app.feature.handbook.ui.sportFood.details.HandbookSportFoodDetailsViewModel", (javax.inject.Provider) handbookSportFoodDetailsViewModelProvider);
      map.put("fitness.online.app.feature.handbook.ui.sportFood.list.HandbookSportFoodListViewModel", (javax.inject.Provider) handbookSportFoodListViewModelProvider);
      map.put("fitness.online.app.activity.debug.DebugBaseUrlViewModel", (javax.inject.Provider) debugBaseUrlViewModelProvider);
      map.put("fitness.online.app.activity.debug.DebugFeatureTogglesViewModel", (javax.inject.Provider) debugFeatureTogglesViewModelProvider);
      map.put("fitness.online.app.activity.debug.DebugViewModel", (javax.inject.Provider) debugViewModelProvider);
      return LazyClassKeyMap.of(map);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return LazyClassKeyMap.of(new HashMap<String, Object>());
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

      /** The chat list's interactor (unscoped), shared by the chat list and the messages screen. */
      private fitness.online.app.chat.domain.ChatListInteractor chatListInteractor() {
        return new fitness.online.app.chat.domain.ChatListInteractor(singletonCImpl.chatListRepositoryProvider.get(), singletonCImpl.chatUserConnectionStatusObserverProvider.get(), singletonCImpl.guestAccountFlagRepositoryProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.networkConnectionObserverProvider.get(), new fitness.online.app.chat.data.ChatAbuseRepository(new fitness.online.app.core.network.internal.feature.chat.ChatAbuseRemoteDataSourceImpl(fitness.online.app.core.network.internal.di.CoreNetworkApiModule.INSTANCE.provideChatAbuseApi(singletonCImpl.retrofitApiFactoryProvider.get()))));
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 1030: // fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardViewModel
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardViewModel(singletonCImpl.appContextHolderProvider.get(), singletonCImpl.trainingDashboardInteractorProvider.get(), singletonCImpl.resetCourseInteractorProvider.get(), new fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.DashboardWidgetsFactory(singletonCImpl.appContextHolderProvider.get()), new fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.RepositoriesDependencies(singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.trainingDaysRepositoryProvider.get(), singletonCImpl.prileTecRepositoryProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get(), singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.activeCourseRepositoryProvider.get()), new fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.DashboardItemsComposer(new fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.DashboardTitleProvider(singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.measurementUnitsFormatterProvider.get()), new fitness.online.app.recycler.decoration.widget_background.HighlightedTabsBackgroundApplier()), singletonCImpl.trainingDashboardDomainStateObserverProvider.get(), singletonCImpl.measurementsChartCaseProvider.get(), new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartWidgetBuilder(), singletonCImpl.instantFormatterFactoryProvider.get(), singletonCImpl.musclesAnalyticsInteractorProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.musclesModelMarkerMapperProvider.get(), singletonCImpl.trainingDaysUnlockTimerProvider.get(), singletonCImpl.trainingDayAccessInteractorProvider.get(), singletonCImpl.userNameFormatterProvider.get(), singletonCImpl.dashboardWidgetsInteractorProvider.get(), new fitness.online.app.activity.zenviLio.TrainingCoursesUiMapper(singletonCImpl.priceFormatterWithLocaleProvider.get(), new fitness.online.app.activity.zenviLio.TrainingCourseInvoiceUiMapper(), singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.userNameFormatterProvider.get(), singletonCImpl.localeHelperProvider.get()), singletonCImpl.trainingDaysUiMapperProvider.get(), new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarUiMapper());
          case 1031: // fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.ShareCourseViewModel
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.ShareCourseViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.localeHelperProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), new fitness.online.app.activity.zenviLio.TrainingCoursesUiMapper(singletonCImpl.priceFormatterWithLocaleProvider.get(), new fitness.online.app.activity.zenviLio.TrainingCourseInvoiceUiMapper(), singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.userNameFormatterProvider.get(), singletonCImpl.localeHelperProvider.get()), singletonCImpl.referralRepositoryProvider.get(), singletonCImpl.userNameFormatterProvider.get());

          case 1032: // fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info.ShareCourseInfoStatsViewModel
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info.ShareCourseInfoStatsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.referralRepositoryProvider.get(), singletonCImpl.userNameFormatterProvider.get());


          case 1010: // fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsViewModel
          return (T) new fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsViewModel(new fitness.online.app.activity.main.fragment.trainings.courses.training.page.CourseHolder(singletonCImpl.contextProvider.get()), singletonCImpl.trainingCoursesRepositoryProvider.get(), singletonCImpl.trainingDaysRepositoryProvider.get(), singletonCImpl.prileTecRepositoryProvider.get(), singletonCImpl.userWorkoutStatisticsRepositoryProvider.get(), singletonCImpl.measurementsChartCaseProvider.get(), singletonCImpl.activeCourseRepositoryProvider.get(), new fitness.online.app.recycler.decoration.widget_background.HighlightedWidgetsBackgroundUtil(), new fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsUiMapper(singletonCImpl.resourcesFacadeProvider.get(), DoubleCheck.lazy(() -> new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarWidgetBuilder(singletonCImpl.resourcesFacadeProvider.get(), new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarWidgetPrefsHelper(singletonCImpl.contextProvider.get()))), DoubleCheck.lazy(() -> new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetBuilder()), new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetPrefsStorage(new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetPrefsHelper.Builder(singletonCImpl.contextProvider.get())), DoubleCheck.lazy(() -> new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetBuilder()), new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetPrefsStorage(new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetPrefsHelper.Builder(singletonCImpl.contextProvider.get())), DoubleCheck.lazy(() -> new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartWidgetBuilder()), new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartWidgetPrefsStorage(singletonCImpl.contextProvider.get()), DoubleCheck.lazy(singletonCImpl.measurementUnitsFormatterProvider), DoubleCheck.lazy(singletonCImpl.instantFormatterFactoryProvider), DoubleCheck.lazy(singletonCImpl.measurementsChartCaseProvider)), singletonCImpl.subscriptionHelperFacadeProvider.get());

          case 2000: // fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.ReplaceActiveExerciseViewModel
          return (T) new fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.ReplaceActiveExerciseViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.activeTrainingDayExerciseInteractorProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get(), singletonCImpl.trainingDayExercisesRepositoryProvider.get(), new fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.ReplaceExerciseUiMapper(singletonCImpl.appContextHolderProvider.get()));

          case 0: // fitness.online.app.activity.addCourse.AddCourseFromShareViewModel
          return (T) new fitness.online.app.activity.addCourse.AddCourseFromShareViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.trainingCoursesRepositoryProvider.get(), singletonCImpl.activeCourseRepositoryProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.referralRepositoryProvider.get(), singletonCImpl.deepLinkHandlerProvider.get(), singletonCImpl.workoutSessionTimerFacadeProvider.get());

          case 1: // fitness.online.app.activity.byEmail.fragment.createPassword.CreatePasswordViewModel
          return (T) new fitness.online.app.activity.byEmail.fragment.createPassword.CreatePasswordViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.restorePasswordInteractorProvider.get());

          case 2: // fitness.online.app.activity.byEmail.fragment.user.register.RegisterByEmailUserViewModel
          return (T) new fitness.online.app.activity.byEmail.fragment.user.register.RegisterByEmailUserViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.analyticsProvider.get(), singletonCImpl.authInteractorProvider.get(), singletonCImpl.activeUserRepositoryProvider.get());

          case 3: // fitness.online.app.activity.editCourse.ui.EditCourseViewModel
          return (T) new fitness.online.app.activity.editCourse.ui.EditCourseViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.editCourseInteractorProvider.get(), singletonCImpl.editCourseUiMapperProvider.get(), singletonCImpl.openDayEditorRequestFactoryProvider.get());

          case 4: // fitness.online.app.activity.introduction.IntroductionBottomSheetViewModel
          return (T) new fitness.online.app.activity.introduction.IntroductionBottomSheetViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.networkConnectionObserverProvider.get(), singletonCImpl.appConfigurationObserverProvider.get(), singletonCImpl.exoPlayerProvider.get());

          case 5: // fitness.online.app.activity.login.LoginActivityViewModel
          return (T) new fitness.online.app.activity.login.LoginActivityViewModel(singletonCImpl.loginActivityInteractorProvider.get(), singletonCImpl.importantAppDataMigratorProvider.get(), viewModelCImpl.savedStateHandle);

          case 6: // fitness.online.app.activity.login.fragment.LoginViewModel
          return (T) new fitness.online.app.activity.login.fragment.LoginViewModel(singletonCImpl.resourcesProvider.get(), singletonCImpl.localeHelperProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.guestAccountFlagRepositoryProvider.get(), singletonCImpl.authInteractorProvider.get(), singletonCImpl.networkConnectionObserverProvider.get(), singletonCImpl.referralRepositoryProvider.get(), singletonCImpl.deepLinkHandlerProvider.get());

          case 7: // fitness.online.app.activity.main.fragment.addInvoice.page.select.AddInvoiceSelectTabViewModel
          return (T) new fitness.online.app.activity.main.fragment.addInvoice.page.select.AddInvoiceSelectTabViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.addInvoiceInteractorProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.addInvoiceSelectTabUiMapperProvider.get());

          case 8: // fitness.online.app.activity.main.fragment.analytics.AnalyticsViewModel
          return (T) new fitness.online.app.activity.main.fragment.analytics.AnalyticsViewModel(viewModelCImpl.savedStateHandle);

          case 9: // fitness.online.app.activity.main.fragment.blocked.BlockedUsersViewModel
          return (T) new fitness.online.app.activity.main.fragment.blocked.BlockedUsersViewModel(singletonCImpl.blockedUsersRepositoryProvider.get(), singletonCImpl.blockedUsersUiMapperProvider.get());

          case 10: // fitness.online.app.activity.main.fragment.editPost.EditPostViewModel
          return (T) new fitness.online.app.activity.main.fragment.editPost.EditPostViewModel(singletonCImpl.mediaFileRepositoryProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.composePostInteractorProvider.get(), singletonCImpl.networkConnectionObserverProvider.get(), viewModelCImpl.savedStateHandle);

          case 11: // fitness.online.app.activity.main.fragment.feed.FeedViewModel
          return (T) new fitness.online.app.activity.main.fragment.feed.FeedViewModel(singletonCImpl.feedUiMapperProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.guestAccountFlagRepositoryProvider.get(), singletonCImpl.postRepositoryProvider.get(), singletonCImpl.workerErrorNotifierProvider.get(), singletonCImpl.networkConnectionPendingActionProvider.get(), singletonCImpl.networkConnectionObserverProvider.get(), singletonCImpl.networkConnectionErrorStateHolderProvider.get(), singletonCImpl.syncStorageProvider.get(), singletonCImpl.notificationCountersRepositoryProvider.get(), singletonCImpl.routerProvider.get(), viewModelCImpl.savedStateHandle);

          case 12: // fitness.online.app.activity.main.fragment.feed.post.PostViewModel
          return (T) new fitness.online.app.activity.main.fragment.feed.post.PostViewModel(DoubleCheck.lazy(singletonCImpl.postRepositoryProvider), DoubleCheck.lazy(singletonCImpl.commentsRepositoryProvider), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.guestAccountFlagRepositoryProvider.get(), DoubleCheck.lazy(singletonCImpl.blockedUsersInteractorProvider), DoubleCheck.lazy(singletonCImpl.notificationCountersRepositoryProvider), DoubleCheck.lazy(singletonCImpl.commentsUiMapperProvider), DoubleCheck.lazy(singletonCImpl.feedUiMapperProvider), DoubleCheck.lazy(singletonCImpl.routerProvider), DoubleCheck.lazy(singletonCImpl.resourcesProvider), singletonCImpl.networkConnectionObserverProvider.get(), singletonCImpl.workerErrorNotifierProvider.get(), viewModelCImpl.savedStateHandle);

          case 13: // fitness.online.app.activity.main.fragment.feed.post.selector.FeedSelectorViewModel
          return (T) new fitness.online.app.activity.main.fragment.feed.post.selector.FeedSelectorViewModel(singletonCImpl.activeUserRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 14: // fitness.online.app.activity.main.fragment.handbook.product.HandbookProductViewModel
          return (T) new fitness.online.app.activity.main.fragment.handbook.product.HandbookProductViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.handbookProductInteractorProvider.get(), singletonCImpl.handbookProductUiMapperProvider.get(), singletonCImpl.dialogShowerProvider.get(), singletonCImpl.routerProvider.get());

          case 15: // fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsViewModel
          return (T) new fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.measurementDetailsInteractorProvider.get(), singletonCImpl.measurementDetailsUiMapperProvider.get());

          case 16: // fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementViewModel
          return (T) new fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.editMeasurementInteractorProvider.get(), singletonCImpl.editUserMeasurementUiMapperProvider.get(), singletonCImpl.userMeasurementUnitsRepositoryProvider.get());

          case 17: // fitness.online.app.activity.main.fragment.measurements.list.MeasurementsViewModel
          return (T) new fitness.online.app.activity.main.fragment.measurements.list.MeasurementsViewModel(singletonCImpl.measurementsRepositoryProvider.get(), singletonCImpl.measurementsUiMapperProvider.get());

          case 18: // fitness.online.app.activity.main.fragment.more.MoreViewModel
          return (T) new fitness.online.app.activity.main.fragment.more.MoreViewModel(singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.moreUiMapperProvider.get(), singletonCImpl.authLogoutInteractorProvider.get(), singletonCImpl.moreInteractorProvider.get(), singletonCImpl.workoutSessionTimerFacadeProvider.get(), singletonCImpl.routerProvider.get(), singletonCImpl.resourcesFacadeProvider.get());

          case 19: // fitness.online.app.activity.main.fragment.more.settings.SettingsViewModel
          return (T) new fitness.online.app.activity.main.fragment.more.settings.SettingsViewModel(singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.settingsStorageProvider.get(), singletonCImpl.guestAccountFlagRepositoryProvider.get(), singletonCImpl.timerSoundHelperProvider.get(), singletonCImpl.sessionLocaleManagerProvider.get(), singletonCImpl.userUpdateRepositoryProvider.get(), singletonCImpl.settingsUiMapperProvider.get(), singletonCImpl.moreInteractorProvider.get(), singletonCImpl.authLogoutInteractorProvider.get(), singletonCImpl.resourcesFacadeProvider.get());

          case 20: // fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundViewModel
          return (T) new fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundViewModel(singletonCImpl.selectTimerSoundUiMapperProvider.get(), singletonCImpl.selectTimerSoundInteractorProvider.get());

          case 21: // fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel.SelectCourseHandbookItemViewModel
          return (T) new fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel.SelectCourseHandbookItemViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.handbookCategoryUiMapperProvider.get(), singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.selectCourseHandbookViewModelDelegateFactoryProvider.get());

          case 22: // fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateViewModel
          return (T) new fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.selectTemplateUiMapperProvider.get(), singletonCImpl.trainingTemplatesRepositoryProvider.get(), singletonCImpl.activeCourseRepositoryProvider.get(), singletonCImpl.networkConnectionObserverProvider.get(), singletonCImpl.networkConnectionPendingActionProvider.get());

          case 23: // fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesViewModel
          return (T) new fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesViewModel(singletonCImpl.bluetoothPermissionInteractorProvider.get(), singletonCImpl.globalFitClientProvider.get());

          case 24: // fitness.online.app.activity.main.fragment.units.SettingsUnitsViewModel
          return (T) new fitness.online.app.activity.main.fragment.units.SettingsUnitsViewModel(singletonCImpl.userMeasurementUnitsRepositoryProvider.get());

          case 25: // fitness.online.app.activity.main.fragment.user.page.block_flags.UserBlockFlagsViewModel
          return (T) new fitness.online.app.activity.main.fragment.user.page.block_flags.UserBlockFlagsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.userBlockFlagsUiMapperProvider.get(), singletonCImpl.blockedUsersRepositoryProvider.get(), singletonCImpl.networkConnectionPendingActionProvider.get(), singletonCImpl.appIoScopeProvider.get());

          case 26: // fitness.online.app.activity.main.fragment.vacation.VacationModeInfoViewModel
          return (T) new fitness.online.app.activity.main.fragment.vacation.VacationModeInfoViewModel(singletonCImpl.activeUserVacationRepositoryProvider.get(), singletonCImpl.workoutSessionTimerFacadeProvider.get());

          case 27: // fitness.online.app.activity.onboarding.AfterAuthOnboardingViewModel
          return (T) new fitness.online.app.activity.onboarding.AfterAuthOnboardingViewModel(singletonCImpl.onboardingWizardProvider.get());

          case 28: // fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel
          return (T) new fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel(singletonCImpl.googleHealthProviderProvider.get(), singletonCImpl.googleHealthPermissionStateMachineProvider.get(), singletonCImpl.googleHealthPermissionsHandlerProvider.get(), singletonCImpl.onboardingHealthInteractorProvider.get());

          case 29: // fitness.online.app.activity.prileTec.result.viewModel.PrileTecViewModel
          return (T) new fitness.online.app.activity.prileTec.result.viewModel.PrileTecViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.prileTecInteractorProvider.get(), singletonCImpl.prileTecUiMapperProvider.get(), singletonCImpl.musclesAnalyticsInteractorProvider.get(), singletonCImpl.subscriptionHelperFacadeProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.bitmapRepositoryProvider.get(), singletonCImpl.workoutResultShareAnalyticsProvider.get(), singletonCImpl.workoutResultCloseScreenObserverProvider.get());

          case 30: // fitness.online.app.activity.selectorParameters.fragment.SelectorBodyParametersViewModel
          return (T) new fitness.online.app.activity.selectorParameters.fragment.SelectorBodyParametersViewModel(singletonCImpl.googleHealthReadDataSourceProvider.get(), singletonCImpl.googleHealthMeasurementsRepositoryProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.selectorBodyHeightInteractorProvider.get(), singletonCImpl.selectorBodyWeightInteractorProvider.get(), singletonCImpl.userMeasurementUnitsRepositoryProvider.get(), singletonCImpl.selectorBodyAgeInteractorProvider.get());

          case 31: // fitness.online.app.activity.selectorSex.fragment.SelectorSexViewModel
          return (T) new fitness.online.app.activity.selectorSex.fragment.SelectorSexViewModel(singletonCImpl.activeUserRepositoryProvider.get());

          case 32: // fitness.online.app.activity.subscription.fragment.SubscriptionViewModel
          return (T) new fitness.online.app.activity.subscription.fragment.SubscriptionViewModel(singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.billingDataSourceProvider.get(), singletonCImpl.subscriptionHelperProvider.get(), singletonCImpl.baseBillingManagerProvider.get(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.subscriptionUiMapperProvider.get(), singletonCImpl.analyticsProvider.get(), singletonCImpl.subscriptionAnalyticsProvider.get(), singletonCImpl.subscriptionBackgroundImageMapperProvider.get(), viewModelCImpl.savedStateHandle);

          case 33: // fitness.online.app.activity.zenviLio.MyTrainingCoursesViewModel
          return (T) new fitness.online.app.activity.zenviLio.MyTrainingCoursesViewModel(singletonCImpl.activeCourseRepositoryProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get(), singletonCImpl.usersRepositoryProvider.get(), singletonCImpl.myTrainingCoursesUiMapperProvider.get(), singletonCImpl.trainerInvoiceListInteractorProvider.get(), singletonCImpl.subscriptionHelperProvider.get(), singletonCImpl.workoutSessionTimerFacadeProvider.get(), singletonCImpl.notificationBadgeRemoteDataSourceProvider.get(), singletonCImpl.pushEventsObserverProvider.get());

          case 34: // fitness.online.app.chat.ui.channel.ChannelViewModel
          return (T) new fitness.online.app.chat.ui.channel.ChannelViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.chatMessagesInteractorProvider.get(), singletonCImpl.chatStatusesInteractorProvider.get(), singletonCImpl.channelMessageUiMapperProvider.get(), singletonCImpl.channelToolbarUiMapperProvider.get());

          case 35: // fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListViewModel
          return (T) new fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.handbookProductCaloriesListUiMapperProvider.get(), singletonCImpl.handbookProductCaloriesInteractorProvider.get());

          case 36: // fitness.online.app.feature.handbook.ui.calories.filter.HandbookProductFilterViewModel
          return (T) new fitness.online.app.feature.handbook.ui.calories.filter.HandbookProductFilterViewModel(singletonCImpl.handbookProductFilterUiMapperProvider.get(), singletonCImpl.handbookProductFiltersRepositoryProvider.get());

          case 37: // fitness.online.app.feature.handbook.ui.category.HandbookCategoryViewModel
          return (T) new fitness.online.app.feature.handbook.ui.category.HandbookCategoryViewModel(singletonCImpl.handbookRepositoryProvider.get());

          case 38: // fitness.online.app.feature.handbook.ui.exercises.details.HandbookExerciseDetailsRootViewModel
          return (T) new fitness.online.app.feature.handbook.ui.exercises.details.HandbookExerciseDetailsRootViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.activeUserRepositoryProvider.get());

          case 39: // fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.HandbookExerciseHistoryViewModel
          return (T) new fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.HandbookExerciseHistoryViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.exerciseCompletedSetsRepositoryProvider.get(), singletonCImpl.exerciseCompletedSetsWithSyncRepositoryProvider.get(), singletonCImpl.exerciseHistoryComputationsProvider.get(), singletonCImpl.handbookExerciseHistoryUiMapperProvider.get(), singletonCImpl.historyCalendarUiMapperProvider.get());

          case 40: // fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet.HistoryDayDetailsViewModel
          return (T) new fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet.HistoryDayDetailsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.exerciseCompletedSetsRepositoryProvider.get(), singletonCImpl.handbookExerciseHistoryUiMapperProvider.get());

          case 41: // fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.HandbookExerciseMuscleViewModel
          return (T) new fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.HandbookExerciseMuscleViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.handbookExerciseMuscleUiMapperProvider.get(), singletonCImpl.musclesAnalyticsInteractorProvider.get(), singletonCImpl.subscriptionHelperFacadeProvider.get(), singletonCImpl.dialogShowerProvider.get());

          case 42: // fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.HandbookExerciseOverviewViewModel
          return (T) new fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.HandbookExerciseOverviewViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.textMultiplierProvider.get(), DoubleCheck.lazy(singletonCImpl.editDayHelperProvider), singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.localeHelperProvider.get(), singletonCImpl.favoriteExerciseRepositoryProvider.get(), singletonCImpl.getHandbookTagInteractorProvider.get(), singletonCImpl.appContextHolderProvider.get());

          case 43: // fitness.online.app.feature.handbook.ui.exercises.filter.HandbookExerciseFilterViewModel
          return (T) new fitness.online.app.feature.handbook.ui.exercises.filter.HandbookExerciseFilterViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.getHandbookTagInteractorProvider.get(), singletonCImpl.handbookExerciseTagFilterRepositoryProvider.get());

          case 44: // fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListViewModel
          return (T) new fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.handbookExerciseUiMapperProvider.get(), singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.handbookExerciseTagFilterRepositoryProvider.get(), singletonCImpl.handbookExerciseListInteractorProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), DoubleCheck.lazy(singletonCImpl.editDayHelperProvider));

          case 45: // fitness.online.app.feature.handbook.ui.fag.details.HandbookFaqDetailsViewModel
          return (T) new fitness.online.app.feature.handbook.ui.fag.details.HandbookFaqDetailsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.textMultiplierProvider.get(), singletonCImpl.htmlConverterProvider.get(), singletonCImpl.handbookRepositoryProvider.get());

          case 46: // fitness.online.app.feature.handbook.ui.fag.list.HandbookFagListViewModel
          return (T) new fitness.online.app.feature.handbook.ui.fag.list.HandbookFagListViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.dispatcherProviderProvider.get(), singletonCImpl.handbookFaqUiMapperProvider.get());

          case 47: // fitness.online.app.feature.handbook.ui.pharmacy.details.HandbookPharmacyDetailsViewModel
          return (T) new fitness.online.app.feature.handbook.ui.pharmacy.details.HandbookPharmacyDetailsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.textMultiplierProvider.get(), singletonCImpl.htmlConverterProvider.get(), singletonCImpl.handbookRepositoryProvider.get());

          case 48: // fitness.online.app.feature.handbook.ui.pharmacy.list.HandbookPharmacyListViewModel
          return (T) new fitness.online.app.feature.handbook.ui.pharmacy.list.HandbookPharmacyListViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.handbookCategoryUiMapperProvider.get(), singletonCImpl.handbookPharmacyUiMapperProvider.get(), singletonCImpl.dispatcherProviderProvider.get());

          case 49: // fitness.online.app.feature.handbook.ui.sportFood.details.HandbookSportFoodDetailsViewModel
          return (T) new fitness.online.app.feature.handbook.ui.sportFood.details.HandbookSportFoodDetailsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.textMultiplierProvider.get(), singletonCImpl.htmlConverterProvider.get(), singletonCImpl.handbookRepositoryProvider.get());

          case 50: // fitness.online.app.feature.handbook.ui.sportFood.list.HandbookSportFoodListViewModel
          return (T) new fitness.online.app.feature.handbook.ui.sportFood.list.HandbookSportFoodListViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.handbookCategoryUiMapperProvider.get(), singletonCImpl.handbookSportFoodUiMapperProvider.get(), singletonCImpl.dispatcherProviderProvider.get());

          case 8000: // fitness.online.app.activity.debug.DebugBaseUrlViewModel
          return (T) new fitness.online.app.activity.debug.DebugBaseUrlViewModel(singletonCImpl.activeAppBaseUrlStorageProvider.get(), singletonCImpl.authLogoutInteractorProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.authDatabaseProvider.get(), singletonCImpl.contextProvider.get());

          case 8001: // fitness.online.app.activity.debug.DebugFeatureTogglesViewModel
          return (T) new fitness.online.app.activity.debug.DebugFeatureTogglesViewModel(singletonCImpl.localFirebaseRemoteConfigProvider.get(), java.util.Collections.<fitness.online.app.config.feature_toggles.toggles.remote.InAppFeatureToggle>singleton(singletonCImpl.appReviewDebugShortIntervalsFeatureToggleProvider.get()), new fitness.online.app.config.feature_toggles.toggles.FeatureTogglesRepository(java.util.Collections.<fitness.online.app.config.feature_toggles.toggles.remote.RemoteFeatureToggle<?>>singleton(singletonCImpl.maxUploadVideoSizeFeatureToggleProvider.get())));

          case 8002: // fitness.online.app.activity.debug.DebugViewModel
          return (T) new fitness.online.app.activity.debug.DebugViewModel();

          case 3000: // fitness.online.app.chat.ui.chatlist.ChatListViewModel
          return (T) new fitness.online.app.chat.ui.chatlist.ChatListViewModel(singletonCImpl.resourcesFacadeProvider.get(), chatListInteractor(), new fitness.online.app.data.domain.blocked_users.BlockedUsersInteractor(singletonCImpl.blockedUsersRepositoryProvider.get()), new fitness.online.app.chat.ui.chatlist.ChatListComposeUiMapper(singletonCImpl.appContextHolderProvider.get(), singletonCImpl.markdownFormatterProvider.get(), singletonCImpl.userNameFormatterProvider.get(), singletonCImpl.systemUsersRegistryProvider.get(), fitness.online.app.di.UtilsModule.INSTANCE.provideAppNumberFormatter(singletonCImpl.localeHelperProvider.get(), singletonCImpl.resourcesProvider.get())), singletonCImpl.systemUsersRegistryProvider.get());

          case 3001: // fitness.online.app.chat.ui.messages.ChatMessagesViewModel
          return (T) new fitness.online.app.chat.ui.messages.ChatMessagesViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.mediaFileRepositoryProvider.get(), DoubleCheck.lazy(singletonCImpl.chatMessagesInteractorProvider), DoubleCheck.lazy(singletonCImpl.chatStatusesInteractorProvider), DoubleCheck.lazy(singletonCImpl.supportBotInteractorProvider), DoubleCheck.lazy((Provider<fitness.online.app.chat.domain.ChatListInteractor>) this::chatListInteractor), DoubleCheck.lazy((Provider<fitness.online.app.chat.domain.OpenCourseFromChatInteractor>) () -> new fitness.online.app.chat.domain.OpenCourseFromChatInteractor(singletonCImpl.activeChatModeObserverProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.activeCourseRepositoryProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get(), singletonCImpl.workoutSessionTimerFacadeProvider.get())), new fitness.online.app.chat.ui.messages.ChatMessageUiMapper(singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.markdownFormatterProvider.get(), singletonCImpl.markdownActionButtonsParserProvider.get()), new fitness.online.app.chat.ui.messages.SupportBotLimitUiMapper(singletonCImpl.resourcesProvider.get(), DoubleCheck.lazy(singletonCImpl.subscriptionHelperFacadeProvider)), singletonCImpl.userNameFormatterProvider.get());
          case 3002: // fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.TrainingDietViewModel
          return (T) new fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.TrainingDietViewModel(viewModelCImpl.savedStateHandle, new fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.TrainingDietUiMapper(singletonCImpl.resourcesFacadeProvider.get()), singletonCImpl.subscriptionHelperFacadeProvider.get(), new fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.domain.DietInteractor(singletonCImpl.dietRepositoryProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get(), singletonCImpl.activeCourseRepositoryProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.handbookRepositoryProvider.get()), singletonCImpl.dialogShowerProvider.get(), singletonCImpl.routerProvider.get(), singletonCImpl.dispatcherProviderProvider.get());

          case 4000: // fitness.online.app.activity.subscription.fragment.bottomsheet.BenefitDetailsPageViewModel
          return (T) new fitness.online.app.activity.subscription.fragment.bottomsheet.BenefitDetailsPageViewModel(viewModelCImpl.savedStateHandle);

          case 6001: // fitness.online.app.activity.main.fragment.addService.AddServiceViewModel
          return (T) new fitness.online.app.activity.main.fragment.addService.AddServiceViewModel(viewModelCImpl.savedStateHandle, new fitness.online.app.activity.main.fragment.addService.AddServiceUiMapper(singletonCImpl.contextProvider.get(), singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.localeHelperProvider.get()), new fitness.online.app.activity.main.fragment.addService.AddServiceInteractor(singletonCImpl.trainersApiProvider.get(), singletonCImpl.trainerServiceRepositoryProvider.get(), singletonCImpl.trainerServiceDtoMapperProvider.get(), singletonCImpl.currenciesRepositoryProvider.get(), singletonCImpl.dispatcherProviderProvider.get()), singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.localeHelperProvider.get());

          case 6002: // fitness.online.app.activity.main.fragment.invoices.TrainerInvoiceListViewModel
          return (T) new fitness.online.app.activity.main.fragment.invoices.TrainerInvoiceListViewModel(singletonCImpl.trainerInvoiceListInteractorProvider.get(), new fitness.online.app.activity.main.fragment.invoices.mapper.TrainerInvoiceListUiMapper(), singletonCImpl.trainerPaymentMethodRepositoryProvider.get(), singletonCImpl.dialogShowerProvider.get(), new fitness.online.app.activity.main.fragment.invoices.MarkItemSeenQueueInteractor(singletonCImpl.appIoScopeProvider.get(), singletonCImpl.dispatcherProviderProvider.get()));

          case 6003: // fitness.online.app.activity.main.fragment.addInvoice.page.custom.AddInvoiceCustomTabViewModel
          return (T) new fitness.online.app.activity.main.fragment.addInvoice.page.custom.AddInvoiceCustomTabViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.addInvoiceInteractorProvider.get(), new fitness.online.app.activity.main.fragment.addInvoice.page.custom.AddInvoiceCustomTabUiMapper(singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.localeHelperProvider.get(), singletonCImpl.userNameFormatterProvider.get()), singletonCImpl.usersRepositoryProvider.get());

          case 4002: // fitness.online.app.activity.main.fragment.addPaymentMethod.AddPaymentMethodViewModel
          return (T) new fitness.online.app.activity.main.fragment.addPaymentMethod.AddPaymentMethodViewModel(new fitness.online.app.activity.main.fragment.addPaymentMethod.AddPaymentMethodUiMapper(), new fitness.online.app.activity.main.fragment.addPaymentMethod.AddPaymentMethodInteractor(singletonCImpl.trainerPaymentMethodRepositoryProvider.get()));

          case 4001: // fitness.online.app.feature.trainer.clients.ui.TrainerClientsViewModel
          return (T) new fitness.online.app.feature.trainer.clients.ui.TrainerClientsViewModel(singletonCImpl.activeCourseRepositoryProvider.get(), new fitness.online.app.feature.trainer.clients.domain.TrainerClientsInteractor(singletonCImpl.trainerClientsRepositoryProvider.get(), singletonCImpl.serviceInvoicesRepositoryProvider.get()), singletonCImpl.trainerClientsRefreshObserverProvider.get(), new fitness.online.app.feature.trainer.clients.ui.model.TrainerClientListItemUiMapper(singletonCImpl.appContextHolderProvider.get(), singletonCImpl.localeHelperProvider.get(), singletonCImpl.priceFormatterWithLocaleProvider.get(), singletonCImpl.userNameFormatterProvider.get()));

          case 4003: // fitness.online.app.activity.main.fragment.analytics.muscles.MusclesViewModel
          return (T) new fitness.online.app.activity.main.fragment.analytics.muscles.MusclesViewModel(new fitness.online.app.activity.main.fragment.analytics.muscles.MusclesUiMapper(singletonCImpl.musclesModelMarkerMapperProvider.get(), singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.multilevelPieChartListItemsMapperProvider.get(), new fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MuscleGroupPercentagesListItemsMapper(singletonCImpl.musclePercentageFormatterProvider.get())), singletonCImpl.musclesAnalyticsInteractorProvider.get(), singletonCImpl.subscriptionHelperFacadeProvider.get(), singletonCImpl.dialogShowerProvider.get());

          case 4004: // fitness.online.app.activity.main.fragment.analytics.muscles.selection.MuscleGroupSelectionBottomSheetViewModel
          return (T) new fitness.online.app.activity.main.fragment.analytics.muscles.selection.MuscleGroupSelectionBottomSheetViewModel(new fitness.online.app.activity.main.fragment.analytics.muscles.selection.MuscleGroupSelectionBottomSheetUiMapper(singletonCImpl.resourcesFacadeProvider.get()), singletonCImpl.musclesAnalyticsInteractorProvider.get());

          case 4007: // fitness.online.app.activity.prileTec.share.ShareOptionsViewModel
          return (T) new fitness.online.app.activity.prileTec.share.ShareOptionsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.prileTecInteractorProvider.get(), singletonCImpl.trainingCoursesRepositoryProvider.get(), singletonCImpl.musclesAnalyticsInteractorProvider.get(), singletonCImpl.subscriptionHelperFacadeProvider.get(), new fitness.online.app.activity.prileTec.share.ShareResultInfoUiMapper(singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.localeHelperProvider.get(), singletonCImpl.activeUserRepositoryProvider.get(), singletonCImpl.musclesAnalyticsStorageProvider.get(), singletonCImpl.musclesModelMarkerMapperProvider.get(), singletonCImpl.multilevelPieChartListItemsMapperProvider.get(), singletonCImpl.measurementUnitsFormatterProvider.get()), singletonCImpl.bitmapRepositoryProvider.get(), singletonCImpl.appIoScopeProvider.get());

          case 4006: // fitness.online.app.activity.prileTec.share.standard.weak.ShareOptionStandardWeakViewModel
          return (T) new fitness.online.app.activity.prileTec.share.standard.weak.ShareOptionStandardWeakViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.bitmapRepositoryProvider.get(), singletonCImpl.workoutResultShareAnalyticsProvider.get());

          case 4005: // fitness.online.app.activity.prileTec.share.standard.ShareOptionStandardViewModel
          return (T) new fitness.online.app.activity.prileTec.share.standard.ShareOptionStandardViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.workoutResultShareAnalyticsProvider.get());

          case 5000: // fitness.online.app.activity.prileTec.share.selfie.ShareOptionSelfieViewModel
          return (T) new fitness.online.app.activity.prileTec.share.selfie.ShareOptionSelfieViewModel(singletonCImpl.appContextHolderProvider.get(), new fitness.online.app.activity.prileTec.share.selfie.ShareSelfieUiMapper());

          case 5001: // fitness.online.app.activity.prileTec.share.editor.ShareEditorViewModel
          return (T) new fitness.online.app.activity.prileTec.share.editor.ShareEditorViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.bitmapRepositoryProvider.get(), singletonCImpl.workoutResultShareAnalyticsProvider.get(), singletonCImpl.appIoScopeProvider.get());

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
      this.activity = Preconditions.checkNotNull(activity);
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
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The ViewModels that Hilt creates; the names must match those in ViewModelCImpl.
     */
    public Map<Class<?>, Boolean> getViewModelKeys() {
      Map<String, Boolean> keys = new HashMap<>();
      keys.put("fitness.online.app.activity.addCourse.AddCourseFromShareViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.ReplaceActiveExerciseViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsViewModel", true);
      keys.put("fitness.online.app.activity.byEmail.fragment.createPassword.CreatePasswordViewModel", true);
      keys.put("fitness.online.app.activity.byEmail.fragment.user.register.RegisterByEmailUserViewModel", true);
      keys.put("fitness.online.app.activity.editCourse.ui.EditCourseViewModel", true);
      keys.put("fitness.online.app.activity.introduction.IntroductionBottomSheetViewModel", true);
      keys.put("fitness.online.app.activity.login.LoginActivityViewModel", true);
      keys.put("fitness.online.app.activity.login.fragment.LoginViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.addInvoice.page.select.AddInvoiceSelectTabViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.analytics.AnalyticsViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.blocked.BlockedUsersViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.editPost.EditPostViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.feed.FeedViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.feed.post.PostViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.feed.post.selector.FeedSelectorViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.handbook.product.HandbookProductViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.measurements.list.MeasurementsViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.analytics.muscles.MusclesViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.analytics.muscles.selection.MuscleGroupSelectionBottomSheetViewModel", true);
      keys.put("fitness.online.app.activity.prileTec.share.ShareOptionsViewModel", true);
      keys.put("fitness.online.app.activity.prileTec.share.standard.weak.ShareOptionStandardWeakViewModel", true);
      keys.put("fitness.online.app.activity.prileTec.share.standard.ShareOptionStandardViewModel", true);
      keys.put("fitness.online.app.activity.prileTec.share.selfie.ShareOptionSelfieViewModel", true);
      keys.put("fitness.online.app.activity.prileTec.share.editor.ShareEditorViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.more.MoreViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.more.settings.SettingsViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel.SelectCourseHandbookItemViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.units.SettingsUnitsViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.user.page.block_flags.UserBlockFlagsViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.vacation.VacationModeInfoViewModel", true);
      keys.put("fitness.online.app.activity.onboarding.AfterAuthOnboardingViewModel", true);
      keys.put("fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel", true);
      keys.put("fitness.online.app.activity.prileTec.result.viewModel.PrileTecViewModel", true);
      keys.put("fitness.online.app.activity.selectorParameters.fragment.SelectorBodyParametersViewModel", true);
      keys.put("fitness.online.app.activity.selectorSex.fragment.SelectorSexViewModel", true);
      keys.put("fitness.online.app.activity.subscription.fragment.SubscriptionViewModel", true);
      keys.put("fitness.online.app.activity.subscription.fragment.bottomsheet.BenefitDetailsPageViewModel", true);
      keys.put("fitness.online.app.feature.trainer.clients.ui.TrainerClientsViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.addPaymentMethod.AddPaymentMethodViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.addInvoice.page.custom.AddInvoiceCustomTabViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.invoices.TrainerInvoiceListViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.addService.AddServiceViewModel", true);
      keys.put("fitness.online.app.activity.zenviLio.MyTrainingCoursesViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.ShareCourseViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info.ShareCourseInfoStatsViewModel", true);
      keys.put("fitness.online.app.chat.ui.channel.ChannelViewModel", true);
      keys.put("fitness.online.app.chat.ui.chatlist.ChatListViewModel", true);
      keys.put("fitness.online.app.chat.ui.messages.ChatMessagesViewModel", true);
      keys.put("fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.TrainingDietViewModel", true);
      keys.put("fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListViewModel", true);
      keys.put("fitness.online.app.feature.handbook.ui.calories.filter.HandbookProductFilterViewModel", true);
      keys.put("fitness.online.app.feature.handbook.ui.category.HandbookCategoryViewModel", true);
      keys.put("fitness.online.app.feature.handbook.ui.exercises.details.HandbookExerciseDetailsRootViewModel", true);
      keys.put("fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.HandbookExerciseHistoryViewModel", true);
      keys.put("fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet.HistoryDayDetailsViewModel", true);
      keys.put("fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.HandbookExerciseMuscleViewModel", true);
      keys.put("fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.HandbookExerciseOverviewViewModel", true);
      keys.put("fitness.online.app.feature.handbook.ui.exercises.filter.HandbookExerciseFilterViewModel", true);
      keys.put("fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListViewModel", true);
      keys.put("fitness.online.app.feature.handbook.ui.fag.details.HandbookFaqDetailsViewModel", true);
      keys.put("fitness.online.app.feature.handbook.ui.fag.list.HandbookFagListViewModel", true);
      keys.put("fitness.online.app.feature.handbook.ui.pharmacy.details.HandbookPharmacyDetailsViewModel", true);
      keys.put("fitness.online.app.feature.handbook.ui.pharmacy.list.HandbookPharmacyListViewModel", true);
      keys.put("fitness.online.app.feature.handbook.ui.sportFood.details.HandbookSportFoodDetailsViewModel", true);
      keys.put("fitness.online.app.feature.handbook.ui.sportFood.list.HandbookSportFoodListViewModel", true);
      keys.put("fitness.online.app.activity.debug.DebugBaseUrlViewModel", true);
      keys.put("fitness.online.app.activity.debug.DebugFeatureTogglesViewModel", true);
      keys.put("fitness.online.app.activity.debug.DebugViewModel", true);
      return LazyClassKeyMap.of(keys);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectLoginActivity(fitness.online.app.activity.login.LoginActivity instance) {
      instance.setBranchSdkFacade(singletonCImpl.branchSdkFacadeProvider.get());
      instance.setDeepLinkHandler(singletonCImpl.deepLinkHandlerProvider.get());
    }

    @Override
    public void injectMainActivity(fitness.online.app.activity.main.MainActivity instance) {
      instance.setActiveUserRepository(singletonCImpl.activeUserRepositoryProvider.get());
      instance.setExerciseTimerDataRepository(singletonCImpl.exerciseTimerDataRepositoryProvider.get());
      instance.setHandbookSynchronizer(singletonCImpl.handbookSynchronizerProvider.get());
      instance.setUserFavoriteExercisesSynchronizer(singletonCImpl.userFavoriteExercisesSynchronizerProvider.get());
      instance.setMuscleModelViewManager(singletonCImpl.muscleModelViewManagerProvider.get());
    }

    @Override
    public void injectOnboardingActivity(fitness.online.app.activity.onboarding.OnboardingActivity instance) {
    }

    @Override
    public void inject(fitness.online.app.activity.prileTec.share.ShareOptionsActivity instance) {
      instance.setMuscleModelViewManager(singletonCImpl.muscleModelViewManagerProvider.get());
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void injectSubscriptionActivity(fitness.online.app.activity.subscription.SubscriptionActivity instance) {
    }

    @Override
    public void injectAboutAppActivity(fitness.online.app.activity.tutorial.AboutAppActivity instance) {
    }

    @Override
    public void injectWorkoutResultsActivity(fitness.online.app.activity.workoutResults.WorkoutResultsActivity instance) {
    }

    @Override
    public void injectHandbookProductFilterActivity(fitness.online.app.feature.handbook.ui.calories.filter.HandbookProductFilterActivity instance) {
    }

    @Override
    public void injectEditCourseActivity(fitness.online.app.activity.editCourse.EditCourseActivity editCourseActivity) {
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
      this.fragment = Preconditions.checkNotNull(fragment);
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
   * Component for one fragment. It injects the members of the app's fragments, all taken from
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
    public void inject(fitness.online.app.activity.prileTec.result.bottomsheet.PrileTecActivityTrackingInfoBottomSheet instance) {
      instance.setProvider(singletonCImpl.googleHealthProviderProvider.get());
      instance.setGlobalSettingsRepository(singletonCImpl.globalSettingsRepositoryProvider.get());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectAddCourseFromShareBottomSheetFragment(fitness.online.app.activity.addCourse.AddCourseFromShareBottomSheetFragment instance) {
      instance.setDialogShower(singletonCImpl.dialogShowerProvider.get());
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.ShareCourseBottomSheetFragment instance) {
      instance.errorShower = singletonCImpl.errorShowerProvider.get();
      instance.tutorialStorage = new fitness.online.app.activity.main.fragment.trainings.courses.training.page.TutorialStorage(singletonCImpl.persistentBetweenSessionsStorageProvider.get());
      instance.showTooltipObserver = singletonCImpl.showTooltipObserverProvider.get();
    }

    @Override
    public void injectAddCourseFromShareFragment(fitness.online.app.activity.addCourse.AddCourseFromShareFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
      instance.setDialogShower(singletonCImpl.dialogShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.byEmail.fragment.coach.SignInByEmailCoachFragment instance) {
      instance.setAuthInteractor(singletonCImpl.authInteractorProvider.get());
      instance.setSocialAuthFacade(singletonCImpl.socialAuthFacadeProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.byEmail.fragment.createPassword.CreatePasswordFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.byEmail.fragment.user.login.LoginByEmailUserFragment instance) {
      instance.setAuthInteractor(singletonCImpl.authInteractorProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.byEmail.fragment.user.register.RegisterByEmailUserFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void injectIntroductionPageFragment(fitness.online.app.activity.introduction.IntroductionPageFragment instance) {
      instance.setDefaultNetworkService(singletonCImpl.defaultNetworkServiceProvider.get());
    }

    @Override
    public void injectIntroductionPageWeakFragment(fitness.online.app.activity.introduction.IntroductionPageWeakFragment instance) {
    }

    @Override
    public void injectIntroductionViewBottomSheet(fitness.online.app.activity.introduction.IntroductionViewBottomSheet instance) {
    }

    @Override
    public void injectLoginFragment(fitness.online.app.activity.login.fragment.LoginFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
      instance.setSocialAuthFacade(singletonCImpl.socialAuthFacadeProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.addInvoice.page.select.AddInvoiceSelectTabFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.blocked.BlockedUsersFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.editPost.EditPostFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.feed.FeedFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
      instance.setVideoThumbnailGenerator(singletonCImpl.videoThumbnailGeneratorProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.feed.post.PostFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
      instance.setVideoThumbnailGenerator(singletonCImpl.videoThumbnailGeneratorProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.feed.post.selector.FeedSelectorFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
      instance.setNotificationIconsHelper(singletonCImpl.notificationIconsHelperProvider.get());
    }

    @Override
    public void injectHandbookProduct(fitness.online.app.activity.main.fragment.handbook.product.HandbookProductFragment instance) {
    }

    @Override
    public void injectDietFragment(fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.TrainingDietFragment dietFragment) {
    }

    @Override
    public void injectEditCourseFragmentV2(fitness.online.app.activity.editCourse.fragment.EditCourseFragmentV2 editCourseFragmentV2) {
      editCourseFragmentV2.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.measurements.list.MeasurementsListFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.analytics.muscles.MusclesFragment instance) {
      instance.setMuscleModelViewManager(singletonCImpl.muscleModelViewManagerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.prileTec.share.selfie.ShareOptionSelfieFragment instance) {
    }

    @Override
    public void inject(fitness.online.app.activity.prileTec.share.editor.ShareEditorFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.prileTec.share.ShareOptionsFragment instance) {
      instance.setMuscleModelViewManager(singletonCImpl.muscleModelViewManagerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.prileTec.share.standard.weak.ShareOptionStandardWeakFragment instance) {
      instance.setMuscleModelViewManager(singletonCImpl.muscleModelViewManagerProvider.get());
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.prileTec.share.standard.ShareOptionStandardFragment instance) {
      instance.setMuscleModelViewManager(singletonCImpl.muscleModelViewManagerProvider.get());
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.analytics.muscles.selection.MuscleGroupSelectionBottomSheetFragment instance) {
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget.PieWidgetSettingsFragment instance) {
      instance.setPieChartWidgetPrefsStorage(new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetPrefsStorage(new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetPrefsHelper.Builder(singletonCImpl.contextProvider.get())));
      instance.setDashboardWidgetsInteractor(singletonCImpl.dashboardWidgetsInteractorProvider.get());
    }

    @Override
    public void injectGuidedLineWorkoutChartSettingsFragment(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts.GuidedLineWorkoutChartSettingsFragment instance) {
      instance.setWorkoutChartWidgetPrefsStorage(new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetPrefsStorage(new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetPrefsHelper.Builder(singletonCImpl.contextProvider.get())));
      instance.setDashboardWidgetsInteractor(singletonCImpl.dashboardWidgetsInteractorProvider.get());
    }

    @Override
    public void injectExerciseHistoryWidgetSettingsFragment(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory.ExerciseHistoryWidgetSettingsFragment instance) {
      instance.setExerciseHistoryChartWidgetPrefsStorage(new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryChartWidgetPrefsStorage(new fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryChartWidgetPrefsHelper.Builder(singletonCImpl.contextProvider.get())));
      instance.setDashboardWidgetsInteractor(singletonCImpl.dashboardWidgetsInteractorProvider.get());
      instance.setHandbookRepository(singletonCImpl.handbookRepositoryProvider.get());
      instance.setResourcesFacade(singletonCImpl.resourcesFacadeProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.recommendation.WorkoutRecommendationFragment instance) {
      instance.setTrainingAdviceRepository(singletonCImpl.trainingAdviceRepositoryProvider.get());
      instance.setDashboardWidgetsInteractor(singletonCImpl.dashboardWidgetsInteractorProvider.get());
    }

    @Override
    public void injectTrainingDashboardFragmentV2(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardFragmentV2 instance) {
      instance.delegatesProvider = new fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardDelegatesProvider(singletonCImpl.resourcesFacadeProvider.get(), singletonCImpl.muscleModelViewManagerProvider.get());
      instance.showTooltipObserver = singletonCImpl.showTooltipObserverProvider.get();
      instance.muscleModelViewManager = singletonCImpl.muscleModelViewManagerProvider.get();
      instance.errorShower = singletonCImpl.errorShowerProvider.get();
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.edit.EditDashboardFragment instance) {
      instance.setDashboardWidgetsInteractor(singletonCImpl.dashboardWidgetsInteractorProvider.get());
      instance.setHandbookRepository(singletonCImpl.handbookRepositoryProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragment instance) {
      instance.setTrainingCoursesRepository(singletonCImpl.trainingCoursesRepositoryProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.more.MoreFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.debug.DebugFragment instance) {
    }

    @Override
    public void inject(fitness.online.app.activity.debug.DebugBaseUrlFragment instance) {
    }

    @Override
    public void inject(fitness.online.app.activity.debug.DebugChartsFragment instance) {
    }

    @Override
    public void inject(fitness.online.app.activity.debug.DebugFeatureTogglesFragment instance) {
    }

    @Override
    public void inject(fitness.online.app.activity.debug.DebugHandbookAssetsFragment instance) {
      instance.setCleaner(new fitness.online.app.activity.debug.DebugHandbookAssetsCleaner(singletonCImpl.contextProvider.get()));
    }

    @Override
    public void inject(fitness.online.app.activity.debug.analytics.DebugAnalyticsModelFragment instance) {
      instance.setViewManager(singletonCImpl.muscleModelViewManagerProvider.get());
      instance.setMuscleInteractor(new fitness.online.app.activity.debug.analytics.DebugMuscleInteractor(singletonCImpl.muscleRepositoryProvider.get(), singletonCImpl.muscleActivityColorMapperProvider.get()));
    }

    @Override
    public void inject(fitness.online.app.activity.debug.DebugInlineVideoFragment instance) {
      instance.setHandbookRepository(singletonCImpl.handbookRepositoryProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.debug.DebugVideoCompressFragment instance) {
      instance.setMediaFileRepository(singletonCImpl.mediaFileRepositoryProvider.get());
      instance.setFileSizeResolver(singletonCImpl.uriSizeResolverProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.debug.DebugVideoPlayerFragment instance) {
      instance.setHandbookRepository(singletonCImpl.handbookRepositoryProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.more.settings.SettingsFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundFragment instance) {
      instance.setTimerSoundHelper(singletonCImpl.timerSoundHelperProvider.get());
    }

    @Override
    public void injectExerciseHistoryFragment(fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragment instance) {
      instance.setExerciseHistoryInteractor(singletonCImpl.exerciseHistoryInteractorProvider.get());
      instance.setTrainingDayExercisesRepository(singletonCImpl.trainingDayExercisesRepositoryProvider.get());
      instance.setHandbookRepository(singletonCImpl.handbookRepositoryProvider.get());
      instance.setHandbookExerciseHistoryUiMapper(singletonCImpl.handbookExerciseHistoryUiMapperProvider.get());
      instance.setHandbookMediaCacheRepository(singletonCImpl.handbookMediaCacheRepositoryProvider.get());
      instance.setSubscriptionHelperFacade(singletonCImpl.subscriptionHelperFacadeProvider.get());
      instance.setResourcesFacade(singletonCImpl.resourcesFacadeProvider.get());
      instance.setTrainingCoursesRepository(singletonCImpl.trainingCoursesRepositoryProvider.get());
      instance.setActiveTrainingDayExerciseInteractor(singletonCImpl.activeTrainingDayExerciseInteractorProvider.get());
      instance.setStartTrainingInteractor(new fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.StartTrainingInteractor(singletonCImpl.appContextHolderProvider.get(), singletonCImpl.activeUserVacationRepositoryProvider.get(), singletonCImpl.prileTecRepositoryProvider.get(), singletonCImpl.clockProvider.get()));
      instance.setWorkoutSessionTimerFacade(singletonCImpl.workoutSessionTimerFacadeProvider.get());
      instance.setWorkoutSessionTimerWorkerLauncher(singletonCImpl.workoutSessionTimerWorkerLauncherProvider.get());
      instance.setExerciseTimerFacade(singletonCImpl.exerciseTimerFacadeProvider.get());
    }

    @Override
    public void injectSelectCourseHandbookItemFragment(fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment.SelectCourseHandbookItemFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
      instance.setFragmentBehaviourFactory(singletonCImpl.selectCourseHandbookItemFragmentBehaviourFactoryProvider.get());
    }

    @Override
    public void injectSelectTemplateFragment(fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
      instance.setGlobalSettingsRepository(singletonCImpl.globalSettingsRepositoryProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.units.SettingsUnitsFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.user.UserFragment instance) {
      instance.setUsersRepository(singletonCImpl.usersRepositoryProvider.get());
      instance.setActiveUserRepository(singletonCImpl.activeUserRepositoryProvider.get());
      instance.setUserNameFormatter(singletonCImpl.userNameFormatterProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.main.fragment.user.page.block_flags.UserBlockFlagsFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void injectFragment(fitness.online.app.activity.onboarding.AfterAuthOnboardingFragment instance) {
    }

    @Override
    public void injectOnboardingFragment(fitness.online.app.activity.onboarding.OnboardingFragment instance) {
      instance.setOnboardingWizardFactory(singletonCImpl.onboardingWizardFactoryProvider.get());
    }

    @Override
    public void injectFragment(fitness.online.app.activity.onboarding.health.OnboardingHealthFragment instance) {
      instance.setProvider(singletonCImpl.googleHealthProviderProvider.get());
      instance.setPermissionsHandler(singletonCImpl.googleHealthPermissionsHandlerProvider.get());
    }

    @Override
    public void injectFragment(fitness.online.app.activity.onboarding.health.warn.OnboardingHealthWarnFragment instance) {
      instance.setProvider(singletonCImpl.googleHealthProviderProvider.get());
      instance.setPermissionsHandler(singletonCImpl.googleHealthPermissionsHandlerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.activity.prileTec.result.PrileTecFragment instance) {
      instance.setMuscleModelViewManager(singletonCImpl.muscleModelViewManagerProvider.get());
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
      instance.setUnitsFormatter(singletonCImpl.measurementUnitsFormatterProvider.get());
      instance.setLocaleHelper(singletonCImpl.localeHelperProvider.get());
    }

    @Override
    public void injectFragment(fitness.online.app.activity.selectorParameters.fragment.SelectorBodyParametersFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void injectSelectorSexFragment(fitness.online.app.activity.selectorSex.fragment.SelectorSexFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void injectSubscriptionFragment(fitness.online.app.activity.subscription.fragment.SubscriptionFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void injectBenefitDetailsPageFragment(fitness.online.app.activity.subscription.fragment.bottomsheet.BenefitDetailsPageFragment instance) {
    }

    @Override
    public void injectAddPaymentMethodFragment(fitness.online.app.activity.main.fragment.addPaymentMethod.AddPaymentMethodFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void injectAddInvoiceCustomTabFragment(fitness.online.app.activity.main.fragment.addInvoice.page.custom.AddInvoiceCustomTabFragment instance) {
      instance.setLocaleHelper(singletonCImpl.localeHelperProvider.get());
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void injectAddInvoiceParentFragment(fitness.online.app.activity.main.fragment.addInvoice.AddInvoiceParentFragment instance) {
    }

    @Override
    public void injectTrainerInvoiceListFragment(fitness.online.app.activity.main.fragment.invoices.TrainerInvoiceListFragment instance) {
      instance.setPriceFormatterWithLocale(singletonCImpl.priceFormatterWithLocaleProvider.get());
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void injectAddServiceFragment(fitness.online.app.activity.main.fragment.addService.AddServiceFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void injectTrainerClientsFragment(fitness.online.app.feature.trainer.clients.ui.TrainerClientsFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void injectAboutAppFragment(fitness.online.app.activity.tutorial.AboutAppFragment instance) {
    }

    @Override
    public void injectTrainingFragment(fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragment instance) {
      instance.setActiveCourseRepository(singletonCImpl.activeCourseRepositoryProvider.get());
      instance.setCoursesRepository(singletonCImpl.trainingCoursesRepositoryProvider.get());
      instance.setActiveUserRepository(singletonCImpl.activeUserRepositoryProvider.get());
      instance.setUsersRepository(singletonCImpl.usersRepositoryProvider.get());
      instance.setUserNameFormatter(singletonCImpl.userNameFormatterProvider.get());
      instance.setCoursesUiMapper(singletonCImpl.myTrainingCoursesUiMapperProvider.get());
    }

    @Override
    public void injectDaysFragment(fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragment instance) {
      instance.setTrainingDaysRepository(singletonCImpl.trainingDaysRepositoryProvider.get());
      instance.setTrainingCoursesRepository(singletonCImpl.trainingCoursesRepositoryProvider.get());
      instance.setAccessInteractor(singletonCImpl.trainingDayAccessInteractorProvider.get());
      instance.setUiMapper(singletonCImpl.trainingDaysUiMapperProvider.get());
      instance.setUnlockTimer(singletonCImpl.trainingDaysUnlockTimerProvider.get());
      instance.setSubscriptionHelper(singletonCImpl.subscriptionHelperFacadeProvider.get());
      instance.setWorkoutSessionTimerFacade(singletonCImpl.workoutSessionTimerFacadeProvider.get());
      instance.setCoursesUiMapper(singletonCImpl.myTrainingCoursesUiMapperProvider.get());
    }

    @Override
    public void injectCourseHistoryFragment(fitness.online.app.activity.main.fragment.trainings.exercises.CourseHistoryFragment instance) {
      instance.setInteractor(new fitness.online.app.activity.main.fragment.trainings.exercises.CourseHistoryInteractor(singletonCImpl.trainingDaysRepositoryProvider.get(), singletonCImpl.trainingDayExercisesRepositoryProvider.get(), singletonCImpl.exerciseCompletedSetsRepositoryProvider.get(), singletonCImpl.handbookRepositoryProvider.get(), singletonCImpl.prileTecRepositoryProvider.get()));
    }

    @Override
    public void injectDayExercisesFragment(fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment instance) {
      instance.setInteractor(singletonCImpl.dayExercisesInteractorProvider.get());
      instance.setTrainingDaysRepository(singletonCImpl.trainingDaysRepositoryProvider.get());
      instance.setTrainingDayExercisesRepository(singletonCImpl.trainingDayExercisesRepositoryProvider.get());
      instance.setHandbookRepository(singletonCImpl.handbookRepositoryProvider.get());
      instance.setTrainingCoursesRepository(singletonCImpl.trainingCoursesRepositoryProvider.get());
      instance.setStrategyFactory(new fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesStrategyFactory(new fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DefaultDayExercisesDataStrategy(singletonCImpl.trainingDaysRepositoryProvider.get(), singletonCImpl.dayExercisesInteractorProvider.get()), new fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DefaultDayExercisesEditStrategy(singletonCImpl.trainingDaysRepositoryProvider.get()), new fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DeferredDayExercisesEditStrategy()));
      instance.setUiMapper(new fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesUiMapper(singletonCImpl.resourcesFacadeProvider.get()));
    }

    @Override
    public void injectTrainingSportFoodFragment(fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.TrainingSportFoodFragment instance) {
      instance.setCourseSportFoodRepository(singletonCImpl.courseSportFoodRepositoryProvider.get());
      instance.setResourcesFacade(singletonCImpl.resourcesFacadeProvider.get());
      instance.setActiveCourseRepository(singletonCImpl.activeCourseRepositoryProvider.get());
      instance.setActiveCourseInteractor(singletonCImpl.activeCourseInteractorProvider.get());
      instance.setSubscriptionHelperFacade(singletonCImpl.subscriptionHelperFacadeProvider.get());
      instance.setHandbookRepository(singletonCImpl.handbookRepositoryProvider.get());
      instance.setCoursesByTrainerInteractor(singletonCImpl.coursesByTrainerInteractorProvider.get());
    }

    @Override
    public void injectPharmacyFragment(fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragment instance) {
      instance.setCoursePharmacyRepository(singletonCImpl.coursePharmacyRepositoryProvider.get());
      instance.setHandbookRepository(singletonCImpl.handbookRepositoryProvider.get());
      instance.setTrainingCoursesRepository(singletonCImpl.trainingCoursesRepositoryProvider.get());
      instance.setSubscriptionHelperFacade(singletonCImpl.subscriptionHelperFacadeProvider.get());
    }

    @Override
    public void injectMyTrainingCoursesFragment(fitness.online.app.activity.zenviLio.MyTrainingCoursesFragment instance) {
      instance.setNetworkConnectionObserver(singletonCImpl.networkConnectionObserverProvider.get());
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void injectFragment(fitness.online.app.chat.ui.channel.ChannelFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.chat.ui.chatlist.ChatListFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.chat.ui.messages.ChatMessagesFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
      instance.setSupportBotUserIdProvider(singletonCImpl.supportBotUserIdProviderProvider.get());
    }

    @Override
    public void injectHandbookProductCaloriesList(fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListFragment instance) {
      instance.setSearchHighlighter(singletonCImpl.searchHighlighterProvider.get());
    }

    @Override
    public void injectHandbookProductFilter(fitness.online.app.feature.handbook.ui.calories.filter.HandbookProductFilterFragment instance) {
    }

    @Override
    public void inject(fitness.online.app.feature.handbook.ui.category.HandbookRootFragment instance) {
    }

    @Override
    public void inject(fitness.online.app.feature.handbook.ui.exercises.details.HandbookExerciseDetailsRootFragment instance) {
      instance.setActiveUserRepository(singletonCImpl.activeUserRepositoryProvider.get());
    }

    @Override
    public void inject(fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.HandbookExerciseHistoryFragment instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet.HistoryDayDetailsBottomSheet instance) {
      instance.setErrorShower(singletonCImpl.errorShowerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.HandbookExerciseMuscleFragment instance) {
      instance.setMuscleModelViewManager(singletonCImpl.muscleModelViewManagerProvider.get());
    }

    @Override
    public void inject(fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.HandbookExerciseOverviewFragment instance) {
    }

    @Override
    public void inject(fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListFragment instance) {
      instance.setSearchHighlighter(singletonCImpl.searchHighlighterProvider.get());
    }

    @Override
    public void inject(fitness.online.app.feature.handbook.ui.fag.details.HandbookFaqDetailsFragment instance) {
    }

    @Override
    public void inject(fitness.online.app.feature.handbook.ui.fag.list.HandbookFagListFragment instance) {
    }

    @Override
    public void inject(fitness.online.app.feature.handbook.ui.pharmacy.details.HandbookPharmacyDetailsFragment instance) {
    }

    @Override
    public void injectHandbookPharmacyList(fitness.online.app.feature.handbook.ui.pharmacy.list.HandbookPharmacyListFragment instance) {
      instance.setSearchHighlighter(singletonCImpl.searchHighlighterProvider.get());
    }

    @Override
    public void injectSportFoodDetails(fitness.online.app.feature.handbook.ui.sportFood.details.HandbookSportFoodDetailsFragment instance) {
    }

    @Override
    public void injectSportFoodList(fitness.online.app.feature.handbook.ui.sportFood.list.HandbookSportFoodListFragment instance) {
      instance.setSearchHighlighter(singletonCImpl.searchHighlighterProvider.get());
    }
  }
}
