/*
 * Routes a bulk insert-or-update of Realm model objects to the generated proxy class for their
 * model type. insertOrUpdate resolves the model class from the first element alone, unwrapping a
 * managed object to its superclass, and passes that element to the proxy's single-object overload.
 * It then gives the same iterator, already past the first element, to the proxy's iterator
 * overload, so the mediator itself never passes the first element twice. One HashMap from model to
 * Long, made per call, goes to both stages. A class outside the 49 listed models stops the call
 * with an exception before any proxy is invoked.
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
import java.util.Collection;
import java.util.Iterator;

/**
 * Marks the mediator as a Realm module. The class is package-private, so code outside io.realm
 * cannot name it; its bulk insertOrUpdate is a lookup over the model classes imported above.
 */
@RealmModule
class CommonModuleMediator extends RealmProxyMediator {

    /**
     * Bulk insert-or-update dispatch: picks the proxy for the model's class and hands the
     * first model, then the rest of the iterator, to that proxy's insertOrUpdate.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both stages. The first element is taken from it here, and this same
        // iterator object, not a fresh one, is handed on later, so the second stage starts at the
        // second element. A null collection fails here with NullPointerException before anything
        // else runs.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The cache is created fresh for every call, and the same map object is given to both the
        // single-object call and the iterator call, so whatever the first call records in it is
        // visible to the second. Its initial capacity is the collection's size, which is only a
        // sizing hint for HashMap and not a limit; extra entries simply grow the map. With an
        // empty collection the map is still allocated but never used.
        java.util.HashMap<RealmModel,Long> cache = new java.util.HashMap<RealmModel,Long>(objects.size());
        // Empty collection: hasNext is false, so no class is resolved and no proxy is called. The
        // method returns without throwing, and no model type is checked.
        if (iterator.hasNext()) {
            // Only this element decides the proxy for the whole call. A null first element makes
            // the instanceof test false and then fails on getClass with NullPointerException.
            RealmModel first = iterator.next();
            // A managed Realm object is an instance of a generated proxy subclass that implements
            // RealmObjectProxy, so its own class would match none of the branches; taking the
            // superclass gives back the model class. Example: for a managed Order, getClass is the
            // proxy subclass, its superclass is Order, and the Order branch is chosen. An
            // unmanaged Order is used as it is. A plain subclass of a model that is not a proxy
            // keeps its own class and ends at the exception.
            Class clazz = (first instanceof RealmObjectProxy) ? first.getClass().getSuperclass() : first.getClass();

            // Each test uses Class.equals, which is an exact match, so similarly named or related
            // models never collide: Stats and UserStats, Service and ServicesPage, Card and
            // CardsResponse each get their own branch. Because each class appears once, the order
            // of the tests changes only how many comparisons run, not which branch is taken. A
            // RealmInteger is the 49th test and passes 48 failed ones first.
            if (clazz.equals(UsersPage.class)) {
                // The cast to the tested class always holds here, because clazz came from first
                // itself or from its direct superclass. A managed UsersPage is a subclass
                // instance, so it still casts to UsersPage.
                fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy.insertOrUpdate(realm, (UsersPage) first, cache);
            } else if (clazz.equals(UserSubscription.class)) {
                fitness_online_app_model_pojo_realm_common_user_UserSubscriptionRealmProxy.insertOrUpdate(realm, (UserSubscription) first, cache);
            } else if (clazz.equals(UserStatsValue.class)) {
                fitness_online_app_model_pojo_realm_common_user_UserStatsValueRealmProxy.insertOrUpdate(realm, (UserStatsValue) first, cache);
            } else if (clazz.equals(UserStatsGroup.class)) {
                fitness_online_app_model_pojo_realm_common_user_UserStatsGroupRealmProxy.insertOrUpdate(realm, (UserStatsGroup) first, cache);
            } else if (clazz.equals(UserStats.class)) {
                fitness_online_app_model_pojo_realm_common_user_UserStatsRealmProxy.insertOrUpdate(realm, (UserStats) first, cache);
            } else if (clazz.equals(UserFullSession.class)) {
                fitness_online_app_model_pojo_realm_common_user_UserFullSessionRealmProxy.insertOrUpdate(realm, (UserFullSession) first, cache);
            } else if (clazz.equals(UserCountry.class)) {
                fitness_online_app_model_pojo_realm_common_user_UserCountryRealmProxy.insertOrUpdate(realm, (UserCountry) first, cache);
            } else if (clazz.equals(UserCity.class)) {
                fitness_online_app_model_pojo_realm_common_user_UserCityRealmProxy.insertOrUpdate(realm, (UserCity) first, cache);
            } else if (clazz.equals(ReactedUser.class)) {
                fitness_online_app_model_pojo_realm_common_user_ReactedUserRealmProxy.insertOrUpdate(realm, (ReactedUser) first, cache);
            } else if (clazz.equals(PaymentMethod.class)) {
                fitness_online_app_model_pojo_realm_common_user_PaymentMethodRealmProxy.insertOrUpdate(realm, (PaymentMethod) first, cache);
            } else if (clazz.equals(CardsResponse.class)) {
                fitness_online_app_model_pojo_realm_common_user_CardsResponseRealmProxy.insertOrUpdate(realm, (CardsResponse) first, cache);
            } else if (clazz.equals(Card.class)) {
                fitness_online_app_model_pojo_realm_common_user_CardRealmProxy.insertOrUpdate(realm, (Card) first, cache);
            } else if (clazz.equals(PrileTecRecord.class)) {
                // Each proxy name is the model's full package path with dots replaced by
                // underscores, followed by the simple class name and RealmProxy. Example:
                // fitness.online.app.model.pojo.realm.common.trainings plus PrileTecRecord gives
                // fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy.
                fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy.insertOrUpdate(realm, (PrileTecRecord) first, cache);
            } else if (clazz.equals(TrainingCoursesPage.class)) {
                fitness_online_app_model_pojo_realm_common_trainings_TrainingCoursesPageRealmProxy.insertOrUpdate(realm, (TrainingCoursesPage) first, cache);
            } else if (clazz.equals(TrainingCourse.class)) {
                fitness_online_app_model_pojo_realm_common_trainings_TrainingCourseRealmProxy.insertOrUpdate(realm, (TrainingCourse) first, cache);
            } else if (clazz.equals(TrainingAdviceDto.class)) {
                fitness_online_app_model_pojo_realm_common_trainings_TrainingAdviceDtoRealmProxy.insertOrUpdate(realm, (TrainingAdviceDto) first, cache);
            } else if (clazz.equals(ExercisePyramid.class)) {
                fitness_online_app_model_pojo_realm_common_trainings_ExercisePyramidRealmProxy.insertOrUpdate(realm, (ExercisePyramid) first, cache);
            } else if (clazz.equals(AlternativeValue.class)) {
                fitness_online_app_model_pojo_realm_common_trainings_AlternativeValueRealmProxy.insertOrUpdate(realm, (AlternativeValue) first, cache);
            } else if (clazz.equals(TrainersPage.class)) {
                fitness_online_app_model_pojo_realm_common_trainer_TrainersPageRealmProxy.insertOrUpdate(realm, (TrainersPage) first, cache);
            } else if (clazz.equals(Trainer.class)) {
                fitness_online_app_model_pojo_realm_common_trainer_TrainerRealmProxy.insertOrUpdate(realm, (Trainer) first, cache);
            } else if (clazz.equals(Specialization.class)) {
                fitness_online_app_model_pojo_realm_common_trainer_SpecializationRealmProxy.insertOrUpdate(realm, (Specialization) first, cache);
            } else if (clazz.equals(ServicesPage.class)) {
                fitness_online_app_model_pojo_realm_common_trainer_ServicesPageRealmProxy.insertOrUpdate(realm, (ServicesPage) first, cache);
            } else if (clazz.equals(Service.class)) {
                fitness_online_app_model_pojo_realm_common_trainer_ServiceRealmProxy.insertOrUpdate(realm, (Service) first, cache);
            } else if (clazz.equals(CoursesPage.class)) {
                fitness_online_app_model_pojo_realm_common_trainer_CoursesPageRealmProxy.insertOrUpdate(realm, (CoursesPage) first, cache);
            } else if (clazz.equals(SocialToken.class)) {
                fitness_online_app_model_pojo_realm_common_social_SocialTokenRealmProxy.insertOrUpdate(realm, (SocialToken) first, cache);
            } else if (clazz.equals(NewSendingPhoto.class)) {
                fitness_online_app_model_pojo_realm_common_sending_NewSendingPhotoRealmProxy.insertOrUpdate(realm, (NewSendingPhoto) first, cache);
            } else if (clazz.equals(GeoCountryOld.class)) {
                fitness_online_app_model_pojo_realm_common_select_GeoCountryOldRealmProxy.insertOrUpdate(realm, (GeoCountryOld) first, cache);
            } else if (clazz.equals(OrdersPage.class)) {
                fitness_online_app_model_pojo_realm_common_order_OrdersPageRealmProxy.insertOrUpdate(realm, (OrdersPage) first, cache);
            } else if (clazz.equals(Order.class)) {
                fitness_online_app_model_pojo_realm_common_order_OrderRealmProxy.insertOrUpdate(realm, (Order) first, cache);
            } else if (clazz.equals(FinanceStat.class)) {
                fitness_online_app_model_pojo_realm_common_order_FinanceStatRealmProxy.insertOrUpdate(realm, (FinanceStat) first, cache);
            } else if (clazz.equals(Media.class)) {
                // Media from the media package and MediaData from the common package are separate
                // classes, each tested by exact equality and sent to its own proxy.
                fitness_online_app_model_pojo_realm_common_media_MediaRealmProxy.insertOrUpdate(realm, (Media) first, cache);
            } else if (clazz.equals(MeasurementsPage.class)) {
                fitness_online_app_model_pojo_realm_common_measurement_MeasurementsPageRealmProxy.insertOrUpdate(realm, (MeasurementsPage) first, cache);
            } else if (clazz.equals(Measurement.class)) {
                fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxy.insertOrUpdate(realm, (Measurement) first, cache);
            } else if (clazz.equals(LikesResponse.class)) {
                fitness_online_app_model_pojo_realm_common_likes_LikesResponseRealmProxy.insertOrUpdate(realm, (LikesResponse) first, cache);
            } else if (clazz.equals(DislikesResponse.class)) {
                fitness_online_app_model_pojo_realm_common_likes_DislikesResponseRealmProxy.insertOrUpdate(realm, (DislikesResponse) first, cache);
            } else if (clazz.equals(SupportIssue.class)) {
                fitness_online_app_model_pojo_realm_common_issue_SupportIssueRealmProxy.insertOrUpdate(realm, (SupportIssue) first, cache);
            } else if (clazz.equals(Stats.class)) {
                fitness_online_app_model_pojo_realm_common_feedback_StatsRealmProxy.insertOrUpdate(realm, (Stats) first, cache);
            } else if (clazz.equals(Recall.class)) {
                fitness_online_app_model_pojo_realm_common_feedback_RecallRealmProxy.insertOrUpdate(realm, (Recall) first, cache);
            } else if (clazz.equals(FeedbacksPage.class)) {
                fitness_online_app_model_pojo_realm_common_feedback_FeedbacksPageRealmProxy.insertOrUpdate(realm, (FeedbacksPage) first, cache);
            } else if (clazz.equals(ByRating.class)) {
                fitness_online_app_model_pojo_realm_common_feedback_ByRatingRealmProxy.insertOrUpdate(realm, (ByRating) first, cache);
            } else if (clazz.equals(SkuData.class)) {
                fitness_online_app_model_pojo_realm_common_billing_SkuDataRealmProxy.insertOrUpdate(realm, (SkuData) first, cache);
            } else if (clazz.equals(PurchaseData.class)) {
                fitness_online_app_model_pojo_realm_common_billing_PurchaseDataRealmProxy.insertOrUpdate(realm, (PurchaseData) first, cache);
            } else if (clazz.equals(TrainerSpecialization.class)) {
                // Models placed directly in the common package have no sub-package segment, so
                // their proxy names end in common_ followed by the class name. NewComplain,
                // MediaData and Asset follow the same pattern.
                fitness_online_app_model_pojo_realm_common_TrainerSpecializationRealmProxy.insertOrUpdate(realm, (TrainerSpecialization) first, cache);
            } else if (clazz.equals(NewComplain.class)) {
                fitness_online_app_model_pojo_realm_common_NewComplainRealmProxy.insertOrUpdate(realm, (NewComplain) first, cache);
            } else if (clazz.equals(MediaData.class)) {
                fitness_online_app_model_pojo_realm_common_MediaDataRealmProxy.insertOrUpdate(realm, (MediaData) first, cache);
            } else if (clazz.equals(Asset.class)) {
                fitness_online_app_model_pojo_realm_common_AssetRealmProxy.insertOrUpdate(realm, (Asset) first, cache);
            } else if (clazz.equals(Settings.class)) {
                // Settings, RealmString and RealmInteger sit directly in the realm package, so
                // their proxy names stop at realm_, as in
                // fitness_online_app_model_pojo_realm_SettingsRealmProxy.
                fitness_online_app_model_pojo_realm_SettingsRealmProxy.insertOrUpdate(realm, (Settings) first, cache);
            } else if (clazz.equals(RealmString.class)) {
                fitness_online_app_model_pojo_realm_RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) first, cache);
            } else if (clazz.equals(RealmInteger.class)) {
                // RealmInteger is the last of the 49 tests, so an unknown class fails all 49
                // comparisons before it reaches the exception below.
                fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.insertOrUpdate(realm, (RealmInteger) first, cache);
            } else {
                // Reached when clazz equals none of the 49 models. The exception comes from the
                // inherited getMissingProxyClassException, which is given the unmatched class, and
                // it is thrown before any proxy has been called, so no element of this collection
                // has been handed on. Adding a new model means adding a branch here and in the
                // second chain.
                throw getMissingProxyClassException(clazz);
            }
            // The second stage runs only when elements remain, so a one-element collection makes
            // just the single-object call. Example: three Trainer objects produce one
            // single-object call for the first and one iterator call that starts at the second,
            // both with the same cache. The class is not resolved again for the rest, so the
            // remaining elements are expected to share the first element's model class.
            if (iterator.hasNext()) {
                // This chain tests the same list as the first one, but calls each proxy's overload
                // that takes the iterator rather than a single object. No cast appears here
                // because the argument is the iterator itself.
                if (clazz.equals(UsersPage.class)) {
                    // Example: for a collection of four UsersPage objects, the call above handled
                    // the first, and this call receives the iterator with three elements left,
                    // together with the cache the first call may already have filled.
                    fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserSubscription.class)) {
                    fitness_online_app_model_pojo_realm_common_user_UserSubscriptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserStatsValue.class)) {
                    fitness_online_app_model_pojo_realm_common_user_UserStatsValueRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserStatsGroup.class)) {
                    fitness_online_app_model_pojo_realm_common_user_UserStatsGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserStats.class)) {
                    fitness_online_app_model_pojo_realm_common_user_UserStatsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserFullSession.class)) {
                    fitness_online_app_model_pojo_realm_common_user_UserFullSessionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserCountry.class)) {
                    fitness_online_app_model_pojo_realm_common_user_UserCountryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserCity.class)) {
                    fitness_online_app_model_pojo_realm_common_user_UserCityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ReactedUser.class)) {
                    fitness_online_app_model_pojo_realm_common_user_ReactedUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PaymentMethod.class)) {
                    fitness_online_app_model_pojo_realm_common_user_PaymentMethodRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CardsResponse.class)) {
                    fitness_online_app_model_pojo_realm_common_user_CardsResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Card.class)) {
                    fitness_online_app_model_pojo_realm_common_user_CardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PrileTecRecord.class)) {
                    fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TrainingCoursesPage.class)) {
                    fitness_online_app_model_pojo_realm_common_trainings_TrainingCoursesPageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TrainingCourse.class)) {
                    fitness_online_app_model_pojo_realm_common_trainings_TrainingCourseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TrainingAdviceDto.class)) {
                    fitness_online_app_model_pojo_realm_common_trainings_TrainingAdviceDtoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ExercisePyramid.class)) {
                    fitness_online_app_model_pojo_realm_common_trainings_ExercisePyramidRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AlternativeValue.class)) {
                    fitness_online_app_model_pojo_realm_common_trainings_AlternativeValueRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TrainersPage.class)) {
                    fitness_online_app_model_pojo_realm_common_trainer_TrainersPageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Trainer.class)) {
                    fitness_online_app_model_pojo_realm_common_trainer_TrainerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Specialization.class)) {
                    fitness_online_app_model_pojo_realm_common_trainer_SpecializationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ServicesPage.class)) {
                    fitness_online_app_model_pojo_realm_common_trainer_ServicesPageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Service.class)) {
                    fitness_online_app_model_pojo_realm_common_trainer_ServiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CoursesPage.class)) {
                    fitness_online_app_model_pojo_realm_common_trainer_CoursesPageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SocialToken.class)) {
                    fitness_online_app_model_pojo_realm_common_social_SocialTokenRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NewSendingPhoto.class)) {
                    fitness_online_app_model_pojo_realm_common_sending_NewSendingPhotoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GeoCountryOld.class)) {
                    fitness_online_app_model_pojo_realm_common_select_GeoCountryOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrdersPage.class)) {
                    fitness_online_app_model_pojo_realm_common_order_OrdersPageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Order.class)) {
                    fitness_online_app_model_pojo_realm_common_order_OrderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FinanceStat.class)) {
                    fitness_online_app_model_pojo_realm_common_order_FinanceStatRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Media.class)) {
                    fitness_online_app_model_pojo_realm_common_media_MediaRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MeasurementsPage.class)) {
                    fitness_online_app_model_pojo_realm_common_measurement_MeasurementsPageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Measurement.class)) {
                    fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LikesResponse.class)) {
                    fitness_online_app_model_pojo_realm_common_likes_LikesResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DislikesResponse.class)) {
                    fitness_online_app_model_pojo_realm_common_likes_DislikesResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SupportIssue.class)) {
                    fitness_online_app_model_pojo_realm_common_issue_SupportIssueRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Stats.class)) {
                    fitness_online_app_model_pojo_realm_common_feedback_StatsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Recall.class)) {
                    fitness_online_app_model_pojo_realm_common_feedback_RecallRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FeedbacksPage.class)) {
                    fitness_online_app_model_pojo_realm_common_feedback_FeedbacksPageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ByRating.class)) {
                    fitness_online_app_model_pojo_realm_common_feedback_ByRatingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SkuData.class)) {
                    fitness_online_app_model_pojo_realm_common_billing_SkuDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PurchaseData.class)) {
                    fitness_online_app_model_pojo_realm_common_billing_PurchaseDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TrainerSpecialization.class)) {
                    fitness_online_app_model_pojo_realm_common_TrainerSpecializationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NewComplain.class)) {
                    fitness_online_app_model_pojo_realm_common_NewComplainRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MediaData.class)) {
                    fitness_online_app_model_pojo_realm_common_MediaDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Asset.class)) {
                    fitness_online_app_model_pojo_realm_common_AssetRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Settings.class)) {
                    fitness_online_app_model_pojo_realm_SettingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    fitness_online_app_model_pojo_realm_RealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmInteger.class)) {
                    fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Throws when this second chain has no branch for clazz. Its branches mirror
                    // the first chain one for one, so a class that passed the first chain is found
                    // here. That holds only while the two lists are kept identical as models are
                    // added or removed.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }
}
