/*
 * Declares the Room database used for a signed-in user. Room generates the subclass that supplies
 * each DAO property, and other code reaches the tables through those DAOs. The companion's
 * createInstance wires in Gson-backed type converters, the 4-to-5 migration and an IO query
 * context before building. deleteDatabase and runTransaction fulfil the AuthDatabase contract.
 * They let callers wipe the user's rows, or group several DAO calls so that they succeed or fail
 * together.
 */
package fitness.online.app.database.core

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.google.gson.Gson
import fitness.online.app.database.core.converter.AssetListConverter
import fitness.online.app.database.core.converter.TrainingDayExerciseConverter
import fitness.online.app.database.core.converter.UserExtendedDetailsEntityConverter
import fitness.online.app.database.core.migrations.Migration4To5ChatReset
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Главная БД секции для авторизованного пользователя
 */
abstract class AppAuthDatabase : RoomDatabase(), AuthDatabase {

    /**
     * Room's generated subclass implements each abstract DAO property. A new DAO added here only
     * works if the tables its queries touch belong to this database's schema, otherwise Room's
     * compiler rejects the queries.
     */
    abstract val usersDao: UsersCoreDao
    abstract val usersDetailsDao : UsersCommonDetailsDao
    abstract val trainersDao: UserTrainersDao
    abstract val clientsDao: UserClientsDao

    abstract val countryDao: CountryDao
    abstract val cityDao: CityDao
    abstract val mediaAssetsDao: MediaAssetDao

    abstract val subscriptionsDao: UserSubscriptionsDao
    abstract val paymentMethodDao: PaymentMethodDao

    abstract val blockedUsersDao: BlockedUsersDao
    abstract val trainerFeedbackDao: TrainerFeedbackDao
    abstract val trainerServiceDao: TrainerServiceDao
    abstract val trainerSpecializationDao: TrainerSpecializationDao

    abstract val invoicesDao: ServiceInvoicesDao

    abstract val chatListDao: ChatListDao
    abstract val chatListServerStateDao: ChatListServerStateDao
    abstract val chatMessageDao: ChatMessageDao
    abstract val chatUnreadDao: ChatUnreadDao

    abstract val postDao: PostDao
    abstract val postReactionDao: PostReactionDao
    abstract val commentDao: CommentDao
    abstract val favoriteExerciseDao : FavoriteExerciseDao
    abstract val completedSetsDao: ExerciseCompletedSetsDao
    abstract val completedSetsPagingDao: ExerciseCompletedSetsPagingDao
    abstract val exerciseAltRecommendationsDao: ExerciseAltRecommendationsDao
    abstract val pendingCompletedSetsDao: PendingExerciseCompletedSetsDao
    abstract val pendingWorkoutResultDao: PendingWorkoutResultDao
    abstract val workoutResultDao: WorkoutResultDao
    abstract val trainingDayExercisesDao: TrainingDayExercisesDao

    abstract val trainingFitPointDao: TrainingFitPointDao
    abstract val trainingAdviceDao: TrainingAdviceDao
    abstract val trainingCourseDao: TrainingCourseDao
    abstract val trainingDaysDao: TrainingDayDao
    abstract val trainingTemplateDao: TrainingTemplateDao

    abstract val pharmacyDao: CoursePharmacyDao
    abstract val sportFoodDao: CourseSportFoodDao

    abstract val issuesCategoryDao: IssuesCategoryDao

    abstract val dietDao: DietDao

    abstract val userWorkoutStatisticDao: UserWorkoutStatisticDao
    abstract val musclesAnalyticsValueDao: MusclesAnalyticsGroupDao

    abstract val photoUploadDao: PhotoUploadDao

    abstract val communityFeedOrderDao: CommunityFeedOrderDao
    abstract val communityTrainersDao: CommunityTrainersDao


    abstract val postNewCommentsFlagDao : PostNewCommentsFlagDao

    abstract val measurementDao: MeasurementDao

    abstract val billingDao: BillingDao

    abstract val trainerClientRemoteKeyDao: TrainerClientRemoteKeyDao
    abstract val trainerClientFilterMappingDao: TrainerClientFilterMappingDao

    /**
     * Switches to Dispatchers.IO because Room's clearAllTables refuses to run on the main thread.
     * Doing the switch here lets a coroutine on any dispatcher, including the main one, call this
     * method.
     */
    override suspend fun deleteDatabase() = withContext(Dispatchers.IO) {
        // Deletes the rows of every table but leaves the schema, the database file and its version
        // in place, so the same instance stays usable afterwards. On a database that is already
        // empty it changes nothing.
        clearAllTables()
    }


    /**
     * Delegates to Room's withTransaction. The DAO calls made inside the action share one
     * transaction, which commits when the action returns and rolls back if it throws. The action's
     * result is passed back unchanged. A call made while another transaction is open joins that
     * transaction instead of starting its own.
     */
    override suspend fun <R> runTransaction(
        action: suspend () -> R
    ): R = withTransaction(action)


    companion object {
        // Each call builds a new database object over the file named
        // fitness.online.app.database.auth, so two calls give two instances on the same file. The
        // three converter objects share the passed Gson, so the way their JSON columns are read
        // and written follows that Gson's settings. The 4-to-5 step is registered by hand here.
        // Because this builder sets no destructive fallback, Room fails at open if no migration
        // path covers the installed version. Suspend DAO queries run on Dispatchers.IO.
        fun createInstance(context: Context, gson: Gson) = Room.databaseBuilder(
            context,
            AppAuthDatabase::class.java,
            "fitness.online.app.database.auth",
        )
            .addTypeConverter(UserExtendedDetailsEntityConverter(gson))
            .addTypeConverter(AssetListConverter(gson))
            .addTypeConverter(TrainingDayExerciseConverter(gson))
            .addMigrations(Migration4To5ChatReset)
            .setQueryCoroutineContext(Dispatchers.IO)
            .build()
    }

}
