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
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

/**
 * Covers the 49 model classes in the imports above. The class is package-private, so outside
 * io.realm it is visible only as a RealmProxyMediator.
 */
@RealmModule
class CommonModuleMediator extends RealmProxyMediator {

    /**
     * Returns the column metadata for one model class, which that class's proxy reads from
     * schemaInfo. Matching uses equals on the Class object, so a subclass of a model does not
     * match its parent's branch and ends at the missing-proxy exception. This includes a proxy
     * class that extends the model.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // This must stay ahead of the chain. For a null class, clazz.equals below would throw a
        // bare NullPointerException.
        checkClass(clazz);
        // The branches are exclusive exact matches, so their order only changes how many
        // comparisons a lookup takes. UsersPage matches on the first and RealmInteger on the 49th.
        if (clazz.equals(UsersPage.class)) {
            // Each proxy is named from the model's full name, with dots turned into underscores
            // and "RealmProxy" appended. For example,
            // fitness.online.app.model.pojo.realm.common.user.UsersPage gives
            // fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy.
            return fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserSubscription.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserSubscriptionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserStatsValue.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserStatsValueRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserStatsGroup.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserStatsGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserStats.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserStatsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserFullSession.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserFullSessionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserCountry.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserCountryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserCity.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserCityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ReactedUser.class)) {
            return fitness_online_app_model_pojo_realm_common_user_ReactedUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PaymentMethod.class)) {
            return fitness_online_app_model_pojo_realm_common_user_PaymentMethodRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CardsResponse.class)) {
            return fitness_online_app_model_pojo_realm_common_user_CardsResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Card.class)) {
            return fitness_online_app_model_pojo_realm_common_user_CardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PrileTecRecord.class)) {
            return fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TrainingCoursesPage.class)) {
            return fitness_online_app_model_pojo_realm_common_trainings_TrainingCoursesPageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TrainingCourse.class)) {
            return fitness_online_app_model_pojo_realm_common_trainings_TrainingCourseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TrainingAdviceDto.class)) {
            return fitness_online_app_model_pojo_realm_common_trainings_TrainingAdviceDtoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ExercisePyramid.class)) {
            return fitness_online_app_model_pojo_realm_common_trainings_ExercisePyramidRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AlternativeValue.class)) {
            return fitness_online_app_model_pojo_realm_common_trainings_AlternativeValueRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TrainersPage.class)) {
            return fitness_online_app_model_pojo_realm_common_trainer_TrainersPageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Trainer.class)) {
            return fitness_online_app_model_pojo_realm_common_trainer_TrainerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Specialization.class)) {
            return fitness_online_app_model_pojo_realm_common_trainer_SpecializationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ServicesPage.class)) {
            return fitness_online_app_model_pojo_realm_common_trainer_ServicesPageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Service.class)) {
            return fitness_online_app_model_pojo_realm_common_trainer_ServiceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CoursesPage.class)) {
            return fitness_online_app_model_pojo_realm_common_trainer_CoursesPageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SocialToken.class)) {
            return fitness_online_app_model_pojo_realm_common_social_SocialTokenRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NewSendingPhoto.class)) {
            return fitness_online_app_model_pojo_realm_common_sending_NewSendingPhotoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GeoCountryOld.class)) {
            return fitness_online_app_model_pojo_realm_common_select_GeoCountryOldRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OrdersPage.class)) {
            return fitness_online_app_model_pojo_realm_common_order_OrdersPageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Order.class)) {
            return fitness_online_app_model_pojo_realm_common_order_OrderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FinanceStat.class)) {
            return fitness_online_app_model_pojo_realm_common_order_FinanceStatRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Media.class)) {
            return fitness_online_app_model_pojo_realm_common_media_MediaRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MeasurementsPage.class)) {
            return fitness_online_app_model_pojo_realm_common_measurement_MeasurementsPageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Measurement.class)) {
            return fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LikesResponse.class)) {
            return fitness_online_app_model_pojo_realm_common_likes_LikesResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DislikesResponse.class)) {
            return fitness_online_app_model_pojo_realm_common_likes_DislikesResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SupportIssue.class)) {
            return fitness_online_app_model_pojo_realm_common_issue_SupportIssueRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Stats.class)) {
            return fitness_online_app_model_pojo_realm_common_feedback_StatsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Recall.class)) {
            return fitness_online_app_model_pojo_realm_common_feedback_RecallRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FeedbacksPage.class)) {
            return fitness_online_app_model_pojo_realm_common_feedback_FeedbacksPageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ByRating.class)) {
            return fitness_online_app_model_pojo_realm_common_feedback_ByRatingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SkuData.class)) {
            return fitness_online_app_model_pojo_realm_common_billing_SkuDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PurchaseData.class)) {
            return fitness_online_app_model_pojo_realm_common_billing_PurchaseDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TrainerSpecialization.class)) {
            return fitness_online_app_model_pojo_realm_common_TrainerSpecializationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NewComplain.class)) {
            return fitness_online_app_model_pojo_realm_common_NewComplainRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MediaData.class)) {
            return fitness_online_app_model_pojo_realm_common_MediaDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Asset.class)) {
            return fitness_online_app_model_pojo_realm_common_AssetRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Settings.class)) {
            // Settings, RealmString and RealmInteger sit one package up, so their proxy names have
            // no "common_" segment.
            return fitness_online_app_model_pojo_realm_SettingsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmString.class)) {
            return fitness_online_app_model_pojo_realm_RealmStringRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmInteger.class)) {
            return fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Any class not listed here reaches this point, including one that belongs to another
            // module. The exception is built by the base class and thrown, so this method never
            // returns null. A model class added to this module needs a matching branch above, or
            // its lookups end here.
            throw getMissingProxyClassException(clazz);
        }
    }

}
