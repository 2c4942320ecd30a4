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
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/**
 * Dispatches detached copies for the model classes imported above, one branch per class. Adding a
 * model to this module means adding its import, a branch in createDetachedCopy and its generated
 * proxy. A model left out here falls through to the exception at the end of the chain.
 */
@RealmModule
class CommonModuleMediator extends RealmProxyMediator {

    /**
     * Picks the proxy for the model's superclass and makes a detached copy of the model.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Managed objects are instances of a generated proxy class that extends the model class,
        // so the superclass is the model class the branches test against. A plain, unmanaged
        // instance of a model does not match its own branch this way, because its superclass is
        // not the model itself.
        Class<?> clazz = realmObject.getClass().getSuperclass();

        // The tests use equals, not instanceof, so only the exact model class matches, and a
        // subclass of a model falls through to the exception. Each class appears once, so branch
        // order does not change the result. It only sets how many comparisons run before a match,
        // up to about fifty for the last entries.
        if (clazz.equals(UsersPage.class)) {
            // Each proxy starts the copy at depth 0, and maxDepth bounds how many levels of linked
            // objects below it are followed. The same cache is handed down so that an object
            // reached twice in the graph maps to one copy, which also stops cycles from recursing
            // without end. clazz.cast checks at run time that the copy is an instance of the model
            // class, while the (E) cast itself is unchecked.
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy.createDetachedCopy((UsersPage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserSubscription.class)) {
            // The cast of the argument to the model type cannot fail here: the branch test has
            // already shown that the object's class extends that model.
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserSubscriptionRealmProxy.createDetachedCopy((UserSubscription) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserStatsValue.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserStatsValueRealmProxy.createDetachedCopy((UserStatsValue) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserStatsGroup.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserStatsGroupRealmProxy.createDetachedCopy((UserStatsGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserStats.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserStatsRealmProxy.createDetachedCopy((UserStats) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserFullSession.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserFullSessionRealmProxy.createDetachedCopy((UserFullSession) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserCountry.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserCountryRealmProxy.createDetachedCopy((UserCountry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserCity.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserCityRealmProxy.createDetachedCopy((UserCity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ReactedUser.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_ReactedUserRealmProxy.createDetachedCopy((ReactedUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PaymentMethod.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_PaymentMethodRealmProxy.createDetachedCopy((PaymentMethod) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CardsResponse.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_CardsResponseRealmProxy.createDetachedCopy((CardsResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Card.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_CardRealmProxy.createDetachedCopy((Card) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PrileTecRecord.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy.createDetachedCopy((PrileTecRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TrainingCoursesPage.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_TrainingCoursesPageRealmProxy.createDetachedCopy((TrainingCoursesPage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TrainingCourse.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_TrainingCourseRealmProxy.createDetachedCopy((TrainingCourse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TrainingAdviceDto.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_TrainingAdviceDtoRealmProxy.createDetachedCopy((TrainingAdviceDto) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ExercisePyramid.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_ExercisePyramidRealmProxy.createDetachedCopy((ExercisePyramid) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AlternativeValue.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_AlternativeValueRealmProxy.createDetachedCopy((AlternativeValue) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TrainersPage.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_TrainersPageRealmProxy.createDetachedCopy((TrainersPage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Trainer.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_TrainerRealmProxy.createDetachedCopy((Trainer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Specialization.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_SpecializationRealmProxy.createDetachedCopy((Specialization) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ServicesPage.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_ServicesPageRealmProxy.createDetachedCopy((ServicesPage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Service.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_ServiceRealmProxy.createDetachedCopy((Service) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CoursesPage.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_CoursesPageRealmProxy.createDetachedCopy((CoursesPage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SocialToken.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_social_SocialTokenRealmProxy.createDetachedCopy((SocialToken) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NewSendingPhoto.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_sending_NewSendingPhotoRealmProxy.createDetachedCopy((NewSendingPhoto) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GeoCountryOld.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_select_GeoCountryOldRealmProxy.createDetachedCopy((GeoCountryOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrdersPage.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_order_OrdersPageRealmProxy.createDetachedCopy((OrdersPage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Order.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_order_OrderRealmProxy.createDetachedCopy((Order) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FinanceStat.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_order_FinanceStatRealmProxy.createDetachedCopy((FinanceStat) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Media.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_media_MediaRealmProxy.createDetachedCopy((Media) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MeasurementsPage.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_measurement_MeasurementsPageRealmProxy.createDetachedCopy((MeasurementsPage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Measurement.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxy.createDetachedCopy((Measurement) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LikesResponse.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_likes_LikesResponseRealmProxy.createDetachedCopy((LikesResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DislikesResponse.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_likes_DislikesResponseRealmProxy.createDetachedCopy((DislikesResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SupportIssue.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_issue_SupportIssueRealmProxy.createDetachedCopy((SupportIssue) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Stats.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_feedback_StatsRealmProxy.createDetachedCopy((Stats) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Recall.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_feedback_RecallRealmProxy.createDetachedCopy((Recall) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FeedbacksPage.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_feedback_FeedbacksPageRealmProxy.createDetachedCopy((FeedbacksPage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ByRating.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_feedback_ByRatingRealmProxy.createDetachedCopy((ByRating) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SkuData.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_billing_SkuDataRealmProxy.createDetachedCopy((SkuData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PurchaseData.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_billing_PurchaseDataRealmProxy.createDetachedCopy((PurchaseData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TrainerSpecialization.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_TrainerSpecializationRealmProxy.createDetachedCopy((TrainerSpecialization) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NewComplain.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_NewComplainRealmProxy.createDetachedCopy((NewComplain) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MediaData.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_MediaDataRealmProxy.createDetachedCopy((MediaData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Asset.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_AssetRealmProxy.createDetachedCopy((Asset) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Settings.class)) {
            // Every proxy name is the model's full package and class name joined with underscores,
            // followed by RealmProxy. Settings and the two wrappers below sit one package above
            // the common models, and their proxy names carry that shorter path.
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_SettingsRealmProxy.createDetachedCopy((Settings) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmString.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_RealmStringRealmProxy.createDetachedCopy((RealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmInteger.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.createDetachedCopy((RealmInteger) realmObject, 0, maxDepth, cache));
        } else {
            // Reached for any class not listed above, including the superclass of an object that
            // is not a proxy. The helper inherited from RealmProxyMediator builds the exception,
            // and it is thrown here instead of returning null.
            throw getMissingProxyClassException(clazz);
        }
    }

}
