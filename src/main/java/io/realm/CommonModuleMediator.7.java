/*
 * Registers 49 model classes with Realm through three lookups keyed by Java class.
 * getExpectedObjectSchemaInfoMap asks each class's generated RealmProxy companion for the schema
 * it expects. getSimpleClassNameImpl turns a class into the name it carries in that schema, and
 * hasPrimaryKeyImpl tells which 29 of the classes declare a primary key. The schema map and the
 * name chain list the same 49 classes, so a model added to one needs an entry in the other, or a
 * name lookup for it falls through to the exception branch. No method changes any field, so the
 * calls can come in any order.
 */
package io.realm;

import fitness.online.app.model.pojo.realm.RealmInteger;
import fitness.online.app.model.pojo.realm.RealmString;
import fitness.online.app.model.pojo.realm.Settings;
import fitness.online.app.model.pojo.realm.common.Asset;
import fitness.online.app.model.pojo.realm.common.MediaData;
import fitness.online.app.model.pojo.realm.common.NewComplain;
import fitness.online.app.model.pojo.realm.common.TrainerSpecialization;
import fitness.online.app.model.pojo.realm.common.billing.PurchaseData;
import fitness.online.app.model.pojo.realm.common.billing.SkuData;
import fitness.online.app.model.pojo.realm.common.feedback.ByRating;
import fitness.online.app.model.pojo.realm.common.feedback.FeedbacksPage;
import fitness.online.app.model.pojo.realm.common.feedback.Recall;
import fitness.online.app.model.pojo.realm.common.feedback.Stats;
import fitness.online.app.model.pojo.realm.common.issue.SupportIssue;
import fitness.online.app.model.pojo.realm.common.likes.DislikesResponse;
import fitness.online.app.model.pojo.realm.common.likes.LikesResponse;
import fitness.online.app.model.pojo.realm.common.measurement.Measurement;
import fitness.online.app.model.pojo.realm.common.measurement.MeasurementsPage;
import fitness.online.app.model.pojo.realm.common.media.Media;
import fitness.online.app.model.pojo.realm.common.order.FinanceStat;
import fitness.online.app.model.pojo.realm.common.order.Order;
import fitness.online.app.model.pojo.realm.common.order.OrdersPage;
import fitness.online.app.model.pojo.realm.common.select.GeoCountryOld;
import fitness.online.app.model.pojo.realm.common.sending.NewSendingPhoto;
import fitness.online.app.model.pojo.realm.common.social.SocialToken;
import fitness.online.app.model.pojo.realm.common.trainer.CoursesPage;
import fitness.online.app.model.pojo.realm.common.trainer.Service;
import fitness.online.app.model.pojo.realm.common.trainer.ServicesPage;
import fitness.online.app.model.pojo.realm.common.trainer.Specialization;
import fitness.online.app.model.pojo.realm.common.trainer.Trainer;
import fitness.online.app.model.pojo.realm.common.trainer.TrainersPage;
import fitness.online.app.model.pojo.realm.common.trainings.AlternativeValue;
import fitness.online.app.model.pojo.realm.common.trainings.ExercisePyramid;
import fitness.online.app.model.pojo.realm.common.trainings.TrainingAdviceDto;
import fitness.online.app.model.pojo.realm.common.trainings.TrainingCourse;
import fitness.online.app.model.pojo.realm.common.trainings.TrainingCoursesPage;
import fitness.online.app.model.pojo.realm.common.trainings.PrileTecRecord;
import fitness.online.app.model.pojo.realm.common.user.Card;
import fitness.online.app.model.pojo.realm.common.user.CardsResponse;
import fitness.online.app.model.pojo.realm.common.user.PaymentMethod;
import fitness.online.app.model.pojo.realm.common.user.ReactedUser;
import fitness.online.app.model.pojo.realm.common.user.UserCity;
import fitness.online.app.model.pojo.realm.common.user.UserCountry;
import fitness.online.app.model.pojo.realm.common.user.UserFullSession;
import fitness.online.app.model.pojo.realm.common.user.UserStats;
import fitness.online.app.model.pojo.realm.common.user.UserStatsGroup;
import fitness.online.app.model.pojo.realm.common.user.UserStatsValue;
import fitness.online.app.model.pojo.realm.common.user.UserSubscription;
import fitness.online.app.model.pojo.realm.common.user.UsersPage;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps each Realm model class to its schema information, resolves model class
 * names, and reports which models have a primary key.
 */
@RealmModule
class CommonModuleMediator extends RealmProxyMediator {

    /**
     * Static and final, so it is assigned once when the class initializes and one Set is shared by
     * every instance and every caller of getModelClasses.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    /**
     * Builds a fresh HashMap on every call, so a caller may change the result without affecting
     * later calls. Each value comes from the static getExpectedObjectSchemaInfo of the proxy class
     * whose name spells out the model's package with underscores. For example, UsersPage in
     * fitness.online.app.model.pojo.realm.common.user pairs with
     * fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The capacity hint of 49 equals the number of put calls below; keep the two in step when
        // models are added or removed.
        final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(49);
        // Each class is put once. A second put for the same class would silently replace the first
        // value, since HashMap keeps only the latest value per key.
        infoMap.put(UsersPage.class, fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserSubscription.class, fitness_online_app_model_pojo_realm_common_user_UserSubscriptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserStatsValue.class, fitness_online_app_model_pojo_realm_common_user_UserStatsValueRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserStatsGroup.class, fitness_online_app_model_pojo_realm_common_user_UserStatsGroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserStats.class, fitness_online_app_model_pojo_realm_common_user_UserStatsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserFullSession.class, fitness_online_app_model_pojo_realm_common_user_UserFullSessionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserCountry.class, fitness_online_app_model_pojo_realm_common_user_UserCountryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserCity.class, fitness_online_app_model_pojo_realm_common_user_UserCityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ReactedUser.class, fitness_online_app_model_pojo_realm_common_user_ReactedUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PaymentMethod.class, fitness_online_app_model_pojo_realm_common_user_PaymentMethodRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CardsResponse.class, fitness_online_app_model_pojo_realm_common_user_CardsResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Card.class, fitness_online_app_model_pojo_realm_common_user_CardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PrileTecRecord.class, fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TrainingCoursesPage.class, fitness_online_app_model_pojo_realm_common_trainings_TrainingCoursesPageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TrainingCourse.class, fitness_online_app_model_pojo_realm_common_trainings_TrainingCourseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TrainingAdviceDto.class, fitness_online_app_model_pojo_realm_common_trainings_TrainingAdviceDtoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ExercisePyramid.class, fitness_online_app_model_pojo_realm_common_trainings_ExercisePyramidRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AlternativeValue.class, fitness_online_app_model_pojo_realm_common_trainings_AlternativeValueRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TrainersPage.class, fitness_online_app_model_pojo_realm_common_trainer_TrainersPageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Trainer.class, fitness_online_app_model_pojo_realm_common_trainer_TrainerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Specialization.class, fitness_online_app_model_pojo_realm_common_trainer_SpecializationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ServicesPage.class, fitness_online_app_model_pojo_realm_common_trainer_ServicesPageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Service.class, fitness_online_app_model_pojo_realm_common_trainer_ServiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CoursesPage.class, fitness_online_app_model_pojo_realm_common_trainer_CoursesPageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SocialToken.class, fitness_online_app_model_pojo_realm_common_social_SocialTokenRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NewSendingPhoto.class, fitness_online_app_model_pojo_realm_common_sending_NewSendingPhotoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GeoCountryOld.class, fitness_online_app_model_pojo_realm_common_select_GeoCountryOldRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OrdersPage.class, fitness_online_app_model_pojo_realm_common_order_OrdersPageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Order.class, fitness_online_app_model_pojo_realm_common_order_OrderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FinanceStat.class, fitness_online_app_model_pojo_realm_common_order_FinanceStatRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Media.class, fitness_online_app_model_pojo_realm_common_media_MediaRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MeasurementsPage.class, fitness_online_app_model_pojo_realm_common_measurement_MeasurementsPageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Measurement.class, fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LikesResponse.class, fitness_online_app_model_pojo_realm_common_likes_LikesResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DislikesResponse.class, fitness_online_app_model_pojo_realm_common_likes_DislikesResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SupportIssue.class, fitness_online_app_model_pojo_realm_common_issue_SupportIssueRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Stats.class, fitness_online_app_model_pojo_realm_common_feedback_StatsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Recall.class, fitness_online_app_model_pojo_realm_common_feedback_RecallRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FeedbacksPage.class, fitness_online_app_model_pojo_realm_common_feedback_FeedbacksPageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ByRating.class, fitness_online_app_model_pojo_realm_common_feedback_ByRatingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SkuData.class, fitness_online_app_model_pojo_realm_common_billing_SkuDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PurchaseData.class, fitness_online_app_model_pojo_realm_common_billing_PurchaseDataRealmProxy.getExpectedObjectSchemaInfo());
        // The list runs through the packages in reverse alphabetical order (user, trainings,
        // trainer and so on down to billing), then the classes directly under common, then the
        // top-level realm package. The order is only a convention, because a HashMap does not keep
        // insertion order.
        infoMap.put(TrainerSpecialization.class, fitness_online_app_model_pojo_realm_common_TrainerSpecializationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NewComplain.class, fitness_online_app_model_pojo_realm_common_NewComplainRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MediaData.class, fitness_online_app_model_pojo_realm_common_MediaDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Asset.class, fitness_online_app_model_pojo_realm_common_AssetRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Settings.class, fitness_online_app_model_pojo_realm_SettingsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmString.class, fitness_online_app_model_pojo_realm_RealmStringRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmInteger.class, fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.getExpectedObjectSchemaInfo());
        // The returned map holds all 49 entries, and iterating it gives no fixed order, so the
        // listing order above never reaches callers.
        return infoMap;
    }

    /**
     * Returns the field reference itself rather than a copy, so every caller gets the same Set
     * object each time.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Compares with equals, so only the exact model class matches and a subclass of a listed model
     * reaches the exception at the end. This differs from hasPrimaryKeyImpl below, which also
     * accepts subclasses. The branches are tried top to bottom, so a lookup for RealmInteger runs
     * all 49 comparisons before it returns.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Runs before any comparison, so whatever RealmProxyMediator.checkClass rejects never
        // reaches the chain below.
        RealmProxyMediator.checkClass(clazz);

        // Most returned names equal the Java simple name, but the literal string is what gets
        // returned. Renaming a Java class leaves its returned name unchanged unless the matching
        // literal here changes too.
        if (clazz.equals(UsersPage.class)) {
            return "UsersPage";
        } else if (clazz.equals(UserSubscription.class)) {
            return "UserSubscription";
        } else if (clazz.equals(UserStatsValue.class)) {
            return "UserStatsValue";
        } else if (clazz.equals(UserStatsGroup.class)) {
            return "UserStatsGroup";
        } else if (clazz.equals(UserStats.class)) {
            return "UserStats";
        } else if (clazz.equals(UserFullSession.class)) {
            return "UserFullSession";
        } else if (clazz.equals(UserCountry.class)) {
            return "UserCountry";
        } else if (clazz.equals(UserCity.class)) {
            return "UserCity";
        } else if (clazz.equals(ReactedUser.class)) {
            return "ReactedUser";
        } else if (clazz.equals(PaymentMethod.class)) {
            return "PaymentMethod";
        } else if (clazz.equals(CardsResponse.class)) {
            return "CardsResponse";
        } else if (clazz.equals(Card.class)) {
            return "Card";
        } else if (clazz.equals(PrileTecRecord.class)) {
            return "PrileTecRecord";
        } else if (clazz.equals(TrainingCoursesPage.class)) {
            return "TrainingCoursesPage";
        } else if (clazz.equals(TrainingCourse.class)) {
            return "TrainingCourse";
        } else if (clazz.equals(TrainingAdviceDto.class)) {
            // One of two names that differ from the Java class: TrainingAdviceDto is reported as
            // "TrainingAdvice", not "TrainingAdviceDto".
            return "TrainingAdvice";
        } else if (clazz.equals(ExercisePyramid.class)) {
            return "ExercisePyramid";
        } else if (clazz.equals(AlternativeValue.class)) {
            return "AlternativeValue";
        } else if (clazz.equals(TrainersPage.class)) {
            return "TrainersPage";
        } else if (clazz.equals(Trainer.class)) {
            return "Trainer";
        } else if (clazz.equals(Specialization.class)) {
            return "Specialization";
        } else if (clazz.equals(ServicesPage.class)) {
            return "ServicesPage";
        } else if (clazz.equals(Service.class)) {
            return "Service";
        } else if (clazz.equals(CoursesPage.class)) {
            return "CoursesPage";
        } else if (clazz.equals(SocialToken.class)) {
            return "SocialToken";
        } else if (clazz.equals(NewSendingPhoto.class)) {
            return "NewSendingPhoto";
        } else if (clazz.equals(GeoCountryOld.class)) {
            // The other differing name: GeoCountryOld is reported as "Country", so a lookup by the
            // schema name must use "Country".
            return "Country";
        } else if (clazz.equals(OrdersPage.class)) {
            return "OrdersPage";
        } else if (clazz.equals(Order.class)) {
            return "Order";
        } else if (clazz.equals(FinanceStat.class)) {
            return "FinanceStat";
        } else if (clazz.equals(Media.class)) {
            return "Media";
        } else if (clazz.equals(MeasurementsPage.class)) {
            return "MeasurementsPage";
        } else if (clazz.equals(Measurement.class)) {
            return "Measurement";
        } else if (clazz.equals(LikesResponse.class)) {
            return "LikesResponse";
        } else if (clazz.equals(DislikesResponse.class)) {
            return "DislikesResponse";
        } else if (clazz.equals(SupportIssue.class)) {
            return "SupportIssue";
        } else if (clazz.equals(Stats.class)) {
            return "Stats";
        } else if (clazz.equals(Recall.class)) {
            return "Recall";
        } else if (clazz.equals(FeedbacksPage.class)) {
            return "FeedbacksPage";
        } else if (clazz.equals(ByRating.class)) {
            return "ByRating";
        } else if (clazz.equals(SkuData.class)) {
            return "SkuData";
        } else if (clazz.equals(PurchaseData.class)) {
            return "PurchaseData";
        } else if (clazz.equals(TrainerSpecialization.class)) {
            return "TrainerSpecialization";
        } else if (clazz.equals(NewComplain.class)) {
            return "NewComplain";
        } else if (clazz.equals(MediaData.class)) {
            return "MediaData";
        } else if (clazz.equals(Asset.class)) {
            return "Asset";
        } else if (clazz.equals(Settings.class)) {
            return "Settings";
        } else if (clazz.equals(RealmString.class)) {
            return "RealmString";
        } else if (clazz.equals(RealmInteger.class)) {
            // RealmInteger is the last of the 49 comparisons; a class that is none of the listed
            // models goes on to the else branch.
            return "RealmInteger";
        } else {
            // The exception object is built by RealmProxyMediator.getMissingProxyClassException
            // for the unmatched class and thrown here, so this method never returns null.
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Uses isAssignableFrom, so the argument matches when it is a listed class or any subclass of
     * it. Unlike getSimpleClassNameImpl, it makes no checkClass call and never throws for an
     * unknown class: any class that is none of the 29 listed, nor a subclass of one, gets false. A
     * null modelClass makes the first isAssignableFrom throw NullPointerException.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> modelClass) {
        // Every branch returns true, so the order of the tests never changes the answer. It only
        // decides how many tests run before a match; for NewComplain, all 29 run.
        if (UsersPage.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (UserStats.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (UserCountry.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (PaymentMethod.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (Card.class.isAssignableFrom(modelClass)) {
            // Example: Card has a branch and returns true, while its neighbour CardsResponse has
            // none and returns false unless it extends one of the listed classes.
            return true;
        } else if (PrileTecRecord.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (TrainingCoursesPage.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (TrainingCourse.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (TrainingAdviceDto.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (TrainersPage.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (Trainer.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (Specialization.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (ServicesPage.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (Service.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (CoursesPage.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (SocialToken.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (NewSendingPhoto.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (GeoCountryOld.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (OrdersPage.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (Order.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (MeasurementsPage.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (Measurement.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (LikesResponse.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (DislikesResponse.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (Recall.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (FeedbacksPage.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (SkuData.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (PurchaseData.class.isAssignableFrom(modelClass)) {
            return true;
        } else if (NewComplain.class.isAssignableFrom(modelClass)) {
            // NewComplain is the last class that reports a primary key. The 20 models absent from
            // this chain include UserSubscription, Media, Asset, Settings, RealmString and
            // RealmInteger.
            return true;
        } else {
            // False covers both listed models without a primary key, such as Settings, and classes
            // this mediator does not know at all. No check here tells the two cases apart.
            return false;
        }
    }

}
