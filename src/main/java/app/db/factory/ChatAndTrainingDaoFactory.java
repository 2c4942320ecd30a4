/*
 * Maps a small integer id to one of thirty DAO implementations, all built over one shared
 * AppAuthDatabase_Impl. They sit behind the Kotlin Function0 interface, so a caller can hold a
 * creator and run it later. The database and the id are fixed at construction. invoke calls
 * create, which switches on the id and returns a fresh DAO each time, with no caching. The caller
 * picks T to match the DAO type its id produces, since the generic cast cannot check this.
 */
package app.db.factory;

import fitness.online.app.database.core.AppAuthDatabase_Impl;
import fitness.online.app.database.data.analytics.MusclesAnalyticsGroupDao_Impl;
import fitness.online.app.database.data.chat.ChatListDao_Impl;
import fitness.online.app.database.data.chat.ChatListServerStateDao_Impl;
import fitness.online.app.database.data.chat.ChatMessageDao_Impl;
import fitness.online.app.database.data.chat.ChatUnreadDao_Impl;
import fitness.online.app.database.data.common.geo.cities.CityDao_Impl;
import fitness.online.app.database.data.common.geo.countries.CountryDao_Impl;
import fitness.online.app.database.data.diet.DietDao_Impl;
import fitness.online.app.database.data.exercise.FavoriteExerciseDao_Impl;
import fitness.online.app.database.data.invoice.ServiceInvoicesDao_Impl;
import fitness.online.app.database.data.issues.IssuesCategoryDao_Impl;
import fitness.online.app.database.data.measurement.MeasurementDao_Impl;
import fitness.online.app.database.data.trainer.clients.TrainerClientFilterMappingDao_Impl;
import fitness.online.app.database.data.trainer.clients.TrainerClientRemoteKeyDao_Impl;
import fitness.online.app.database.data.trainer.feedback.TrainerFeedbackDao_Impl;
import fitness.online.app.database.data.trainer.list.CommunityTrainersDao_Impl;
import fitness.online.app.database.data.trainer.specialization.TrainerSpecializationDao_Impl;
import fitness.online.app.database.data.training.advice.TrainingAdviceDao_Impl;
import fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsDao_Impl;
import fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsPagingDao_Impl;
import fitness.online.app.database.data.training.completedSets.dao.PendingExerciseCompletedSetsDao_Impl;
import fitness.online.app.database.data.training.day.TrainingDayDao_Impl;
import fitness.online.app.database.data.training.exercise.dao.ExerciseAltRecommendationsDao_Impl;
import fitness.online.app.database.data.training.exercise.dao.TrainingDayExercisesDao_Impl;
import fitness.online.app.database.data.training.fit.TrainingFitPointDao_Impl;
import fitness.online.app.database.data.training.pharmacy.CoursePharmacyDao_Impl;
import fitness.online.app.database.data.training.result.WorkoutResultDao_Impl;
import fitness.online.app.database.data.training.result.pending.PendingWorkoutResultDao_Impl;
import fitness.online.app.database.data.training.sportFood.CourseSportFoodDao_Impl;
import fitness.online.app.database.data.userstats.UserWorkoutStatisticDao_Impl;

import kotlin.jvm.functions.Function0;

// Creates the DAO selected by factoryId for the given database.
public final class ChatAndTrainingDaoFactory<T> implements Function0<T> {
    /**
     * Selects the DAO in create. Ids 0 to 28 each have their own case, and every other value,
     * negative or above 28, lands on the default branch.
     */
    public final int factoryId;
    /**
     * Passed unchanged to every DAO constructor, so all DAOs made by one factory work over the
     * same database object.
     */
    public final AppAuthDatabase_Impl database;

    /**
     * Takes the database first and the id second. Neither is checked, so a null database is handed
     * to the DAO constructor as it is.
     */
    public ChatAndTrainingDaoFactory(AppAuthDatabase_Impl appAuthDatabase_Impl, int factoryId) {
        this.factoryId = factoryId;
        this.database = appAuthDatabase_Impl;
    }

    /**
     * Because T is erased, the cast does no check here. A T that does not match the DAO for
     * factoryId fails with ClassCastException only where the caller uses the result, for example
     * id 14 read as a TrainingDayDao_Impl.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        return (T) create();
    }

    /**
     * Builds a new DAO on each call, so two invoke calls on one factory give two distinct objects
     * over the same database.
     */
    private Object create() {
        int id = this.factoryId;
        AppAuthDatabase_Impl appAuthDatabase_Impl = this.database;
        // Example: factoryId 9 returns an ExerciseCompletedSetsDao_Impl, and factoryId 28 returns
        // a CommunityTrainersDao_Impl.
        switch (id) {
            case 0:
                return new ChatListDao_Impl(appAuthDatabase_Impl);
            case 1:
                return new ServiceInvoicesDao_Impl(appAuthDatabase_Impl);
            case 2:
                return new ChatListServerStateDao_Impl(appAuthDatabase_Impl);
            case 3:
                return new TrainerClientFilterMappingDao_Impl(appAuthDatabase_Impl);
            case 4:
                return new TrainerClientRemoteKeyDao_Impl(appAuthDatabase_Impl);
            case 5:
                return new TrainingDayDao_Impl(appAuthDatabase_Impl);
            case 6:
                return new TrainingAdviceDao_Impl(appAuthDatabase_Impl);
            case 7:
                return new TrainingDayExercisesDao_Impl(appAuthDatabase_Impl);
            case 8:
                return new ExerciseAltRecommendationsDao_Impl(appAuthDatabase_Impl);
            case 9:
                return new ExerciseCompletedSetsDao_Impl(appAuthDatabase_Impl);
            case 10:
                return new ExerciseCompletedSetsPagingDao_Impl(appAuthDatabase_Impl);
            case 11:
                return new CountryDao_Impl(appAuthDatabase_Impl);
            case 12:
                return new PendingExerciseCompletedSetsDao_Impl(appAuthDatabase_Impl);
            case 13:
                return new WorkoutResultDao_Impl(appAuthDatabase_Impl);
            case 14:
                return new ChatMessageDao_Impl(appAuthDatabase_Impl);
            case 15:
                return new PendingWorkoutResultDao_Impl(appAuthDatabase_Impl);
            case 16:
                return new TrainingFitPointDao_Impl(appAuthDatabase_Impl);
            case 17:
                return new DietDao_Impl(appAuthDatabase_Impl);
            case 18:
                return new CoursePharmacyDao_Impl(appAuthDatabase_Impl);
            case 19:
                return new CourseSportFoodDao_Impl(appAuthDatabase_Impl);
            case 20:
                return new FavoriteExerciseDao_Impl(appAuthDatabase_Impl);
            case 21:
                return new MusclesAnalyticsGroupDao_Impl(appAuthDatabase_Impl);
            case 22:
                return new CityDao_Impl(appAuthDatabase_Impl);
            case 23:
                return new UserWorkoutStatisticDao_Impl(appAuthDatabase_Impl);
            case 24:
                return new MeasurementDao_Impl(appAuthDatabase_Impl);
            case 25:
                return new IssuesCategoryDao_Impl(appAuthDatabase_Impl);
            case 26:
                return new ChatUnreadDao_Impl(appAuthDatabase_Impl);
            case 27:
                return new TrainerSpecializationDao_Impl(appAuthDatabase_Impl);
            case 28:
                return new CommunityTrainersDao_Impl(appAuthDatabase_Impl);
            // Catches every id without a case, so 29 and also out-of-range values such as 40 or -1
            // all yield a TrainerFeedbackDao_Impl rather than an error.
            default:
                return new TrainerFeedbackDao_Impl(appAuthDatabase_Impl);
        }
    }
}
