/*
 * Sends a bulk insert of Realm model objects to the generated proxy class for their model type.
 * insert takes the model class from the first element, stepping up from a managed proxy to its
 * model class where needed. It then runs the same ordered if-else chain twice: once to write that
 * first object alone, and once to hand the partly consumed iterator over for the rest. Both calls
 * share one RealmModel-to-Long map. An empty collection returns with nothing written. A class with
 * no branch throws the exception built by getMissingProxyClassException.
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
import java.util.HashMap;
import java.util.Iterator;

@RealmModule
class CommonModuleMediator extends RealmProxyMediator {

    /**
     * Writes the elements of objects through the proxy of the first element's model class. It
     * relies on objects being non-null, since iterator() and size() are called on it directly.
     * Only the first element's class is inspected, so the rest of the collection is expected to
     * share it. The realm is forwarded unchanged to each proxy call.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves the whole method, and the same object is later passed to the proxy's
        // iterator overload. The element taken from it below is therefore not visited again there.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The initial capacity is the collection size, so 500 objects give a map created with
        // capacity 500. The map is built before the empty check. The same map goes to both proxy
        // calls, so anything the first call puts into it is visible to the second.
        java.util.Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty collection, nothing is written, no class lookup runs and no exception is
        // thrown.
        if (!iterator.hasNext()) {
            return;
        }
        // Taking the first element advances the iterator by one. With [a, b, c], the iterator
        // afterwards yields only b and c.
        RealmModel first = iterator.next();
        // Set once and never reassigned, so both chains pick the same proxy for the same
        // collection.
        Class<RealmModel> clazz;

        // Objects managed by a Realm are instances of a generated proxy subclass implementing
        // RealmObjectProxy. Their runtime class matches no branch below, so the model class has to
        // be recovered first. An unmanaged object's own class is used as it is.
        if (first instanceof RealmObjectProxy) {
            // Relies on the proxy extending the model class directly. A managed Trainer's runtime
            // class is its proxy, whose getSuperclass() is Trainer.class, which matches the
            // Trainer branch. The cast to Class<RealmModel> is unchecked.
            clazz = (Class<RealmModel>) first.getClass().getSuperclass();
        } else {
            // A non-proxy subclass of a model class keeps the subclass here. Because the chains
            // compare with equals rather than isAssignableFrom, it matches no branch and reaches
            // the exception.
            clazz = (Class<RealmModel>) first.getClass();
        }

        // Branches compare with equals, so at most one matches. Their order only changes how many
        // comparisons run before the match, not which proxy is chosen. Each branch casts first to
        // the matched model class, which holds because clazz is first's class or the direct
        // superclass of its proxy class.
        if (clazz.equals(UsersPage.class)) {
            // Single-object insert of the element already taken from the iterator, given the realm
            // and the shared map.
            fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy.insert(realm, (UsersPage) first, cache);
        } else if (clazz.equals(UserSubscription.class)) {
            fitness_online_app_model_pojo_realm_common_user_UserSubscriptionRealmProxy.insert(realm, (UserSubscription) first, cache);
        } else if (clazz.equals(UserStatsValue.class)) {
            fitness_online_app_model_pojo_realm_common_user_UserStatsValueRealmProxy.insert(realm, (UserStatsValue) first, cache);
        } else if (clazz.equals(UserStatsGroup.class)) {
            fitness_online_app_model_pojo_realm_common_user_UserStatsGroupRealmProxy.insert(realm, (UserStatsGroup) first, cache);
        } else if (clazz.equals(UserStats.class)) {
            fitness_online_app_model_pojo_realm_common_user_UserStatsRealmProxy.insert(realm, (UserStats) first, cache);
        } else if (clazz.equals(UserFullSession.class)) {
            fitness_online_app_model_pojo_realm_common_user_UserFullSessionRealmProxy.insert(realm, (UserFullSession) first, cache);
        } else if (clazz.equals(UserCountry.class)) {
            fitness_online_app_model_pojo_realm_common_user_UserCountryRealmProxy.insert(realm, (UserCountry) first, cache);
        } else if (clazz.equals(UserCity.class)) {
            fitness_online_app_model_pojo_realm_common_user_UserCityRealmProxy.insert(realm, (UserCity) first, cache);
        } else if (clazz.equals(ReactedUser.class)) {
            fitness_online_app_model_pojo_realm_common_user_ReactedUserRealmProxy.insert(realm, (ReactedUser) first, cache);
        } else if (clazz.equals(PaymentMethod.class)) {
            fitness_online_app_model_pojo_realm_common_user_PaymentMethodRealmProxy.insert(realm, (PaymentMethod) first, cache);
        } else if (clazz.equals(CardsResponse.class)) {
            fitness_online_app_model_pojo_realm_common_user_CardsResponseRealmProxy.insert(realm, (CardsResponse) first, cache);
        } else if (clazz.equals(Card.class)) {
            fitness_online_app_model_pojo_realm_common_user_CardRealmProxy.insert(realm, (Card) first, cache);
        } else if (clazz.equals(PrileTecRecord.class)) {
            // The model name is used exactly as imported, and its proxy name follows the same
            // package-and-name pattern as the other branches.
            fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy.insert(realm, (PrileTecRecord) first, cache);
        } else if (clazz.equals(TrainingCoursesPage.class)) {
            fitness_online_app_model_pojo_realm_common_trainings_TrainingCoursesPageRealmProxy.insert(realm, (TrainingCoursesPage) first, cache);
        } else if (clazz.equals(TrainingCourse.class)) {
            fitness_online_app_model_pojo_realm_common_trainings_TrainingCourseRealmProxy.insert(realm, (TrainingCourse) first, cache);
        } else if (clazz.equals(TrainingAdviceDto.class)) {
            fitness_online_app_model_pojo_realm_common_trainings_TrainingAdviceDtoRealmProxy.insert(realm, (TrainingAdviceDto) first, cache);
        } else if (clazz.equals(ExercisePyramid.class)) {
            fitness_online_app_model_pojo_realm_common_trainings_ExercisePyramidRealmProxy.insert(realm, (ExercisePyramid) first, cache);
        } else if (clazz.equals(AlternativeValue.class)) {
            fitness_online_app_model_pojo_realm_common_trainings_AlternativeValueRealmProxy.insert(realm, (AlternativeValue) first, cache);
        } else if (clazz.equals(TrainersPage.class)) {
            fitness_online_app_model_pojo_realm_common_trainer_TrainersPageRealmProxy.insert(realm, (TrainersPage) first, cache);
        } else if (clazz.equals(Trainer.class)) {
            fitness_online_app_model_pojo_realm_common_trainer_TrainerRealmProxy.insert(realm, (Trainer) first, cache);
        } else if (clazz.equals(Specialization.class)) {
            // Specialization here and TrainerSpecialization further down are separate classes in
            // separate packages, each with its own branch and proxy.
            fitness_online_app_model_pojo_realm_common_trainer_SpecializationRealmProxy.insert(realm, (Specialization) first, cache);
        } else if (clazz.equals(ServicesPage.class)) {
            fitness_online_app_model_pojo_realm_common_trainer_ServicesPageRealmProxy.insert(realm, (ServicesPage) first, cache);
        } else if (clazz.equals(Service.class)) {
            fitness_online_app_model_pojo_realm_common_trainer_ServiceRealmProxy.insert(realm, (Service) first, cache);
        } else if (clazz.equals(CoursesPage.class)) {
            fitness_online_app_model_pojo_realm_common_trainer_CoursesPageRealmProxy.insert(realm, (CoursesPage) first, cache);
        } else if (clazz.equals(SocialToken.class)) {
            fitness_online_app_model_pojo_realm_common_social_SocialTokenRealmProxy.insert(realm, (SocialToken) first, cache);
        } else if (clazz.equals(NewSendingPhoto.class)) {
            fitness_online_app_model_pojo_realm_common_sending_NewSendingPhotoRealmProxy.insert(realm, (NewSendingPhoto) first, cache);
        } else if (clazz.equals(GeoCountryOld.class)) {
            fitness_online_app_model_pojo_realm_common_select_GeoCountryOldRealmProxy.insert(realm, (GeoCountryOld) first, cache);
        } else if (clazz.equals(OrdersPage.class)) {
            fitness_online_app_model_pojo_realm_common_order_OrdersPageRealmProxy.insert(realm, (OrdersPage) first, cache);
        } else if (clazz.equals(Order.class)) {
            fitness_online_app_model_pojo_realm_common_order_OrderRealmProxy.insert(realm, (Order) first, cache);
        } else if (clazz.equals(FinanceStat.class)) {
            fitness_online_app_model_pojo_realm_common_order_FinanceStatRealmProxy.insert(realm, (FinanceStat) first, cache);
        } else if (clazz.equals(Media.class)) {
            fitness_online_app_model_pojo_realm_common_media_MediaRealmProxy.insert(realm, (Media) first, cache);
        } else if (clazz.equals(MeasurementsPage.class)) {
            fitness_online_app_model_pojo_realm_common_measurement_MeasurementsPageRealmProxy.insert(realm, (MeasurementsPage) first, cache);
        } else if (clazz.equals(Measurement.class)) {
            fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxy.insert(realm, (Measurement) first, cache);
        } else if (clazz.equals(LikesResponse.class)) {
            fitness_online_app_model_pojo_realm_common_likes_LikesResponseRealmProxy.insert(realm, (LikesResponse) first, cache);
        } else if (clazz.equals(DislikesResponse.class)) {
            fitness_online_app_model_pojo_realm_common_likes_DislikesResponseRealmProxy.insert(realm, (DislikesResponse) first, cache);
        } else if (clazz.equals(SupportIssue.class)) {
            fitness_online_app_model_pojo_realm_common_issue_SupportIssueRealmProxy.insert(realm, (SupportIssue) first, cache);
        } else if (clazz.equals(Stats.class)) {
            fitness_online_app_model_pojo_realm_common_feedback_StatsRealmProxy.insert(realm, (Stats) first, cache);
        } else if (clazz.equals(Recall.class)) {
            fitness_online_app_model_pojo_realm_common_feedback_RecallRealmProxy.insert(realm, (Recall) first, cache);
        } else if (clazz.equals(FeedbacksPage.class)) {
            fitness_online_app_model_pojo_realm_common_feedback_FeedbacksPageRealmProxy.insert(realm, (FeedbacksPage) first, cache);
        } else if (clazz.equals(ByRating.class)) {
            fitness_online_app_model_pojo_realm_common_feedback_ByRatingRealmProxy.insert(realm, (ByRating) first, cache);
        } else if (clazz.equals(SkuData.class)) {
            fitness_online_app_model_pojo_realm_common_billing_SkuDataRealmProxy.insert(realm, (SkuData) first, cache);
        } else if (clazz.equals(PurchaseData.class)) {
            fitness_online_app_model_pojo_realm_common_billing_PurchaseDataRealmProxy.insert(realm, (PurchaseData) first, cache);
        } else if (clazz.equals(TrainerSpecialization.class)) {
            fitness_online_app_model_pojo_realm_common_TrainerSpecializationRealmProxy.insert(realm, (TrainerSpecialization) first, cache);
        } else if (clazz.equals(NewComplain.class)) {
            fitness_online_app_model_pojo_realm_common_NewComplainRealmProxy.insert(realm, (NewComplain) first, cache);
        } else if (clazz.equals(MediaData.class)) {
            fitness_online_app_model_pojo_realm_common_MediaDataRealmProxy.insert(realm, (MediaData) first, cache);
        } else if (clazz.equals(Asset.class)) {
            fitness_online_app_model_pojo_realm_common_AssetRealmProxy.insert(realm, (Asset) first, cache);
        } else if (clazz.equals(Settings.class)) {
            // Settings, RealmString and RealmInteger sit directly in the realm package, so their
            // proxy names lack the common segment the other branches carry.
            fitness_online_app_model_pojo_realm_SettingsRealmProxy.insert(realm, (Settings) first, cache);
        } else if (clazz.equals(RealmString.class)) {
            fitness_online_app_model_pojo_realm_RealmStringRealmProxy.insert(realm, (RealmString) first, cache);
        } else if (clazz.equals(RealmInteger.class)) {
            fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.insert(realm, (RealmInteger) first, cache);
        } else {
            // Reached when clazz matches no branch, such as a class outside this list or a
            // non-proxy subclass of one. The throw comes before any proxy is called, so this
            // method writes nothing from the collection.
            throw getMissingProxyClassException(clazz);
        }
        // A one-element collection ends here after the single-object insert. The iterator overload
        // is called only when at least one element remains; for [a, b, c] it receives the iterator
        // positioned at b.
        if (!iterator.hasNext()) {
            return;
        }
        // Repeats the dispatch with the same clazz and branch order, now passing the advanced
        // iterator to the proxy's iterator overload, which takes the remaining elements. The
        // elements it yields are not checked against clazz here, so a later element of another
        // class reaches this proxy unchanged.
        if (clazz.equals(UsersPage.class)) {
            // Passes the same map as the single-object call, so anything that call put into it
            // while writing the first UsersPage is visible while writing the rest.
            fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(UserSubscription.class)) {
            fitness_online_app_model_pojo_realm_common_user_UserSubscriptionRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(UserStatsValue.class)) {
            fitness_online_app_model_pojo_realm_common_user_UserStatsValueRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(UserStatsGroup.class)) {
            fitness_online_app_model_pojo_realm_common_user_UserStatsGroupRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(UserStats.class)) {
            fitness_online_app_model_pojo_realm_common_user_UserStatsRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(UserFullSession.class)) {
            fitness_online_app_model_pojo_realm_common_user_UserFullSessionRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(UserCountry.class)) {
            fitness_online_app_model_pojo_realm_common_user_UserCountryRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(UserCity.class)) {
            fitness_online_app_model_pojo_realm_common_user_UserCityRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(ReactedUser.class)) {
            fitness_online_app_model_pojo_realm_common_user_ReactedUserRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(PaymentMethod.class)) {
            fitness_online_app_model_pojo_realm_common_user_PaymentMethodRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(CardsResponse.class)) {
            fitness_online_app_model_pojo_realm_common_user_CardsResponseRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(Card.class)) {
            fitness_online_app_model_pojo_realm_common_user_CardRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(PrileTecRecord.class)) {
            fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(TrainingCoursesPage.class)) {
            fitness_online_app_model_pojo_realm_common_trainings_TrainingCoursesPageRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(TrainingCourse.class)) {
            fitness_online_app_model_pojo_realm_common_trainings_TrainingCourseRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(TrainingAdviceDto.class)) {
            fitness_online_app_model_pojo_realm_common_trainings_TrainingAdviceDtoRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(ExercisePyramid.class)) {
            fitness_online_app_model_pojo_realm_common_trainings_ExercisePyramidRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(AlternativeValue.class)) {
            fitness_online_app_model_pojo_realm_common_trainings_AlternativeValueRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(TrainersPage.class)) {
            fitness_online_app_model_pojo_realm_common_trainer_TrainersPageRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(Trainer.class)) {
            fitness_online_app_model_pojo_realm_common_trainer_TrainerRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(Specialization.class)) {
            fitness_online_app_model_pojo_realm_common_trainer_SpecializationRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(ServicesPage.class)) {
            fitness_online_app_model_pojo_realm_common_trainer_ServicesPageRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(Service.class)) {
            fitness_online_app_model_pojo_realm_common_trainer_ServiceRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(CoursesPage.class)) {
            fitness_online_app_model_pojo_realm_common_trainer_CoursesPageRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(SocialToken.class)) {
            fitness_online_app_model_pojo_realm_common_social_SocialTokenRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(NewSendingPhoto.class)) {
            fitness_online_app_model_pojo_realm_common_sending_NewSendingPhotoRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(GeoCountryOld.class)) {
            fitness_online_app_model_pojo_realm_common_select_GeoCountryOldRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(OrdersPage.class)) {
            fitness_online_app_model_pojo_realm_common_order_OrdersPageRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(Order.class)) {
            fitness_online_app_model_pojo_realm_common_order_OrderRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(FinanceStat.class)) {
            fitness_online_app_model_pojo_realm_common_order_FinanceStatRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(Media.class)) {
            // Media and MediaData are distinct classes with distinct proxies, and equals on Class
            // keeps the two branches apart.
            fitness_online_app_model_pojo_realm_common_media_MediaRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(MeasurementsPage.class)) {
            fitness_online_app_model_pojo_realm_common_measurement_MeasurementsPageRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(Measurement.class)) {
            fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(LikesResponse.class)) {
            fitness_online_app_model_pojo_realm_common_likes_LikesResponseRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(DislikesResponse.class)) {
            fitness_online_app_model_pojo_realm_common_likes_DislikesResponseRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(SupportIssue.class)) {
            fitness_online_app_model_pojo_realm_common_issue_SupportIssueRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(Stats.class)) {
            fitness_online_app_model_pojo_realm_common_feedback_StatsRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(Recall.class)) {
            fitness_online_app_model_pojo_realm_common_feedback_RecallRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(FeedbacksPage.class)) {
            fitness_online_app_model_pojo_realm_common_feedback_FeedbacksPageRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(ByRating.class)) {
            fitness_online_app_model_pojo_realm_common_feedback_ByRatingRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(SkuData.class)) {
            fitness_online_app_model_pojo_realm_common_billing_SkuDataRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(PurchaseData.class)) {
            fitness_online_app_model_pojo_realm_common_billing_PurchaseDataRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(TrainerSpecialization.class)) {
            fitness_online_app_model_pojo_realm_common_TrainerSpecializationRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(NewComplain.class)) {
            fitness_online_app_model_pojo_realm_common_NewComplainRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(MediaData.class)) {
            fitness_online_app_model_pojo_realm_common_MediaDataRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(Asset.class)) {
            fitness_online_app_model_pojo_realm_common_AssetRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(Settings.class)) {
            fitness_online_app_model_pojo_realm_SettingsRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(RealmString.class)) {
            fitness_online_app_model_pojo_realm_RealmStringRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(RealmInteger.class)) {
            fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.insert(realm, iterator, cache);
        } else {
            // Reached only if clazz matched in the first chain but has no branch in this one. The
            // two chains list the same classes in the same order, so a model class added to one
            // must be added to the other. Otherwise, a collection of two or more such objects
            // would have its first element written and then fail here.
            throw getMissingProxyClassException(clazz);
        }
    }

}
