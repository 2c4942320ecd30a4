/*
 * Dispatches a Realm model object to the insert routine of the proxy class that belongs to its
 * exact model type, so one entry point can store any of the 49 model classes listed here. The
 * insert method first recovers the model class, stepping a proxy instance up to its superclass. It
 * then compares that class against each supported type in turn and forwards the realm, the object
 * cast to that type and the caller's cache map. The first equal match returns the proxy's long
 * result, and a class that matches none of them ends in the exception the base mediator builds.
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
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/**
 * Routes model objects to their generated Realm proxy classes. The insert method
 * picks the matching proxy by model type and delegates the insertion to it.
 */
@RealmModule
class CommonModuleMediator extends RealmProxyMediator {

    /**
     * Takes the target realm, the object to store and a cache map keyed by model object. The same
     * cache reference is passed unchanged to whichever proxy is chosen, so this method neither
     * reads nor fills it itself. The result is exactly the long that the chosen proxy's insert
     * returns, with no value added here. Nothing in this method opens or checks a write
     * transaction; that is left to the caller and the proxy.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // A proxy instance has a runtime class that extends the model, so the exact equals checks
        // below would miss it; getSuperclass steps up one level to the model class. A plain object
        // of a model type is used as is, so a plain Trainer yields Trainer directly. Only one
        // level is unwrapped, so a deeper class chain reaches the final exception. A null object
        // fails the instanceof test and then throws NullPointerException at getClass, before any
        // branch runs.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Matching uses Class.equals, not instanceof, so only the exact type selects a branch.
        // Each class appears in exactly one branch, so the order of the chain only changes how
        // many comparisons run, never which proxy is picked.
        if (clazz.equals(UsersPage.class)) {
            // The cast cannot fail: clazz is the object's own class or its direct superclass, and
            // it equals UsersPage here, so the object is a UsersPage.
            return fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy.insert(realm, (UsersPage) object, cache);
        } else if (clazz.equals(UserSubscription.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserSubscriptionRealmProxy.insert(realm, (UserSubscription) object, cache);
        } else if (clazz.equals(UserStatsValue.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserStatsValueRealmProxy.insert(realm, (UserStatsValue) object, cache);
        } else if (clazz.equals(UserStatsGroup.class)) {
            // UserStatsGroup, UserStatsValue and UserStats share a name prefix but are distinct
            // classes, and because equals is exact, the relative order of their branches has no
            // effect on matching.
            return fitness_online_app_model_pojo_realm_common_user_UserStatsGroupRealmProxy.insert(realm, (UserStatsGroup) object, cache);
        } else if (clazz.equals(UserStats.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserStatsRealmProxy.insert(realm, (UserStats) object, cache);
        } else if (clazz.equals(UserFullSession.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserFullSessionRealmProxy.insert(realm, (UserFullSession) object, cache);
        } else if (clazz.equals(UserCountry.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserCountryRealmProxy.insert(realm, (UserCountry) object, cache);
        } else if (clazz.equals(UserCity.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserCityRealmProxy.insert(realm, (UserCity) object, cache);
        } else if (clazz.equals(ReactedUser.class)) {
            return fitness_online_app_model_pojo_realm_common_user_ReactedUserRealmProxy.insert(realm, (ReactedUser) object, cache);
        } else if (clazz.equals(PaymentMethod.class)) {
            return fitness_online_app_model_pojo_realm_common_user_PaymentMethodRealmProxy.insert(realm, (PaymentMethod) object, cache);
        } else if (clazz.equals(CardsResponse.class)) {
            return fitness_online_app_model_pojo_realm_common_user_CardsResponseRealmProxy.insert(realm, (CardsResponse) object, cache);
        } else if (clazz.equals(Card.class)) {
            // Card and CardsResponse are separate models with separate proxies; a CardsResponse
            // never falls into this branch.
            return fitness_online_app_model_pojo_realm_common_user_CardRealmProxy.insert(realm, (Card) object, cache);
        } else if (clazz.equals(PrileTecRecord.class)) {
            // Each proxy name is the model's full package path with dots replaced by underscores,
            // followed by the class name and RealmProxy. Moving a model class to another package
            // therefore changes the proxy name its branch must call.
            return fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy.insert(realm, (PrileTecRecord) object, cache);
        } else if (clazz.equals(TrainingCoursesPage.class)) {
            return fitness_online_app_model_pojo_realm_common_trainings_TrainingCoursesPageRealmProxy.insert(realm, (TrainingCoursesPage) object, cache);
        } else if (clazz.equals(TrainingCourse.class)) {
            // TrainingCourse and TrainingCoursesPage are matched separately. A page object is
            // dispatched to its own proxy, which then handles whatever it stores.
            return fitness_online_app_model_pojo_realm_common_trainings_TrainingCourseRealmProxy.insert(realm, (TrainingCourse) object, cache);
        } else if (clazz.equals(TrainingAdviceDto.class)) {
            return fitness_online_app_model_pojo_realm_common_trainings_TrainingAdviceDtoRealmProxy.insert(realm, (TrainingAdviceDto) object, cache);
        } else if (clazz.equals(ExercisePyramid.class)) {
            return fitness_online_app_model_pojo_realm_common_trainings_ExercisePyramidRealmProxy.insert(realm, (ExercisePyramid) object, cache);
        } else if (clazz.equals(AlternativeValue.class)) {
            return fitness_online_app_model_pojo_realm_common_trainings_AlternativeValueRealmProxy.insert(realm, (AlternativeValue) object, cache);
        } else if (clazz.equals(TrainersPage.class)) {
            return fitness_online_app_model_pojo_realm_common_trainer_TrainersPageRealmProxy.insert(realm, (TrainersPage) object, cache);
        } else if (clazz.equals(Trainer.class)) {
            // Trainer here is the trainer package type and is unrelated to TrainerSpecialization
            // in the common package, which has its own branch further down.
            return fitness_online_app_model_pojo_realm_common_trainer_TrainerRealmProxy.insert(realm, (Trainer) object, cache);
        } else if (clazz.equals(Specialization.class)) {
            // This Specialization comes from the trainer package. TrainerSpecialization, matched
            // later, goes to a different proxy even though the names overlap.
            return fitness_online_app_model_pojo_realm_common_trainer_SpecializationRealmProxy.insert(realm, (Specialization) object, cache);
        } else if (clazz.equals(ServicesPage.class)) {
            return fitness_online_app_model_pojo_realm_common_trainer_ServicesPageRealmProxy.insert(realm, (ServicesPage) object, cache);
        } else if (clazz.equals(Service.class)) {
            return fitness_online_app_model_pojo_realm_common_trainer_ServiceRealmProxy.insert(realm, (Service) object, cache);
        } else if (clazz.equals(CoursesPage.class)) {
            return fitness_online_app_model_pojo_realm_common_trainer_CoursesPageRealmProxy.insert(realm, (CoursesPage) object, cache);
        } else if (clazz.equals(SocialToken.class)) {
            return fitness_online_app_model_pojo_realm_common_social_SocialTokenRealmProxy.insert(realm, (SocialToken) object, cache);
        } else if (clazz.equals(NewSendingPhoto.class)) {
            return fitness_online_app_model_pojo_realm_common_sending_NewSendingPhotoRealmProxy.insert(realm, (NewSendingPhoto) object, cache);
        } else if (clazz.equals(GeoCountryOld.class)) {
            return fitness_online_app_model_pojo_realm_common_select_GeoCountryOldRealmProxy.insert(realm, (GeoCountryOld) object, cache);
        } else if (clazz.equals(OrdersPage.class)) {
            return fitness_online_app_model_pojo_realm_common_order_OrdersPageRealmProxy.insert(realm, (OrdersPage) object, cache);
        } else if (clazz.equals(Order.class)) {
            return fitness_online_app_model_pojo_realm_common_order_OrderRealmProxy.insert(realm, (Order) object, cache);
        } else if (clazz.equals(FinanceStat.class)) {
            return fitness_online_app_model_pojo_realm_common_order_FinanceStatRealmProxy.insert(realm, (FinanceStat) object, cache);
        } else if (clazz.equals(Media.class)) {
            // Media and MediaData come from different packages and go to different proxies. An
            // exact class test keeps one from being taken for the other.
            return fitness_online_app_model_pojo_realm_common_media_MediaRealmProxy.insert(realm, (Media) object, cache);
        } else if (clazz.equals(MeasurementsPage.class)) {
            return fitness_online_app_model_pojo_realm_common_measurement_MeasurementsPageRealmProxy.insert(realm, (MeasurementsPage) object, cache);
        } else if (clazz.equals(Measurement.class)) {
            return fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxy.insert(realm, (Measurement) object, cache);
        } else if (clazz.equals(LikesResponse.class)) {
            return fitness_online_app_model_pojo_realm_common_likes_LikesResponseRealmProxy.insert(realm, (LikesResponse) object, cache);
        } else if (clazz.equals(DislikesResponse.class)) {
            return fitness_online_app_model_pojo_realm_common_likes_DislikesResponseRealmProxy.insert(realm, (DislikesResponse) object, cache);
        } else if (clazz.equals(SupportIssue.class)) {
            return fitness_online_app_model_pojo_realm_common_issue_SupportIssueRealmProxy.insert(realm, (SupportIssue) object, cache);
        } else if (clazz.equals(Stats.class)) {
            // This Stats is the feedback package type, distinct from the user package UserStats
            // matched near the top of the chain.
            return fitness_online_app_model_pojo_realm_common_feedback_StatsRealmProxy.insert(realm, (Stats) object, cache);
        } else if (clazz.equals(Recall.class)) {
            return fitness_online_app_model_pojo_realm_common_feedback_RecallRealmProxy.insert(realm, (Recall) object, cache);
        } else if (clazz.equals(FeedbacksPage.class)) {
            return fitness_online_app_model_pojo_realm_common_feedback_FeedbacksPageRealmProxy.insert(realm, (FeedbacksPage) object, cache);
        } else if (clazz.equals(ByRating.class)) {
            return fitness_online_app_model_pojo_realm_common_feedback_ByRatingRealmProxy.insert(realm, (ByRating) object, cache);
        } else if (clazz.equals(SkuData.class)) {
            return fitness_online_app_model_pojo_realm_common_billing_SkuDataRealmProxy.insert(realm, (SkuData) object, cache);
        } else if (clazz.equals(PurchaseData.class)) {
            return fitness_online_app_model_pojo_realm_common_billing_PurchaseDataRealmProxy.insert(realm, (PurchaseData) object, cache);
        } else if (clazz.equals(TrainerSpecialization.class)) {
            // TrainerSpecialization, NewComplain, MediaData and Asset sit directly in the common
            // package, so their proxy names carry no further subpackage segment.
            return fitness_online_app_model_pojo_realm_common_TrainerSpecializationRealmProxy.insert(realm, (TrainerSpecialization) object, cache);
        } else if (clazz.equals(NewComplain.class)) {
            return fitness_online_app_model_pojo_realm_common_NewComplainRealmProxy.insert(realm, (NewComplain) object, cache);
        } else if (clazz.equals(MediaData.class)) {
            return fitness_online_app_model_pojo_realm_common_MediaDataRealmProxy.insert(realm, (MediaData) object, cache);
        } else if (clazz.equals(Asset.class)) {
            return fitness_online_app_model_pojo_realm_common_AssetRealmProxy.insert(realm, (Asset) object, cache);
        } else if (clazz.equals(Settings.class)) {
            // Settings is the model imported from the app's realm package. Its proxy name reflects
            // that root package.
            return fitness_online_app_model_pojo_realm_SettingsRealmProxy.insert(realm, (Settings) object, cache);
        } else if (clazz.equals(RealmString.class)) {
            // RealmString and RealmInteger are matched like any other model, with the object cast
            // to the wrapper type before it is handed to its proxy.
            return fitness_online_app_model_pojo_realm_RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
        } else if (clazz.equals(RealmInteger.class)) {
            return fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.insert(realm, (RealmInteger) object, cache);
        } else {
            // Reached for any class outside the list, including a subclass of a listed model that
            // is not a direct proxy. getMissingProxyClassException is inherited from
            // RealmProxyMediator and only builds the exception; the throw happens here, so the
            // method never returns for such input. A model added to this module needs a matching
            // branch in this chain, or inserting it fails at this point.
            throw getMissingProxyClassException(clazz);
        }
    }

}
