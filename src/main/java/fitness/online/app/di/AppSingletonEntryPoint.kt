/*
 * Gives code that Hilt cannot inject directly a way to pull app-wide dependencies out of the
 * singleton component. A caller gets an implementation with EntryPoints.get(applicationContext,
 * AppSingletonEntryPoint::class.java) and then calls the accessor it needs; Hilt generates that
 * implementation on SingletonComponent at compile time. Each accessor takes no arguments and
 * returns whatever the component binds for its return type, so every listed type needs a binding
 * installed in SingletonComponent or the build fails. Whether repeated calls return the same
 * object depends on how each binding is scoped, not on this interface.
 */
package fitness.online.app.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fitness.online.app.NetworkConnectionPendingAction
import fitness.online.app.activity.main.fragment.more.AuthLogoutInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data.DietRepository
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data.CoursePharmacyRepository
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data.CourseSportFoodRepository
import fitness.online.app.activity.main.sync.HandbookSynchronizer
import fitness.online.app.activity.main.sync.UserFavoriteExercisesSynchronizer
import fitness.online.app.api.PhoneAppHeadersStorage
import fitness.online.app.common.navigation.Router
import fitness.online.app.config.feature_toggles.remote_config.firebase.FirebaseRemoteConfigFacade
import fitness.online.app.config.feature_toggles.toggles.remote.AppReviewDebugShortIntervalsFeatureToggle
import fitness.online.app.core.auth.UserForceSignOutHandler
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage
import fitness.online.app.core.network.internal.client.auth.UserForceSignOutAuthenticator
import fitness.online.app.core.network.legacy.assets.AssetsApi
import fitness.online.app.core.network.legacy.subscriptions.SubscriptionsApi
import fitness.online.app.data.local.BillingDataSource
import fitness.online.app.data.local.SettingsStorage
import fitness.online.app.data.local.invoices.ServiceInvoicesRepository
import fitness.online.app.data.local.widget.DashboardWidgetsInteractor
import fitness.online.app.data.remote.v2.UserUpdateRepository
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.active_user.ActiveUserRepositoryJava
import fitness.online.app.data.repository.blocked_users.BlockedUsersRepository
import fitness.online.app.data.repository.users.UserTypeMapper
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.data.repository.users.UsersRepositoryJava
import fitness.online.app.feature.community.data.CommunityFeedRepositoryJava
import fitness.online.app.feature.geo.data.GeoRepositoryJava
import fitness.online.app.feature.handbook.data.HandbookRepositoryJava
import fitness.online.app.feature.handbook.domain.HandbookMediaCacheRepository
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.issues.data.IssueRepositoryJava
import fitness.online.app.feature.likes.data.PostReactionsRepositoryJava
import fitness.online.app.feature.payment.data.TrainerPaymentMethodRepositoryJava
import fitness.online.app.feature.trainer.feedback.data.TrainerFeedbackRepositoryJava
import fitness.online.app.feature.trainer.list.data.CommunityTrainersRepositoryJava
import fitness.online.app.feature.trainer.service.data.TrainerServiceRepositoryJava
import fitness.online.app.feature.trainer.specialization.data.TrainerSpecializationRepositoryJava
import fitness.online.app.feature.upload.data.PhotoUploadRepository
import fitness.online.app.feature.upload.data.PhotoUploadRepositoryJava
import fitness.online.app.fit.data.training.TrainingFitRepository
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionStateMachine
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler
import fitness.online.app.model.api.GlobalSettingsRepository
import fitness.online.app.model.api.trainer.TrainersApi
import fitness.online.app.model.api.UserAvatarApi
import fitness.online.app.model.api.UsersRxApi
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
import fitness.online.app.model.api.courses.ExerciseCompletedSetsWithSyncRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.model.api.feed.CommentsRepository
import fitness.online.app.model.api.feed.PostRepository
import fitness.online.app.model.api.template.TrainingTemplatesRepository
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseInteractor
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseStorage
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository
import fitness.online.app.util.MediaFileRepository
import fitness.online.app.util.PhoneAppContextHolder
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.DispatcherProvider
import fitness.online.app.util.crashlytics.CrashlyticsFacade
import fitness.online.app.util.currency.CurrenciesRepository
import fitness.online.app.util.deeplink.DeepLinkHandler
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.globalTrainingTimer.FinishTrainingInteractor
import fitness.online.app.util.globalTrainingTimer.worker.WorkoutSessionTimerWorkerLauncher
import fitness.online.app.util.iconNotifications.NotificationCountersRepository
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.markdown.MarkdownFormatter
import fitness.online.app.util.media.MediaOkHttpClient
import fitness.online.app.util.timerSound.TimerSoundHelper
import fitness.online.app.util.trainingTimer.ExerciseTimerDataRepository
import fitness.online.app.util.trainingTimer.ExerciseTimerStorage
import fitness.online.app.util.units.MeasurementUnitsFormatter
import fitness.online.app.util.units.UserMeasurementUnitsRepository
import fitness.online.app.util.units.UserMeasurementUnitsStorage
import fitness.online.app.util.user.UserNameFormatter
import fitness.online.app.util.vico.DurationFormat
import okhttp3.OkHttpClient

/**
 * Dagger matches each accessor by its return type and qualifiers alone; the method name plays no
 * part, so names such as activeBaseUrlRepository, deprecatedTrainersApi or signOutObserver may
 * differ from the type they return, and renaming one only affects its callers, while changing a
 * return type changes which binding is looked up.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppSingletonEntryPoint {
    /**
     * Fetching the entry point builds nothing; a binding is created only when its accessor or some
     * injection site first asks for it, scoped bindings are then reused, and unscoped ones are
     * created anew on every call.
     */
    fun router(): Router
    fun appContextHolder(): PhoneAppContextHolder
    fun subscriptionsApi(): SubscriptionsApi
    fun serviceInvoicesRepository(): ServiceInvoicesRepository
    fun activeBaseUrlRepository(): ActiveAppBaseUrlStorage
    fun deprecatedTrainersApi(): TrainersApi
    fun activeCourseRepository(): ActiveCourseRepository
    fun errorShower(): ErrorShower
    fun currenciesRepository(): CurrenciesRepository
    fun appHeadersStorage(): PhoneAppHeadersStorage
    fun activeUserRepository(): ActiveUserRepository
    fun trainingFitRepository(): TrainingFitRepository
    /**
     * The fully qualified return type stands in for an import and resolves by type exactly as the
     * imported ones do; the same holds for the other inline-qualified accessors below.
     */
    fun gattDeviceManager(): fitness.online.app.fit.band.device.GattDeviceManager
    fun exerciseTimerDataRepository(): ExerciseTimerDataRepository
    fun exerciseTimerStorage(): ExerciseTimerStorage
    fun measurementFormatter(): MeasurementUnitsFormatter
    fun measurementsRemoteDataSource(): fitness.online.app.measurement.data.MeasurementsRemoteDataSource
    fun userNameFormatter(): UserNameFormatter
    fun globalTrainingWorkerLauncher(): WorkoutSessionTimerWorkerLauncher
    fun userMeasurementUnitsRepository(): UserMeasurementUnitsRepository
    fun measurementsChartCase(): fitness.online.app.data.domain.chart.MeasurementsChartCase
    fun userMeasurementUnitsStorage(): UserMeasurementUnitsStorage
    fun handbookMediaCacheRepository(): HandbookMediaCacheRepository
    fun usersRepository(): UsersRepository
    fun usersRxApi(): UsersRxApi

    fun financesRxApi(): fitness.online.app.model.api.FinancesRxApi
    fun googleHealthPermissionsHandler(): GoogleHealthPermissionsHandler
    /**
     * Resolves to the same binding that GoogleHealthModule feeds into the permissions handler;
     * whether it is the same object depends on how that binding is scoped.
     */
    fun googleHealthPermissionStateMachine(): GoogleHealthPermissionStateMachine

    fun coursesRepository(): TrainingCoursesRepository
    fun postsRepository(): PostRepository
    fun remoteFirebaseConfig(): FirebaseRemoteConfigFacade
    fun settingsStorage(): SettingsStorage
    fun timerSoundHelper(): TimerSoundHelper
    fun resourcesFacade(): ResourcesFacade
    fun appReviewDebugShortIntervalsFeatureToggle(): AppReviewDebugShortIntervalsFeatureToggle
    fun notificationCountersRepository(): NotificationCountersRepository
    /**
     * The Java-suffixed repositories are distinct types with their own bindings, separate from
     * their non-Java counterparts such as activeUserRepository, so fetching one does not give you
     * the other.
     */
    fun activeUserRepositoryJava(): ActiveUserRepositoryJava
    fun networkConnectionObserver(): NetworkConnectionObserver
    fun deepLinkHandler(): DeepLinkHandler
    fun durationFormat(): DurationFormat
    fun trainingDaysRepository(): TrainingDaysRepository
    fun assetsApi(): AssetsApi
    fun markdownFormatter(): MarkdownFormatter
    fun dashboardWidgetsInteractor(): DashboardWidgetsInteractor
    fun userUpdateRepository(): UserUpdateRepository
    fun finishTrainingInteractor(): FinishTrainingInteractor
    /**
     * This and the WithSync variant below are separate types, each resolved from its own binding.
     */
    fun completedSetsRepository(): ExerciseCompletedSetsRepository
    fun completedSetsWithSyncRepository(): ExerciseCompletedSetsWithSyncRepository
    fun trainingTemplatesRepository(): TrainingTemplatesRepository
    fun crashlyticsFacade(): CrashlyticsFacade
    fun globalSettingsRepository(): GlobalSettingsRepository
    fun activeTrainingDayExerciseInteractor(): ActiveTrainingDayExerciseInteractor
    fun activeTrainingDayExerciseStorage(): ActiveTrainingDayExerciseStorage
    fun trainingDayExercisesRepository(): TrainingDayExercisesRepository
    fun userAvatarApi(): UserAvatarApi
    fun billingDataSource(): BillingDataSource
    fun coursePharmacyRepository(): CoursePharmacyRepository
    fun courseSportFoodRepository(): CourseSportFoodRepository
    fun dietRepository(): DietRepository
    fun dispatchers(): DispatcherProvider
    fun photoUploadRepository(): PhotoUploadRepository
    /**
     * Resolves to the same AppIoScope binding that MuscleAnalyticsModule passes into
     * TextureBitmapCache.
     */
    fun appScope(): AppIoScope
    fun localeHelper(): LocaleHelper
    /**
     * The authenticator and the handler below are two distinct bindings, looked up by their types
     * UserForceSignOutAuthenticator and UserForceSignOutHandler.
     */
    fun signOutAuthenticator(): UserForceSignOutAuthenticator
    fun signOutObserver(): UserForceSignOutHandler
    fun mediaFileRepository(): MediaFileRepository
    fun handbookRepository(): HandbookRepository
    fun handbookSynchronizer(): HandbookSynchronizer
    fun commentsRepository(): CommentsRepository
    fun usersRepositoryJava(): UsersRepositoryJava
    /**
     * MediaOkHttpClient is its own type, so it resolves separately from the plain OkHttpClient
     * returned by okHttpClient().
     */
    fun mediaOkHttpClient(): MediaOkHttpClient
    fun issueRepositoryJava(): IssueRepositoryJava
    fun communityTrainersRepositoryJava(): CommunityTrainersRepositoryJava
    fun trainerServiceRepositoryJava(): TrainerServiceRepositoryJava
    fun handbookRepositoryJava(): HandbookRepositoryJava
    fun communityFeedRepositoryJava(): CommunityFeedRepositoryJava
    fun photoUploadRepositoryJava(): PhotoUploadRepositoryJava
    fun trainerPaymentMethodRepositoryJava(): TrainerPaymentMethodRepositoryJava
    fun trainerFeedbackRepositoryJava(): TrainerFeedbackRepositoryJava
    fun trainerSpecializationRepositoryJava(): TrainerSpecializationRepositoryJava
    fun geoRepositoryJava(): GeoRepositoryJava
    fun postReactionsRepositoryJava(): PostReactionsRepositoryJava
    fun userFavoriteExercisesSynchronizer(): UserFavoriteExercisesSynchronizer
    fun blockedUsersRepository(): BlockedUsersRepository
    fun userTypeMapper(): UserTypeMapper
    fun authLogoutInteractor(): AuthLogoutInteractor
    fun networkConnectionPendingAction(): NetworkConnectionPendingAction
    /**
     * Unqualified OkHttpClient: the component must hold exactly one binding for this type without
     * a qualifier, otherwise Dagger reports a missing or duplicate binding at compile time.
     */
    fun okHttpClient(): OkHttpClient
}
