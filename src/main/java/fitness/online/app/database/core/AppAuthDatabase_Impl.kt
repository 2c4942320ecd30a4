/*
 * Acts as the concrete Room database: each DAO property of AppAuthDatabase is overridden with a
 * getter backed by a Kotlin lazy, which builds its implementation through one of two factory
 * classes the first time it is read. Room's runtime calls the other overrides while opening the
 * database. createOpenDelegate supplies the schema delegate, createInvalidationTracker registers
 * the tables that change observers can watch, and createAutoMigrations with
 * getRequiredAutoMigrationSpecClasses describe schema upgrades. getRequiredTypeConverterClasses
 * maps each DAO interface to the converters its implementation requires, and clearAllTables
 * empties the same table list the tracker watches. Adding an entity or DAO therefore means
 * updating the tracker list, the clear list, a lazy field, a getter and the converter map
 * together.
 */
package fitness.online.app.database.core

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.db.factory.ChatAndTrainingDaoFactory
import app.db.factory.UserAndPostDaoFactory
import fitness.online.app.database.`data`.analytics.MusclesAnalyticsGroupDao
import fitness.online.app.database.`data`.analytics.MusclesAnalyticsGroupDao_Impl
import fitness.online.app.database.`data`.billing.BillingDao
import fitness.online.app.database.`data`.billing.BillingDao_Impl
import fitness.online.app.database.`data`.chat.ChatListDao
import fitness.online.app.database.`data`.chat.ChatListDao_Impl
import fitness.online.app.database.`data`.chat.ChatListServerStateDao
import fitness.online.app.database.`data`.chat.ChatListServerStateDao_Impl
import fitness.online.app.database.`data`.chat.ChatMessageDao
import fitness.online.app.database.`data`.chat.ChatMessageDao_Impl
import fitness.online.app.database.`data`.chat.ChatUnreadDao
import fitness.online.app.database.`data`.chat.ChatUnreadDao_Impl
import fitness.online.app.database.`data`.common.geo.cities.CityDao
import fitness.online.app.database.`data`.common.geo.cities.CityDao_Impl
import fitness.online.app.database.`data`.common.geo.countries.CountryDao
import fitness.online.app.database.`data`.common.geo.countries.CountryDao_Impl
import fitness.online.app.database.`data`.community.CommunityFeedOrderDao
import fitness.online.app.database.`data`.community.CommunityFeedOrderDao_Impl
import fitness.online.app.database.`data`.diet.DietDao
import fitness.online.app.database.`data`.diet.DietDao_Impl
import fitness.online.app.database.`data`.exercise.FavoriteExerciseDao
import fitness.online.app.database.`data`.exercise.FavoriteExerciseDao_Impl
import fitness.online.app.database.`data`.invoice.ServiceInvoicesDao
import fitness.online.app.database.`data`.invoice.ServiceInvoicesDao_Impl
import fitness.online.app.database.`data`.issues.IssuesCategoryDao
import fitness.online.app.database.`data`.issues.IssuesCategoryDao_Impl
import fitness.online.app.database.`data`.measurement.MeasurementDao
import fitness.online.app.database.`data`.measurement.MeasurementDao_Impl
import fitness.online.app.database.`data`.media.MediaAssetDao
import fitness.online.app.database.`data`.media.MediaAssetDao_Impl
import fitness.online.app.database.`data`.post.PostDao
import fitness.online.app.database.`data`.post.PostDao_Impl
import fitness.online.app.database.`data`.post.comment.CommentDao
import fitness.online.app.database.`data`.post.comment.CommentDao_Impl
import fitness.online.app.database.`data`.post.postnewcomments.PostNewCommentsFlagDao
import fitness.online.app.database.`data`.post.postnewcomments.PostNewCommentsFlagDao_Impl
import fitness.online.app.database.`data`.post.reaction.PostReactionDao
import fitness.online.app.database.`data`.post.reaction.PostReactionDao_Impl
import fitness.online.app.database.`data`.trainer.clients.TrainerClientFilterMappingDao
import fitness.online.app.database.`data`.trainer.clients.TrainerClientFilterMappingDao_Impl
import fitness.online.app.database.`data`.trainer.clients.TrainerClientRemoteKeyDao
import fitness.online.app.database.`data`.trainer.clients.TrainerClientRemoteKeyDao_Impl
import fitness.online.app.database.`data`.trainer.feedback.TrainerFeedbackDao
import fitness.online.app.database.`data`.trainer.feedback.TrainerFeedbackDao_Impl
import fitness.online.app.database.`data`.trainer.list.CommunityTrainersDao
import fitness.online.app.database.`data`.trainer.list.CommunityTrainersDao_Impl
import fitness.online.app.database.`data`.trainer.service.TrainerServiceDao
import fitness.online.app.database.`data`.trainer.service.TrainerServiceDao_Impl
import fitness.online.app.database.`data`.trainer.specialization.TrainerSpecializationDao
import fitness.online.app.database.`data`.trainer.specialization.TrainerSpecializationDao_Impl
import fitness.online.app.database.`data`.training.advice.TrainingAdviceDao
import fitness.online.app.database.`data`.training.advice.TrainingAdviceDao_Impl
import fitness.online.app.database.`data`.training.completedSets.dao.ExerciseCompletedSetsDao
import fitness.online.app.database.`data`.training.completedSets.dao.ExerciseCompletedSetsDao_Impl
import fitness.online.app.database.`data`.training.completedSets.dao.ExerciseCompletedSetsPagingDao
import fitness.online.app.database.`data`.training.completedSets.dao.ExerciseCompletedSetsPagingDao_Impl
import fitness.online.app.database.`data`.training.completedSets.dao.PendingExerciseCompletedSetsDao
import fitness.online.app.database.`data`.training.completedSets.dao.PendingExerciseCompletedSetsDao_Impl
import fitness.online.app.database.`data`.training.course.TrainingCourseDao
import fitness.online.app.database.`data`.training.course.TrainingCourseDao_Impl
import fitness.online.app.database.`data`.training.day.TrainingDayDao
import fitness.online.app.database.`data`.training.day.TrainingDayDao_Impl
import fitness.online.app.database.`data`.training.exercise.dao.ExerciseAltRecommendationsDao
import fitness.online.app.database.`data`.training.exercise.dao.ExerciseAltRecommendationsDao_Impl
import fitness.online.app.database.`data`.training.exercise.dao.TrainingDayExercisesDao
import fitness.online.app.database.`data`.training.exercise.dao.TrainingDayExercisesDao_Impl
import fitness.online.app.database.`data`.training.fit.TrainingFitPointDao
import fitness.online.app.database.`data`.training.fit.TrainingFitPointDao_Impl
import fitness.online.app.database.`data`.training.pharmacy.CoursePharmacyDao
import fitness.online.app.database.`data`.training.pharmacy.CoursePharmacyDao_Impl
import fitness.online.app.database.`data`.training.result.WorkoutResultDao
import fitness.online.app.database.`data`.training.result.WorkoutResultDao_Impl
import fitness.online.app.database.`data`.training.result.pending.PendingWorkoutResultDao
import fitness.online.app.database.`data`.training.result.pending.PendingWorkoutResultDao_Impl
import fitness.online.app.database.`data`.training.sportFood.CourseSportFoodDao
import fitness.online.app.database.`data`.training.sportFood.CourseSportFoodDao_Impl
import fitness.online.app.database.`data`.training.template.TrainingTemplateDao
import fitness.online.app.database.`data`.training.template.TrainingTemplateDao_Impl
import fitness.online.app.database.`data`.upload.PhotoUploadDao
import fitness.online.app.database.`data`.upload.PhotoUploadDao_Impl
import fitness.online.app.database.`data`.user.blacklist.BlockedUsersDao
import fitness.online.app.database.`data`.user.blacklist.BlockedUsersDao_Impl
import fitness.online.app.database.`data`.user.client.dao.UserClientsDao
import fitness.online.app.database.`data`.user.client.dao.UserClientsDao_Impl
import fitness.online.app.database.`data`.user.client.dao.UserSubscriptionsDao
import fitness.online.app.database.`data`.user.client.dao.UserSubscriptionsDao_Impl
import fitness.online.app.database.`data`.user.core.dao.UsersCommonDetailsDao
import fitness.online.app.database.`data`.user.core.dao.UsersCommonDetailsDao_Impl
import fitness.online.app.database.`data`.user.core.dao.UsersCoreDao
import fitness.online.app.database.`data`.user.core.dao.UsersCoreDao_Impl
import fitness.online.app.database.`data`.user.payment.PaymentMethodDao
import fitness.online.app.database.`data`.user.payment.PaymentMethodDao_Impl
import fitness.online.app.database.`data`.user.trainer.dao.UserTrainersDao
import fitness.online.app.database.`data`.user.trainer.dao.UserTrainersDao_Impl
import fitness.online.app.database.`data`.userstats.UserWorkoutStatisticDao
import fitness.online.app.database.`data`.userstats.UserWorkoutStatisticDao_Impl
import kotlin.reflect.KClass

/**
 * These suppressions cover the underscore-prefixed class, field and local names and the deprecated
 * APIs used below; they only silence warnings and change no behaviour.
 */
@Suppress("ClassName", "DEPRECATION", "REDUNDANT_PROJECTION", "LocalVariableName")
public class AppAuthDatabase_Impl : AppAuthDatabase() {
  /**
   * Each DAO field passes a factory object, built from this database and an integer, to lazy. The
   * integer means nothing on its own: 11 appears with both ChatAndTrainingDaoFactory (countryDao)
   * and UserAndPostDaoFactory (blockedUsersDao), so an entry is distinguished by the factory and
   * the number together. Kotlin's default lazy mode is synchronized, so concurrent first reads run
   * the factory once. If the factory throws, nothing is cached and the next read tries again.
   */
  val _chatListDao: Lazy<ChatListDao> = lazy(ChatAndTrainingDaoFactory(this,0))

  /**
   * These fields have no visibility modifier and are therefore public. Reading one returns the
   * Lazy wrapper itself, so isInitialized can be checked without constructing the DAO, whereas the
   * overriding getters further down always force construction.
   */
  val _chatListServerStateDao: Lazy<ChatListServerStateDao> = lazy(ChatAndTrainingDaoFactory(this,2))

  val _chatMessageDao: Lazy<ChatMessageDao> = lazy(ChatAndTrainingDaoFactory(this,14))

  val _chatUnreadDao: Lazy<ChatUnreadDao> = lazy(ChatAndTrainingDaoFactory(this,26))

  /**
   * Across this class, UserAndPostDaoFactory is used with every number from 0 to 17 and
   * ChatAndTrainingDaoFactory with every number from 0 to 29, and no factory-and-number pair
   * repeats. The field order does not follow those numbers, so scan all fields for the highest
   * number in use before adding one.
   */
  val _postDao: Lazy<PostDao> = lazy(UserAndPostDaoFactory(this,6))

  val _postReactionDao: Lazy<PostReactionDao> = lazy(UserAndPostDaoFactory(this,7))

  val _commentDao: Lazy<CommentDao> = lazy(UserAndPostDaoFactory(this,8))

  val _postNewCommentsFlagDao: Lazy<PostNewCommentsFlagDao> = lazy(UserAndPostDaoFactory(this,9))

  val _mediaAssetDao: Lazy<MediaAssetDao> = lazy(UserAndPostDaoFactory(this,10))

  val _blockedUsersDao: Lazy<BlockedUsersDao> = lazy(UserAndPostDaoFactory(this,11))

  /**
   * Country and city DAOs come from ChatAndTrainingDaoFactory, while the user DAOs around them use
   * UserAndPostDaoFactory. The factory class does not follow the DAO's subject area, so go by each
   * constructor call, not by where a field sits.
   */
  val _countryDao: Lazy<CountryDao> = lazy(ChatAndTrainingDaoFactory(this,11))

  val _cityDao: Lazy<CityDao> = lazy(ChatAndTrainingDaoFactory(this,22))

  val _usersCoreDao: Lazy<UsersCoreDao> = lazy(UserAndPostDaoFactory(this,3))

  val _usersCommonDetailsDao: Lazy<UsersCommonDetailsDao> = lazy(UserAndPostDaoFactory(this,12))

  val _userClientsDao: Lazy<UserClientsDao> = lazy(UserAndPostDaoFactory(this,13))

  val _userTrainersDao: Lazy<UserTrainersDao> = lazy(UserAndPostDaoFactory(this,14))

  val _userSubscriptionsDao: Lazy<UserSubscriptionsDao> = lazy(UserAndPostDaoFactory(this,15))

  /**
   * Training course and template DAOs are built by UserAndPostDaoFactory, unlike the other
   * training DAOs below, which use ChatAndTrainingDaoFactory.
   */
  val _trainingCourseDao: Lazy<TrainingCourseDao> = lazy(UserAndPostDaoFactory(this,16))

  val _trainingTemplateDao: Lazy<TrainingTemplateDao> = lazy(UserAndPostDaoFactory(this,17))

  val _serviceInvoicesDao: Lazy<ServiceInvoicesDao> = lazy(ChatAndTrainingDaoFactory(this,1))

  val _trainerClientFilterMappingDao: Lazy<TrainerClientFilterMappingDao> = lazy(ChatAndTrainingDaoFactory(this,3))

  val _trainerClientRemoteKeyDao: Lazy<TrainerClientRemoteKeyDao> = lazy(ChatAndTrainingDaoFactory(this,4))

  val _trainingDayDao: Lazy<TrainingDayDao> = lazy(ChatAndTrainingDaoFactory(this,5))

  val _trainingAdviceDao: Lazy<TrainingAdviceDao> = lazy(ChatAndTrainingDaoFactory(this,6))

  val _trainingDayExercisesDao: Lazy<TrainingDayExercisesDao> = lazy(ChatAndTrainingDaoFactory(this,7))

  val _exerciseAltRecommendationsDao: Lazy<ExerciseAltRecommendationsDao> = lazy(ChatAndTrainingDaoFactory(this,8))

  val _exerciseCompletedSetsDao: Lazy<ExerciseCompletedSetsDao> = lazy(ChatAndTrainingDaoFactory(this,9))

  val _exerciseCompletedSetsPagingDao: Lazy<ExerciseCompletedSetsPagingDao> = lazy(ChatAndTrainingDaoFactory(this,10))

  val _pendingExerciseCompletedSetsDao: Lazy<PendingExerciseCompletedSetsDao> = lazy(ChatAndTrainingDaoFactory(this,12))

  val _workoutResultDao: Lazy<WorkoutResultDao> = lazy(ChatAndTrainingDaoFactory(this,13))

  val _pendingWorkoutResultDao: Lazy<PendingWorkoutResultDao> = lazy(ChatAndTrainingDaoFactory(this,15))

  val _trainingFitPointDao: Lazy<TrainingFitPointDao> = lazy(ChatAndTrainingDaoFactory(this,16))

  val _dietDao: Lazy<DietDao> = lazy(ChatAndTrainingDaoFactory(this,17))

  val _coursePharmacyDao: Lazy<CoursePharmacyDao> = lazy(ChatAndTrainingDaoFactory(this,18))

  val _courseSportFoodDao: Lazy<CourseSportFoodDao> = lazy(ChatAndTrainingDaoFactory(this,19))

  val _favoriteExerciseDao: Lazy<FavoriteExerciseDao> = lazy(ChatAndTrainingDaoFactory(this,20))

  val _musclesAnalyticsGroupDao: Lazy<MusclesAnalyticsGroupDao> = lazy(ChatAndTrainingDaoFactory(this,21))

  /**
   * ChatAndTrainingDaoFactory numbers 22 and 26 belong to cityDao and chatUnreadDao above, which
   * is why this run jumps from 21 to 23 and from 25 to 27.
   */
  val _userWorkoutStatisticDao: Lazy<UserWorkoutStatisticDao> = lazy(ChatAndTrainingDaoFactory(this,23))

  val _measurementDao: Lazy<MeasurementDao> = lazy(ChatAndTrainingDaoFactory(this,24))

  val _issuesCategoryDao: Lazy<IssuesCategoryDao> = lazy(ChatAndTrainingDaoFactory(this,25))

  val _trainerSpecializationDao: Lazy<TrainerSpecializationDao> = lazy(ChatAndTrainingDaoFactory(this,27))

  val _communityTrainersDao: Lazy<CommunityTrainersDao> = lazy(ChatAndTrainingDaoFactory(this,28))

  val _trainerFeedbackDao: Lazy<TrainerFeedbackDao> = lazy(ChatAndTrainingDaoFactory(this,29))

  /**
   * This last group takes UserAndPostDaoFactory numbers 0, 1, 2, 4 and 5, filling the gaps left by
   * the earlier fields, which use 3 and then 6 upward.
   */
  val _trainerServiceDao: Lazy<TrainerServiceDao> = lazy(UserAndPostDaoFactory(this,0))

  val _photoUploadDao: Lazy<PhotoUploadDao> = lazy(UserAndPostDaoFactory(this,1))

  val _communityFeedOrderDao: Lazy<CommunityFeedOrderDao> = lazy(UserAndPostDaoFactory(this,2))

  val _paymentMethodDao: Lazy<PaymentMethodDao> = lazy(UserAndPostDaoFactory(this,4))

  val _billingDao: Lazy<BillingDao> = lazy(UserAndPostDaoFactory(this,5))

  /**
   * Room calls this while setting the database up and uses the returned RoomOpenDelegate for table
   * creation, schema validation and open callbacks. Each call builds a new AppAuthOpenDelegate
   * bound to this instance.
   */
  public override fun createOpenDelegate(): RoomOpenDelegateMarker {
    val _openDelegate: RoomOpenDelegate = AppAuthOpenDelegate(this)
    return _openDelegate
  }

  /**
   * Internal visibility limits callers to this module. It only forwards the connection to the base
   * class's internalInitInvalidationTracker, and because it takes an SQLiteConnection, a caller
   * must already hold an open connection.
   */
  internal fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  /**
   * The names passed here are the tables whose writes Room reports to observing queries, such as
   * Flow or LiveData results; a table left out would change without notifying them. Both maps are
   * empty, so no full-text shadow table is mapped to a content table and no view is expanded into
   * its underlying tables.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // This list matches the one in clearAllTables entry for entry and in the same order; keep the
    // two identical when tables are added or renamed.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "post","post_reaction_user","comment","post_new_comments","chat_list","chat_list_server_state","chat_message","chat_message_media_cross_ref","media_asset","post_media_cross_ref","blacklist_users","countries","cities","users_core","users_common_details","users_client_data","users_trainer_data","users_subscription_details","training_course","training_template","training_days","training_advice","training_day_exercises","training_day_exercises_alt_recommendations","exercise_alt_recommendations_cross_ref","exercise_completed_sets","exercise_pending_completed_sets","workout_results","pending_workout_results","training_fit_points","service_invoices","trainer_client_filter_mapping","trainer_client_remote_key","trainer_specializations","community_trainers","trainer_recalls","trainer_stats","trainer_services","diet","diet_meal","diet_meal_product","course_pharmacy","course_sport_food","favorite_exercises","muscles_analytics_group","user_workout_statistics","measurements","measurement_value","measurement_list_session_items","issue_categories","photo_uploads","community_feed_order","payment_methods","billing_products","billing_purchases")
  }

  /**
   * Passing true tells Room the schema has foreign keys, so enforcement is deferred until the
   * delete transaction ends. Tables can then be emptied in the listed order even while rows in
   * later tables still reference earlier ones. The lazy DAO fields are untouched: only table
   * contents are removed, and already-built DAOs stay in use.
   */
  public override fun clearAllTables() {
    super.performClear(true, "post","post_reaction_user","comment","post_new_comments","chat_list","chat_list_server_state","chat_message","chat_message_media_cross_ref","media_asset","post_media_cross_ref","blacklist_users","countries","cities","users_core","users_common_details","users_client_data","users_trainer_data","users_subscription_details","training_course","training_template","training_days","training_advice","training_day_exercises","training_day_exercises_alt_recommendations","exercise_alt_recommendations_cross_ref","exercise_completed_sets","exercise_pending_completed_sets","workout_results","pending_workout_results","training_fit_points","service_invoices","trainer_client_filter_mapping","trainer_client_remote_key","trainer_specializations","community_trainers","trainer_recalls","trainer_stats","trainer_services","diet","diet_meal","diet_meal_product","course_pharmacy","course_sport_food","favorite_exercises","muscles_analytics_group","user_workout_statistics","measurements","measurement_value","measurement_list_session_items","issue_categories","photo_uploads","community_feed_order","payment_methods","billing_products","billing_purchases")
  }

  /**
   * Room reads this map to check that every converter a DAO declares as required was supplied on
   * the database builder; each value list comes from the matching _Impl class. Keys are the DAO
   * interfaces, not the implementations, and each key is put once, since a second put for the same
   * interface would replace the first.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // The map keeps insertion order, which follows the field order above, but lookups are by
    // class, so the order carries no meaning.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ChatListDao::class, ChatListDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatListServerStateDao::class, ChatListServerStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatMessageDao::class, ChatMessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatUnreadDao::class, ChatUnreadDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PostDao::class, PostDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PostReactionDao::class, PostReactionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CommentDao::class, CommentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PostNewCommentsFlagDao::class, PostNewCommentsFlagDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MediaAssetDao::class, MediaAssetDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BlockedUsersDao::class, BlockedUsersDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CountryDao::class, CountryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CityDao::class, CityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UsersCoreDao::class, UsersCoreDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UsersCommonDetailsDao::class, UsersCommonDetailsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserClientsDao::class, UserClientsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserTrainersDao::class, UserTrainersDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserSubscriptionsDao::class, UserSubscriptionsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrainingCourseDao::class, TrainingCourseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrainingTemplateDao::class, TrainingTemplateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ServiceInvoicesDao::class, ServiceInvoicesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrainerClientFilterMappingDao::class,
        TrainerClientFilterMappingDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrainerClientRemoteKeyDao::class,
        TrainerClientRemoteKeyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrainingDayDao::class, TrainingDayDao_Impl.requiredConverters)
    _typeConvertersMap.put(TrainingAdviceDao::class, TrainingAdviceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrainingDayExercisesDao::class,
        TrainingDayExercisesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExerciseAltRecommendationsDao::class,
        ExerciseAltRecommendationsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExerciseCompletedSetsDao::class,
        ExerciseCompletedSetsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExerciseCompletedSetsPagingDao::class,
        ExerciseCompletedSetsPagingDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PendingExerciseCompletedSetsDao::class,
        PendingExerciseCompletedSetsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WorkoutResultDao::class, WorkoutResultDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PendingWorkoutResultDao::class,
        PendingWorkoutResultDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrainingFitPointDao::class,
        TrainingFitPointDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DietDao::class, DietDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CoursePharmacyDao::class, CoursePharmacyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CourseSportFoodDao::class, CourseSportFoodDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FavoriteExerciseDao::class, FavoriteExerciseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MusclesAnalyticsGroupDao::class,
        MusclesAnalyticsGroupDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserWorkoutStatisticDao::class,
        UserWorkoutStatisticDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MeasurementDao::class, MeasurementDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(IssuesCategoryDao::class, IssuesCategoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrainerSpecializationDao::class,
        TrainerSpecializationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CommunityTrainersDao::class,
        CommunityTrainersDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrainerFeedbackDao::class, TrainerFeedbackDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrainerServiceDao::class, TrainerServiceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PhotoUploadDao::class, PhotoUploadDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CommunityFeedOrderDao::class,
        CommunityFeedOrderDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PaymentMethodDao::class, PaymentMethodDao_Impl.getRequiredConverters())
    // A new DAO needs its own put here, next to its lazy field and getter, or Room cannot check
    // the converters it requires.
    _typeConvertersMap.put(BillingDao::class, BillingDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration spec class is required, so Room has no spec objects to create or check
   * before calling createAutoMigrations.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * The autoMigrationSpecs argument is never read, which fits the empty spec set above. Room adds
   * these migrations to any given on the builder and chains them by start and end version. For
   * example, a file at version 1 opened for version 3 runs 1→2, then 2→3.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(AppAuthDatabase_AutoMigration_1_2_Impl(1, 2))
    _autoMigrations.add(AppAuthDatabase_AutoMigration_2_3_Impl(2, 3))
    // Unlike its neighbours, this migration is built with no version arguments, so its start and
    // end versions come from inside its own class.
    _autoMigrations.add(AppAuthDatabase_AutoMigration_3_4_Impl())
    // No entry in this list starts at version 4, so upgrading a version-4 file depends on a
    // migration supplied through the database builder or on the builder's fallback settings.
    _autoMigrations.add(AppAuthDatabase_AutoMigration_5_6_Impl(5, 6))
    _autoMigrations.add(AppAuthDatabase_AutoMigration_6_7_Impl(6, 7))
    return _autoMigrations
  }

  /**
   * Each getter returns its lazy's value. The first read builds the DAO through its factory, and
   * every later read on this instance returns that same object.
   */
  public override val chatListDao: ChatListDao get() = _chatListDao.value

  public override val chatListServerStateDao: ChatListServerStateDao get() =
      _chatListServerStateDao.value

  public override val chatMessageDao: ChatMessageDao get() = _chatMessageDao.value

  public override val chatUnreadDao: ChatUnreadDao get() = _chatUnreadDao.value

  public override val postDao: PostDao get() = _postDao.value

  public override val postReactionDao: PostReactionDao get() = _postReactionDao.value

  public override val commentDao: CommentDao get() = _commentDao.value

  public override val postNewCommentsFlagDao: PostNewCommentsFlagDao get() =
      _postNewCommentsFlagDao.value

  /**
   * The overridden name is mediaAssetsDao while the field is _mediaAssetDao. The property name
   * comes from AppAuthDatabase and must stay as it is for the override to match.
   */
  public override val mediaAssetsDao: MediaAssetDao get() = _mediaAssetDao.value

  public override val blockedUsersDao: BlockedUsersDao get() = _blockedUsersDao.value

  public override val countryDao: CountryDao get() = _countryDao.value

  public override val cityDao: CityDao get() = _cityDao.value

  /**
   * usersDao returns the core users DAO and usersDetailsDao the common-details DAO; the base
   * property names are shorter than the DAO types, so go by the declared type.
   */
  public override val usersDao: UsersCoreDao get() = _usersCoreDao.value

  public override val usersDetailsDao: UsersCommonDetailsDao get() = _usersCommonDetailsDao.value

  public override val clientsDao: UserClientsDao get() = _userClientsDao.value

  public override val trainersDao: UserTrainersDao get() = _userTrainersDao.value

  public override val subscriptionsDao: UserSubscriptionsDao get() = _userSubscriptionsDao.value

  public override val trainingCourseDao: TrainingCourseDao get() = _trainingCourseDao.value

  public override val trainingTemplateDao: TrainingTemplateDao get() = _trainingTemplateDao.value

  /**
   * invoicesDao returns the ServiceInvoicesDao built by ChatAndTrainingDaoFactory with 1.
   */
  public override val invoicesDao: ServiceInvoicesDao get() = _serviceInvoicesDao.value

  public override
      val trainerClientFilterMappingDao: TrainerClientFilterMappingDao get() =
      _trainerClientFilterMappingDao.value

  public override val trainerClientRemoteKeyDao: TrainerClientRemoteKeyDao get() =
      _trainerClientRemoteKeyDao.value

  public override val trainingDaysDao: TrainingDayDao get() = _trainingDayDao.value

  public override val trainingAdviceDao: TrainingAdviceDao get() = _trainingAdviceDao.value

  public override val trainingDayExercisesDao: TrainingDayExercisesDao get() =
      _trainingDayExercisesDao.value

  public override
      val exerciseAltRecommendationsDao: ExerciseAltRecommendationsDao get() =
      _exerciseAltRecommendationsDao.value

  /**
   * completedSetsDao and completedSetsPagingDao are separate DAOs with separate lazies; reading
   * one does not construct the other.
   */
  public override val completedSetsDao: ExerciseCompletedSetsDao get() =
      _exerciseCompletedSetsDao.value

  public override val completedSetsPagingDao: ExerciseCompletedSetsPagingDao get() =
      _exerciseCompletedSetsPagingDao.value

  public override val pendingCompletedSetsDao: PendingExerciseCompletedSetsDao get() =
      _pendingExerciseCompletedSetsDao.value

  public override val workoutResultDao: WorkoutResultDao get() = _workoutResultDao.value

  public override val pendingWorkoutResultDao: PendingWorkoutResultDao get() =
      _pendingWorkoutResultDao.value

  public override val trainingFitPointDao: TrainingFitPointDao get() = _trainingFitPointDao.value

  public override val dietDao: DietDao get() = _dietDao.value

  public override val pharmacyDao: CoursePharmacyDao get() = _coursePharmacyDao.value

  public override val sportFoodDao: CourseSportFoodDao get() = _courseSportFoodDao.value

  public override val favoriteExerciseDao: FavoriteExerciseDao get() = _favoriteExerciseDao.value

  /**
   * musclesAnalyticsValueDao returns a MusclesAnalyticsGroupDao; rely on the declared type rather
   * than on the property name.
   */
  public override val musclesAnalyticsValueDao: MusclesAnalyticsGroupDao get() =
      _musclesAnalyticsGroupDao.value

  public override val userWorkoutStatisticDao: UserWorkoutStatisticDao get() =
      _userWorkoutStatisticDao.value

  public override val measurementDao: MeasurementDao get() = _measurementDao.value

  public override val issuesCategoryDao: IssuesCategoryDao get() = _issuesCategoryDao.value

  public override
      val trainerSpecializationDao: TrainerSpecializationDao get() = _trainerSpecializationDao.value

  public override val communityTrainersDao: CommunityTrainersDao get() =
      _communityTrainersDao.value

  public override val trainerFeedbackDao: TrainerFeedbackDao get() = _trainerFeedbackDao.value

  public override val trainerServiceDao: TrainerServiceDao get() = _trainerServiceDao.value

  public override val photoUploadDao: PhotoUploadDao get() = _photoUploadDao.value

  public override val communityFeedOrderDao: CommunityFeedOrderDao get() = _communityFeedOrderDao.value

  public override val paymentMethodDao: PaymentMethodDao get() = _paymentMethodDao.value

  /**
   * Like the other getters, this builds its DAO only on first read, so a DAO that no caller reads,
   * through a getter or its field's value, is never constructed.
   */
  public override val billingDao: BillingDao get() = _billingDao.value
}
