/*
 * Sends Realm's write and schema questions for 49 model classes to the generated proxy helper that
 * belongs to each class. insertOrUpdate first finds the model class behind the object, unwrapping
 * a managed proxy, and then walks a chain of exact class comparisons. When a class matches, it
 * passes the object and the caller's cache map to that class's static proxy insertOrUpdate and
 * returns the long that comes back. isEmbedded walks the same classes in the same order and
 * answers false for every one. Both methods throw the exception built by
 * getMissingProxyClassException for any class outside the chain, so a new model class needs a
 * branch in both methods.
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
 * The class is marked as a Realm module, and its two overrides are the only places that map a
 * model class to its proxy helper. The list of classes in insertOrUpdate and the list in
 * isEmbedded have to be kept identical. A class added to only one of them would be written by one
 * path but would throw in the other.
 */
@RealmModule
class CommonModuleMediator extends RealmProxyMediator {

    /**
     * Dispatches a single object to its class's proxy helper and returns that helper's long result
     * unchanged. The realm and the cache map are passed through exactly as received, and nothing
     * is read from or added to the cache here. Any exception raised by the proxy helper reaches
     * the caller unchanged, because this method catches nothing.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // An object Realm already manages is an instance of a generated proxy subclass that
        // implements RealmObjectProxy, so its getClass() would match none of the branches below.
        // Taking the superclass gives the model class again. For example, a managed Card proxy
        // resolves to Card. Only one level is unwrapped, and an unmanaged object keeps its own
        // runtime class.
        Class<? extends RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<? extends RealmModel>) obj.getClass().getSuperclass() : obj.getClass();

        // Each test uses equals, not instanceof or isAssignableFrom. An unmanaged instance of a
        // subclass of a listed model therefore matches no branch and reaches the throw at the end.
        // The listed classes are all distinct, so at most one branch can match. The order only
        // sets how many comparisons run: RealmInteger, which is last, costs 49 equals calls.
        if (clazz.equals(UsersPage.class)) {
            // The helper's name is the model's package with dots replaced by underscores, followed
            // by the simple class name and RealmProxy. For UsersPage in
            // fitness.online.app.model.pojo.realm.common.user, that gives
            // fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy. The cast is
            // safe because the class was just matched exactly.
            return fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy.insertOrUpdate(realm, (UsersPage) obj, cache);
        } else if (clazz.equals(UserSubscription.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserSubscriptionRealmProxy.insertOrUpdate(realm, (UserSubscription) obj, cache);
        } else if (clazz.equals(UserStatsValue.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserStatsValueRealmProxy.insertOrUpdate(realm, (UserStatsValue) obj, cache);
        } else if (clazz.equals(UserStatsGroup.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserStatsGroupRealmProxy.insertOrUpdate(realm, (UserStatsGroup) obj, cache);
        } else if (clazz.equals(UserStats.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserStatsRealmProxy.insertOrUpdate(realm, (UserStats) obj, cache);
        } else if (clazz.equals(UserFullSession.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserFullSessionRealmProxy.insertOrUpdate(realm, (UserFullSession) obj, cache);
        } else if (clazz.equals(UserCountry.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserCountryRealmProxy.insertOrUpdate(realm, (UserCountry) obj, cache);
        } else if (clazz.equals(UserCity.class)) {
            return fitness_online_app_model_pojo_realm_common_user_UserCityRealmProxy.insertOrUpdate(realm, (UserCity) obj, cache);
        } else if (clazz.equals(ReactedUser.class)) {
            return fitness_online_app_model_pojo_realm_common_user_ReactedUserRealmProxy.insertOrUpdate(realm, (ReactedUser) obj, cache);
        } else if (clazz.equals(PaymentMethod.class)) {
            return fitness_online_app_model_pojo_realm_common_user_PaymentMethodRealmProxy.insertOrUpdate(realm, (PaymentMethod) obj, cache);
        } else if (clazz.equals(CardsResponse.class)) {
            return fitness_online_app_model_pojo_realm_common_user_CardsResponseRealmProxy.insertOrUpdate(realm, (CardsResponse) obj, cache);
        } else if (clazz.equals(Card.class)) {
            return fitness_online_app_model_pojo_realm_common_user_CardRealmProxy.insertOrUpdate(realm, (Card) obj, cache);
        } else if (clazz.equals(PrileTecRecord.class)) {
            // PrileTecRecord follows the same package-to-helper naming as the other trainings
            // classes, so its helper is
            // fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy.
            return fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy.insertOrUpdate(realm, (PrileTecRecord) obj, cache);
        } else if (clazz.equals(TrainingCoursesPage.class)) {
            return fitness_online_app_model_pojo_realm_common_trainings_TrainingCoursesPageRealmProxy.insertOrUpdate(realm, (TrainingCoursesPage) obj, cache);
        } else if (clazz.equals(TrainingCourse.class)) {
            return fitness_online_app_model_pojo_realm_common_trainings_TrainingCourseRealmProxy.insertOrUpdate(realm, (TrainingCourse) obj, cache);
        } else if (clazz.equals(TrainingAdviceDto.class)) {
            return fitness_online_app_model_pojo_realm_common_trainings_TrainingAdviceDtoRealmProxy.insertOrUpdate(realm, (TrainingAdviceDto) obj, cache);
        } else if (clazz.equals(ExercisePyramid.class)) {
            return fitness_online_app_model_pojo_realm_common_trainings_ExercisePyramidRealmProxy.insertOrUpdate(realm, (ExercisePyramid) obj, cache);
        } else if (clazz.equals(AlternativeValue.class)) {
            return fitness_online_app_model_pojo_realm_common_trainings_AlternativeValueRealmProxy.insertOrUpdate(realm, (AlternativeValue) obj, cache);
        } else if (clazz.equals(TrainersPage.class)) {
            return fitness_online_app_model_pojo_realm_common_trainer_TrainersPageRealmProxy.insertOrUpdate(realm, (TrainersPage) obj, cache);
        } else if (clazz.equals(Trainer.class)) {
            return fitness_online_app_model_pojo_realm_common_trainer_TrainerRealmProxy.insertOrUpdate(realm, (Trainer) obj, cache);
        } else if (clazz.equals(Specialization.class)) {
            return fitness_online_app_model_pojo_realm_common_trainer_SpecializationRealmProxy.insertOrUpdate(realm, (Specialization) obj, cache);
        } else if (clazz.equals(ServicesPage.class)) {
            return fitness_online_app_model_pojo_realm_common_trainer_ServicesPageRealmProxy.insertOrUpdate(realm, (ServicesPage) obj, cache);
        } else if (clazz.equals(Service.class)) {
            return fitness_online_app_model_pojo_realm_common_trainer_ServiceRealmProxy.insertOrUpdate(realm, (Service) obj, cache);
        } else if (clazz.equals(CoursesPage.class)) {
            return fitness_online_app_model_pojo_realm_common_trainer_CoursesPageRealmProxy.insertOrUpdate(realm, (CoursesPage) obj, cache);
        } else if (clazz.equals(SocialToken.class)) {
            return fitness_online_app_model_pojo_realm_common_social_SocialTokenRealmProxy.insertOrUpdate(realm, (SocialToken) obj, cache);
        } else if (clazz.equals(NewSendingPhoto.class)) {
            // NewSendingPhoto and GeoCountryOld each have their own sub-package, sending and
            // select. That sub-package appears in the helper name, so moving a model to another
            // package means renaming the helper it is dispatched to.
            return fitness_online_app_model_pojo_realm_common_sending_NewSendingPhotoRealmProxy.insertOrUpdate(realm, (NewSendingPhoto) obj, cache);
        } else if (clazz.equals(GeoCountryOld.class)) {
            return fitness_online_app_model_pojo_realm_common_select_GeoCountryOldRealmProxy.insertOrUpdate(realm, (GeoCountryOld) obj, cache);
        } else if (clazz.equals(OrdersPage.class)) {
            return fitness_online_app_model_pojo_realm_common_order_OrdersPageRealmProxy.insertOrUpdate(realm, (OrdersPage) obj, cache);
        } else if (clazz.equals(Order.class)) {
            return fitness_online_app_model_pojo_realm_common_order_OrderRealmProxy.insertOrUpdate(realm, (Order) obj, cache);
        } else if (clazz.equals(FinanceStat.class)) {
            return fitness_online_app_model_pojo_realm_common_order_FinanceStatRealmProxy.insertOrUpdate(realm, (FinanceStat) obj, cache);
        } else if (clazz.equals(Media.class)) {
            return fitness_online_app_model_pojo_realm_common_media_MediaRealmProxy.insertOrUpdate(realm, (Media) obj, cache);
        } else if (clazz.equals(MeasurementsPage.class)) {
            return fitness_online_app_model_pojo_realm_common_measurement_MeasurementsPageRealmProxy.insertOrUpdate(realm, (MeasurementsPage) obj, cache);
        } else if (clazz.equals(Measurement.class)) {
            return fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxy.insertOrUpdate(realm, (Measurement) obj, cache);
        } else if (clazz.equals(LikesResponse.class)) {
            return fitness_online_app_model_pojo_realm_common_likes_LikesResponseRealmProxy.insertOrUpdate(realm, (LikesResponse) obj, cache);
        } else if (clazz.equals(DislikesResponse.class)) {
            return fitness_online_app_model_pojo_realm_common_likes_DislikesResponseRealmProxy.insertOrUpdate(realm, (DislikesResponse) obj, cache);
        } else if (clazz.equals(SupportIssue.class)) {
            return fitness_online_app_model_pojo_realm_common_issue_SupportIssueRealmProxy.insertOrUpdate(realm, (SupportIssue) obj, cache);
        } else if (clazz.equals(Stats.class)) {
            // Stats, Recall, FeedbacksPage and ByRating all sit in the feedback package. Each one
            // still has its own branch and its own helper, because dispatch matches the exact
            // class and never the package.
            return fitness_online_app_model_pojo_realm_common_feedback_StatsRealmProxy.insertOrUpdate(realm, (Stats) obj, cache);
        } else if (clazz.equals(Recall.class)) {
            return fitness_online_app_model_pojo_realm_common_feedback_RecallRealmProxy.insertOrUpdate(realm, (Recall) obj, cache);
        } else if (clazz.equals(FeedbacksPage.class)) {
            return fitness_online_app_model_pojo_realm_common_feedback_FeedbacksPageRealmProxy.insertOrUpdate(realm, (FeedbacksPage) obj, cache);
        } else if (clazz.equals(ByRating.class)) {
            return fitness_online_app_model_pojo_realm_common_feedback_ByRatingRealmProxy.insertOrUpdate(realm, (ByRating) obj, cache);
        } else if (clazz.equals(SkuData.class)) {
            return fitness_online_app_model_pojo_realm_common_billing_SkuDataRealmProxy.insertOrUpdate(realm, (SkuData) obj, cache);
        } else if (clazz.equals(PurchaseData.class)) {
            return fitness_online_app_model_pojo_realm_common_billing_PurchaseDataRealmProxy.insertOrUpdate(realm, (PurchaseData) obj, cache);
        } else if (clazz.equals(TrainerSpecialization.class)) {
            // The next four classes are directly under the common package, so their helper names
            // end the package part at common_ and have no extra sub-package segment.
            return fitness_online_app_model_pojo_realm_common_TrainerSpecializationRealmProxy.insertOrUpdate(realm, (TrainerSpecialization) obj, cache);
        } else if (clazz.equals(NewComplain.class)) {
            return fitness_online_app_model_pojo_realm_common_NewComplainRealmProxy.insertOrUpdate(realm, (NewComplain) obj, cache);
        } else if (clazz.equals(MediaData.class)) {
            return fitness_online_app_model_pojo_realm_common_MediaDataRealmProxy.insertOrUpdate(realm, (MediaData) obj, cache);
        } else if (clazz.equals(Asset.class)) {
            return fitness_online_app_model_pojo_realm_common_AssetRealmProxy.insertOrUpdate(realm, (Asset) obj, cache);
        } else if (clazz.equals(Settings.class)) {
            // Settings, RealmString and RealmInteger are declared one package higher, in
            // fitness.online.app.model.pojo.realm. Their helper names therefore stop at realm_,
            // for example fitness_online_app_model_pojo_realm_SettingsRealmProxy.
            return fitness_online_app_model_pojo_realm_SettingsRealmProxy.insertOrUpdate(realm, (Settings) obj, cache);
        } else if (clazz.equals(RealmString.class)) {
            return fitness_online_app_model_pojo_realm_RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) obj, cache);
        } else if (clazz.equals(RealmInteger.class)) {
            return fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.insertOrUpdate(realm, (RealmInteger) obj, cache);
        } else {
            // Reached when the class resolved above equals none of the 49 listed classes. That
            // happens for an unregistered model and for an unmanaged subclass of a listed one.
            // Throwing means no long is returned for an unknown class, and the caller never gets a
            // value it could mistake for a real result.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Takes the class itself rather than an object, and does no proxy unwrapping. The caller has
     * to pass the model class: a generated proxy class passed here equals none of the branches and
     * ends in the exception. A listed class always gives false, so no listed model is reported as
     * embedded.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Uses the same classes and the same order as insertOrUpdate, which keeps the two methods
        // aligned. A class that can be written can always be asked about here without hitting the
        // exception.
        if (clazz.equals(UsersPage.class)) {
            return false;
        } else if (clazz.equals(UserSubscription.class)) {
            return false;
        } else if (clazz.equals(UserStatsValue.class)) {
            return false;
        } else if (clazz.equals(UserStatsGroup.class)) {
            return false;
        } else if (clazz.equals(UserStats.class)) {
            return false;
        } else if (clazz.equals(UserFullSession.class)) {
            return false;
        } else if (clazz.equals(UserCountry.class)) {
            return false;
        } else if (clazz.equals(UserCity.class)) {
            return false;
        } else if (clazz.equals(ReactedUser.class)) {
            return false;
        } else if (clazz.equals(PaymentMethod.class)) {
            return false;
        } else if (clazz.equals(CardsResponse.class)) {
            return false;
        } else if (clazz.equals(Card.class)) {
            return false;
        } else if (clazz.equals(PrileTecRecord.class)) {
            return false;
        } else if (clazz.equals(TrainingCoursesPage.class)) {
            return false;
        } else if (clazz.equals(TrainingCourse.class)) {
            return false;
        } else if (clazz.equals(TrainingAdviceDto.class)) {
            return false;
        } else if (clazz.equals(ExercisePyramid.class)) {
            return false;
        } else if (clazz.equals(AlternativeValue.class)) {
            return false;
        } else if (clazz.equals(TrainersPage.class)) {
            return false;
        } else if (clazz.equals(Trainer.class)) {
            return false;
        } else if (clazz.equals(Specialization.class)) {
            return false;
        } else if (clazz.equals(ServicesPage.class)) {
            return false;
        } else if (clazz.equals(Service.class)) {
            return false;
        } else if (clazz.equals(CoursesPage.class)) {
            return false;
        } else if (clazz.equals(SocialToken.class)) {
            return false;
        } else if (clazz.equals(NewSendingPhoto.class)) {
            return false;
        } else if (clazz.equals(GeoCountryOld.class)) {
            return false;
        } else if (clazz.equals(OrdersPage.class)) {
            return false;
        } else if (clazz.equals(Order.class)) {
            return false;
        } else if (clazz.equals(FinanceStat.class)) {
            return false;
        } else if (clazz.equals(Media.class)) {
            return false;
        } else if (clazz.equals(MeasurementsPage.class)) {
            return false;
        } else if (clazz.equals(Measurement.class)) {
            return false;
        } else if (clazz.equals(LikesResponse.class)) {
            return false;
        } else if (clazz.equals(DislikesResponse.class)) {
            return false;
        } else if (clazz.equals(SupportIssue.class)) {
            return false;
        } else if (clazz.equals(Stats.class)) {
            return false;
        } else if (clazz.equals(Recall.class)) {
            return false;
        } else if (clazz.equals(FeedbacksPage.class)) {
            return false;
        } else if (clazz.equals(ByRating.class)) {
            return false;
        } else if (clazz.equals(SkuData.class)) {
            return false;
        } else if (clazz.equals(PurchaseData.class)) {
            return false;
        } else if (clazz.equals(TrainerSpecialization.class)) {
            return false;
        } else if (clazz.equals(NewComplain.class)) {
            return false;
        } else if (clazz.equals(MediaData.class)) {
            return false;
        } else if (clazz.equals(Asset.class)) {
            return false;
        } else if (clazz.equals(Settings.class)) {
            // Settings, RealmString and RealmInteger are reported as not embedded just like the
            // common models, so none of the 49 listed classes is treated differently.
            return false;
        } else if (clazz.equals(RealmString.class)) {
            return false;
        } else if (clazz.equals(RealmInteger.class)) {
            return false;
        } else {
            // Same outcome as the fallback in insertOrUpdate: an unlisted class throws instead of
            // being reported as not embedded. False therefore means "listed and not embedded" and
            // never "unknown".
            throw getMissingProxyClassException(clazz);
        }
    }

}
