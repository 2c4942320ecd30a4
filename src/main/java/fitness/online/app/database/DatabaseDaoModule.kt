/*
 * Supplies the app's authenticated database and each of its DAOs as plain factory functions in a
 * singleton object. Only provideAppAuthDatabase builds anything: it calls
 * AppAuthDatabase.createInstance with the context and a Gson from DatabaseGsonFactory. Every other
 * function takes that database as its argument and returns either one of its DAO properties or the
 * database itself typed as AuthDatabase. A caller must therefore obtain the database first and
 * pass the same one into each provider to keep all DAOs on one database. The object holds no state
 * of its own.
 */
package fitness.online.app.database

import android.content.Context
import fitness.online.app.database.core.AppAuthDatabase
import fitness.online.app.database.core.AuthDatabase
import fitness.online.app.database.core.DatabaseGsonFactory
import fitness.online.app.database.data.analytics.MusclesAnalyticsGroupDao
import fitness.online.app.database.data.billing.BillingDao
import fitness.online.app.database.data.chat.ChatListDao
import fitness.online.app.database.data.chat.ChatListServerStateDao
import fitness.online.app.database.data.chat.ChatMessageDao
import fitness.online.app.database.data.chat.ChatUnreadDao
import fitness.online.app.database.data.common.geo.cities.CityDao
import fitness.online.app.database.data.common.geo.countries.CountryDao
import fitness.online.app.database.data.community.CommunityFeedOrderDao
import fitness.online.app.database.data.diet.DietDao
import fitness.online.app.database.data.exercise.FavoriteExerciseDao
import fitness.online.app.database.data.invoice.ServiceInvoicesDao
import fitness.online.app.database.data.issues.IssuesCategoryDao
import fitness.online.app.database.data.measurement.MeasurementDao
import fitness.online.app.database.data.media.MediaAssetDao
import fitness.online.app.database.data.post.PostDao
import fitness.online.app.database.data.post.comment.CommentDao
import fitness.online.app.database.data.post.postnewcomments.PostNewCommentsFlagDao
import fitness.online.app.database.data.post.reaction.PostReactionDao
import fitness.online.app.database.data.trainer.clients.TrainerClientFilterMappingDao
import fitness.online.app.database.data.trainer.clients.TrainerClientRemoteKeyDao
import fitness.online.app.database.data.trainer.feedback.TrainerFeedbackDao
import fitness.online.app.database.data.trainer.list.CommunityTrainersDao
import fitness.online.app.database.data.trainer.service.TrainerServiceDao
import fitness.online.app.database.data.trainer.specialization.TrainerSpecializationDao
import fitness.online.app.database.data.training.advice.TrainingAdviceDao
import fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsDao
import fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsPagingDao
import fitness.online.app.database.data.training.completedSets.dao.PendingExerciseCompletedSetsDao
import fitness.online.app.database.data.training.course.TrainingCourseDao
import fitness.online.app.database.data.training.day.TrainingDayDao
import fitness.online.app.database.data.training.exercise.dao.ExerciseAltRecommendationsDao
import fitness.online.app.database.data.training.exercise.dao.TrainingDayExercisesDao
import fitness.online.app.database.data.training.fit.TrainingFitPointDao
import fitness.online.app.database.data.training.pharmacy.CoursePharmacyDao
import fitness.online.app.database.data.training.result.WorkoutResultDao
import fitness.online.app.database.data.training.result.pending.PendingWorkoutResultDao
import fitness.online.app.database.data.training.sportFood.CourseSportFoodDao
import fitness.online.app.database.data.training.template.TrainingTemplateDao
import fitness.online.app.database.data.upload.PhotoUploadDao
import fitness.online.app.database.data.user.blacklist.BlockedUsersDao
import fitness.online.app.database.data.user.client.dao.UserClientsDao
import fitness.online.app.database.data.user.client.dao.UserSubscriptionsDao
import fitness.online.app.database.data.user.core.dao.UsersCommonDetailsDao
import fitness.online.app.database.data.user.core.dao.UsersCoreDao
import fitness.online.app.database.data.user.payment.PaymentMethodDao
import fitness.online.app.database.data.user.trainer.dao.UserTrainersDao
import fitness.online.app.database.data.userstats.UserWorkoutStatisticDao

/**
 * Provides the database and its DAO objects.
 */
object DatabaseDaoModule {

    // Database
    fun provideAppAuthDatabase(context: Context): AppAuthDatabase {
        // Nothing here caches the result, and each call invokes createInstance again with another
        // DatabaseGsonFactory.create() call. Whether callers share one database therefore depends
        // on createInstance or on the caller keeping the returned instance.
        return AppAuthDatabase.createInstance(context, DatabaseGsonFactory.create())
    }

    fun provideAltRecommendationDao(appAuthDatabase: AppAuthDatabase): ExerciseAltRecommendationsDao {
        // The function name is singular, while the returned type and the
        // exerciseAltRecommendationsDao property are plural.
        return appAuthDatabase.exerciseAltRecommendationsDao
    }

    fun provideAuthDatabase(appAuthDatabase: AppAuthDatabase): AuthDatabase {
        // Returns the very object it receives, only widened to AuthDatabase, which compiles
        // because AppAuthDatabase is an AuthDatabase. Code that needs only that type can depend on
        // it instead of on AppAuthDatabase.
        return appAuthDatabase
    }

    fun provideBillingDao(appAuthDatabase: AppAuthDatabase): BillingDao {
        return appAuthDatabase.billingDao
    }

    fun provideBlacklistDao(appAuthDatabase: AppAuthDatabase): BlockedUsersDao {
        // The function is named for a blacklist, while the type and property it returns are
        // BlockedUsersDao and blockedUsersDao.
        return appAuthDatabase.blockedUsersDao
    }

    fun provideChatListDao(appAuthDatabase: AppAuthDatabase): ChatListDao {
        // First of four chat providers: the chat list, its server state, messages and unread data
        // each come from their own property of the same database.
        return appAuthDatabase.chatListDao
    }

    fun provideChatListServerStateDao(appAuthDatabase: AppAuthDatabase): ChatListServerStateDao {
        return appAuthDatabase.chatListServerStateDao
    }

    fun provideChatMessageDao(appAuthDatabase: AppAuthDatabase): ChatMessageDao {
        return appAuthDatabase.chatMessageDao
    }

    fun provideChatUnreadDao(appAuthDatabase: AppAuthDatabase): ChatUnreadDao {
        return appAuthDatabase.chatUnreadDao
    }

    fun provideCityDao(appAuthDatabase: AppAuthDatabase): CityDao {
        return appAuthDatabase.cityDao
    }

    fun provideClientsDao(appAuthDatabase: AppAuthDatabase): UserClientsDao {
        // Returns UserClientsDao from the clientsDao property; the function and property names
        // drop the User prefix of the type.
        return appAuthDatabase.clientsDao
    }

    fun provideCommentDao(appAuthDatabase: AppAuthDatabase): CommentDao {
        return appAuthDatabase.commentDao
    }

    fun provideCommunityFeedOrderDao(appAuthDatabase: AppAuthDatabase): CommunityFeedOrderDao {
        return appAuthDatabase.communityFeedOrderDao
    }

    fun provideCommunityTrainersDao(appAuthDatabase: AppAuthDatabase): CommunityTrainersDao {
        return appAuthDatabase.communityTrainersDao
    }

    fun provideCountryDao(appAuthDatabase: AppAuthDatabase): CountryDao {
        return appAuthDatabase.countryDao
    }

    fun provideCourseSportFoodDao(appAuthDatabase: AppAuthDatabase): CourseSportFoodDao {
        // The property is sportFoodDao, without the Course prefix that the type and the function
        // name carry.
        return appAuthDatabase.sportFoodDao
    }

    fun provideDietDao(appAuthDatabase: AppAuthDatabase): DietDao {
        return appAuthDatabase.dietDao
    }

    fun provideFavoriteExerciseDao(appAuthDatabase: AppAuthDatabase): FavoriteExerciseDao {
        return appAuthDatabase.favoriteExerciseDao
    }

    fun provideInvoicesDao(appAuthDatabase: AppAuthDatabase): ServiceInvoicesDao {
        // The invoicesDao property yields the ServiceInvoicesDao type.
        return appAuthDatabase.invoicesDao
    }

    fun provideIssuesCategoryDao(appAuthDatabase: AppAuthDatabase): IssuesCategoryDao {
        return appAuthDatabase.issuesCategoryDao
    }

    fun provideMeasurementDao(appAuthDatabase: AppAuthDatabase): MeasurementDao {
        return appAuthDatabase.measurementDao
    }

    fun provideMediaAssetsDao(appAuthDatabase: AppAuthDatabase): MediaAssetDao {
        // The function and property say mediaAssets in the plural, while the type is
        // MediaAssetDao.
        return appAuthDatabase.mediaAssetsDao
    }

    fun provideMusclesAnalyticsValueDao(appAuthDatabase: AppAuthDatabase): MusclesAnalyticsGroupDao {
        // The function name and property say MusclesAnalyticsValue, but the returned type is
        // MusclesAnalyticsGroupDao.
        return appAuthDatabase.musclesAnalyticsValueDao
    }

    fun providePaymentMethodDao(appAuthDatabase: AppAuthDatabase): PaymentMethodDao {
        return appAuthDatabase.paymentMethodDao
    }

    fun providePendingSetsDao(appAuthDatabase: AppAuthDatabase): PendingExerciseCompletedSetsDao {
        // First of three completed-set DAOs, each from its own property. Pending sets come from
        // pendingCompletedSetsDao, and the regular and paging variants come from completedSetsDao
        // and completedSetsPagingDao further down.
        return appAuthDatabase.pendingCompletedSetsDao
    }

    fun providePendingPrileTecDao(appAuthDatabase: AppAuthDatabase): PendingWorkoutResultDao {
        // The name providePendingPrileTecDao does not match its result, which is
        // PendingWorkoutResultDao read from pendingWorkoutResultDao. Search by the type to find
        // this provider; its non-pending counterpart is provideWorkoutResultDao.
        return appAuthDatabase.pendingWorkoutResultDao
    }

    fun providePharmacyDao(appAuthDatabase: AppAuthDatabase): CoursePharmacyDao {
        // The pharmacyDao property yields CoursePharmacyDao.
        return appAuthDatabase.pharmacyDao
    }

    fun providePhotoUploadDao(appAuthDatabase: AppAuthDatabase): PhotoUploadDao {
        return appAuthDatabase.photoUploadDao
    }

    fun providePostDao(appAuthDatabase: AppAuthDatabase): PostDao {
        return appAuthDatabase.postDao
    }

    fun providePostNewCommentsFlagDao(appAuthDatabase: AppAuthDatabase): PostNewCommentsFlagDao {
        // Post data is split over several DAOs: posts, new-comment flags, reactions and comments,
        // each read from its own property.
        return appAuthDatabase.postNewCommentsFlagDao
    }

    fun providePostReactionDao(appAuthDatabase: AppAuthDatabase): PostReactionDao {
        return appAuthDatabase.postReactionDao
    }

    fun provideSetsDao(appAuthDatabase: AppAuthDatabase): ExerciseCompletedSetsDao {
        // Returns ExerciseCompletedSetsDao from completedSetsDao; the function name shortens this
        // to Sets.
        return appAuthDatabase.completedSetsDao
    }

    fun provideSetsPagingDao(appAuthDatabase: AppAuthDatabase): ExerciseCompletedSetsPagingDao {
        // The paging variant is a separate type read from its own property, not derived from
        // completedSetsDao.
        return appAuthDatabase.completedSetsPagingDao
    }

    fun provideSubscriptionsDao(appAuthDatabase: AppAuthDatabase): UserSubscriptionsDao {
        return appAuthDatabase.subscriptionsDao
    }

    fun provideTrainerClientFilterMappingDao(
        appAuthDatabase: AppAuthDatabase
    ): TrainerClientFilterMappingDao {
        // Trainer-client filter mappings and the trainer-client remote keys below come from two
        // separate properties and types.
        return appAuthDatabase.trainerClientFilterMappingDao
    }

    fun provideTrainerClientRemoteKeyDao(appAuthDatabase: AppAuthDatabase): TrainerClientRemoteKeyDao {
        return appAuthDatabase.trainerClientRemoteKeyDao
    }

    fun provideTrainerFeedbackDao(appAuthDatabase: AppAuthDatabase): TrainerFeedbackDao {
        return appAuthDatabase.trainerFeedbackDao
    }

    fun provideTrainerServiceDao(appAuthDatabase: AppAuthDatabase): TrainerServiceDao {
        return appAuthDatabase.trainerServiceDao
    }

    fun provideTrainerSpecializationDao(appAuthDatabase: AppAuthDatabase): TrainerSpecializationDao {
        return appAuthDatabase.trainerSpecializationDao
    }

    fun provideTrainersDao(appAuthDatabase: AppAuthDatabase): UserTrainersDao {
        // Returns UserTrainersDao from the trainersDao property, without the User prefix.
        return appAuthDatabase.trainersDao
    }

    fun provideTrainingAdviceDao(appAuthDatabase: AppAuthDatabase): TrainingAdviceDao {
        return appAuthDatabase.trainingAdviceDao
    }

    fun provideTrainingCourseDao(appAuthDatabase: AppAuthDatabase): TrainingCourseDao {
        return appAuthDatabase.trainingCourseDao
    }

    fun provideTrainingDayExercisesDao(appAuthDatabase: AppAuthDatabase): TrainingDayExercisesDao {
        return appAuthDatabase.trainingDayExercisesDao
    }

    fun provideTrainingDaysDao(appAuthDatabase: AppAuthDatabase): TrainingDayDao {
        // The function and property names are plural, trainingDays, while the type is
        // TrainingDayDao.
        return appAuthDatabase.trainingDaysDao
    }

    fun provideTrainingFitPointDao(appAuthDatabase: AppAuthDatabase): TrainingFitPointDao {
        return appAuthDatabase.trainingFitPointDao
    }

    fun provideTrainingTemplateDao(appAuthDatabase: AppAuthDatabase): TrainingTemplateDao {
        return appAuthDatabase.trainingTemplateDao
    }

    fun provideUserWorkoutStatisticDao(appAuthDatabase: AppAuthDatabase): UserWorkoutStatisticDao {
        return appAuthDatabase.userWorkoutStatisticDao
    }

    fun provideUsersDao(appAuthDatabase: AppAuthDatabase): UsersCoreDao {
        // The usersDao property yields UsersCoreDao, not a general users DAO type.
        return appAuthDatabase.usersDao
    }

    fun provideUsersDetailsDao(appAuthDatabase: AppAuthDatabase): UsersCommonDetailsDao {
        // The usersDetailsDao property yields UsersCommonDetailsDao.
        return appAuthDatabase.usersDetailsDao
    }

    fun provideWorkoutResultDao(appAuthDatabase: AppAuthDatabase): WorkoutResultDao {
        // Counterpart of the pending workout result DAO, read from workoutResultDao.
        return appAuthDatabase.workoutResultDao
    }
}
