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
import io.realm.internal.RealmProxyMediator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Realm module mediator. Routes JSON-based create-or-update requests to the
 * generated proxy for each model class.
 */
@RealmModule
class CommonModuleMediator extends RealmProxyMediator {

    /**
     * Builds or updates one managed object of clazz from json inside realm by handing off to the
     * generated proxy for that exact class. The json object and the update flag go to the proxy
     * unchanged. Any JSONException the proxy raises while reading fields reaches the caller as is.
     * This method adds nothing to the proxy's result beyond the class check and the cast.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The base mediator validates clazz here, before the first clazz.equals call below
        // dereferences it.
        checkClass(clazz);

        // Matching uses equals on Class objects, so only the exact model class is accepted. A
        // subclass, including a generated proxy class, matches no branch and ends at the exception
        // at the bottom. Each class appears in exactly one branch, so the order of branches does
        // not change which proxy is chosen, and a new branch may go anywhere in the chain.
        if (clazz.equals(UsersPage.class)) {
            // A proxy name is the model's fully qualified name with dots turned into underscores,
            // followed by RealmProxy. For example,
            // fitness.online.app.model.pojo.realm.common.user.UsersPage becomes
            // fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy. clazz.cast
            // checks at run time that the proxy's result is an instance of clazz and throws
            // ClassCastException if it is not, so a mismatched pairing of class and proxy fails
            // here rather than later at the caller.
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserSubscription.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserSubscriptionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserStatsValue.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserStatsValueRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserStatsGroup.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserStatsGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserStats.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserFullSession.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserFullSessionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserCountry.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserCountryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserCity.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserCityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ReactedUser.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_ReactedUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PaymentMethod.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_PaymentMethodRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CardsResponse.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_CardsResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Card.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_CardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PrileTecRecord.class)) {
            // From here the classes come from the trainings package, and the package segment
            // inside each proxy name changes to match. A branch whose class and proxy come from
            // different packages would still compile, and would only fail at the cast.
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TrainingCoursesPage.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_TrainingCoursesPageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TrainingCourse.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_TrainingCourseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TrainingAdviceDto.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_TrainingAdviceDtoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ExercisePyramid.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_ExercisePyramidRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AlternativeValue.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_AlternativeValueRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TrainersPage.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_TrainersPageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Trainer.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_TrainerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Specialization.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_SpecializationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ServicesPage.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_ServicesPageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Service.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_ServiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CoursesPage.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_CoursesPageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SocialToken.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_social_SocialTokenRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NewSendingPhoto.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_sending_NewSendingPhotoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GeoCountryOld.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_select_GeoCountryOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OrdersPage.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_order_OrdersPageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Order.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_order_OrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FinanceStat.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_order_FinanceStatRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Media.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_media_MediaRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MeasurementsPage.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_measurement_MeasurementsPageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Measurement.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LikesResponse.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_likes_LikesResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DislikesResponse.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_likes_DislikesResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SupportIssue.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_issue_SupportIssueRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Stats.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_feedback_StatsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Recall.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_feedback_RecallRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FeedbacksPage.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_feedback_FeedbacksPageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ByRating.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_feedback_ByRatingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SkuData.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_billing_SkuDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PurchaseData.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_billing_PurchaseDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TrainerSpecialization.class)) {
            // These classes sit directly in the common package, so their proxy names end in
            // common_ followed by the class name, with no further package segment.
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_TrainerSpecializationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NewComplain.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_NewComplainRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MediaData.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_MediaDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Asset.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_AssetRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Settings.class)) {
            // The last three classes sit directly in fitness.online.app.model.pojo.realm rather
            // than under common, so their proxy names lack the common_ segment. For example,
            // Settings maps to fitness_online_app_model_pojo_realm_SettingsRealmProxy.
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_SettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmString.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmInteger.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Reached for any class without a branch above. This includes a model class that belongs
        // to another module, or one added to this module without a matching branch here. The base
        // mediator supplies the exception and it is thrown rather than returned, so an unknown
        // class never silently yields a result. Adding a model class to this module therefore
        // needs a new branch pairing it with its proxy, following the naming rule shown above.
        throw getMissingProxyClassException(clazz);
    }

}
