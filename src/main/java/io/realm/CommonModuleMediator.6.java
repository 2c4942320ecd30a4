package io.realm;

import android.util.JsonReader;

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

import java.io.IOException;

/**
 * Mediator for the common module: maps each model class in this module, and each stored class
 * name, to its generated RealmProxy helper. A model added to the module needs a branch in both
 * methods below. Without one, it reaches getMissingProxyClassException even though it is imported
 * here.
 */
@RealmModule
class CommonModuleMediator extends RealmProxyMediator {

    /**
     * Builds a managed object of the requested model type from a JSON stream, delegating to that
     * model's proxy class. The JsonReader is read by the chosen proxy, and any IOException from it
     * passes through unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The base-class check runs before any comparison, so an argument it rejects never reaches
        // the dispatch chain.
        checkClass(clazz);

        // Dispatch uses Class.equals, which is an exact identity match. A subclass of a model,
        // including a generated proxy subclass, matches no branch and falls through to the
        // exception at the end. Because every branch tests a different class, the order of the
        // branches does not change which one is taken. Each clazz.cast checks at runtime that the
        // returned object is an instance of clazz and gives the caller the generic type E.
        if (clazz.equals(UsersPage.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserSubscription.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserSubscriptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserStatsValue.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserStatsValueRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserStatsGroup.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserStatsGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserStats.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserStatsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserFullSession.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserFullSessionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserCountry.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserCountryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserCity.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserCityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ReactedUser.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_ReactedUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PaymentMethod.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_PaymentMethodRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CardsResponse.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_CardsResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Card.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_CardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PrileTecRecord.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TrainingCoursesPage.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_TrainingCoursesPageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TrainingCourse.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_TrainingCourseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TrainingAdviceDto.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_TrainingAdviceDtoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ExercisePyramid.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_ExercisePyramidRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AlternativeValue.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_AlternativeValueRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TrainersPage.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_TrainersPageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Trainer.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_TrainerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Specialization.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_SpecializationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ServicesPage.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_ServicesPageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Service.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_ServiceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CoursesPage.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_CoursesPageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SocialToken.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_social_SocialTokenRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NewSendingPhoto.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_sending_NewSendingPhotoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GeoCountryOld.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_select_GeoCountryOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrdersPage.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_order_OrdersPageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Order.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_order_OrderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FinanceStat.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_order_FinanceStatRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Media.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_media_MediaRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MeasurementsPage.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_measurement_MeasurementsPageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Measurement.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LikesResponse.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_likes_LikesResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DislikesResponse.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_likes_DislikesResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SupportIssue.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_issue_SupportIssueRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Stats.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_feedback_StatsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Recall.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_feedback_RecallRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FeedbacksPage.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_feedback_FeedbacksPageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ByRating.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_feedback_ByRatingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SkuData.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_billing_SkuDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PurchaseData.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_billing_PurchaseDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TrainerSpecialization.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_TrainerSpecializationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NewComplain.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_NewComplainRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MediaData.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_MediaDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Asset.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_AssetRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Settings.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_SettingsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmInteger.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Any class not listed above ends here, including a model whose proxy branch was never
            // added.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Resolves a stored class name to its model class. The key is the internal name string, not
     * always the Java simple name. The match is exact and case-sensitive, so "usersPage" or a name
     * with surrounding spaces is not found.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // The name is checked before the string comparisons start, so a name this check rejects
        // never reaches them.
        checkClassName(className);

        // Each string here must stay the same as the name the model is stored under. Changing only
        // the Java class name leaves this lookup working. Changing the string breaks the lookup
        // for that model.
        if (className.equals("UsersPage")) {
            return UsersPage.class;
        } else if (className.equals("UserSubscription")) {
            return UserSubscription.class;
        } else if (className.equals("UserStatsValue")) {
            return UserStatsValue.class;
        } else if (className.equals("UserStatsGroup")) {
            return UserStatsGroup.class;
        } else if (className.equals("UserStats")) {
            return UserStats.class;
        } else if (className.equals("UserFullSession")) {
            return UserFullSession.class;
        } else if (className.equals("UserCountry")) {
            return UserCountry.class;
        } else if (className.equals("UserCity")) {
            return UserCity.class;
        } else if (className.equals("ReactedUser")) {
            return ReactedUser.class;
        } else if (className.equals("PaymentMethod")) {
            return PaymentMethod.class;
        } else if (className.equals("CardsResponse")) {
            return CardsResponse.class;
        } else if (className.equals("Card")) {
            return Card.class;
        } else if (className.equals("PrileTecRecord")) {
            return PrileTecRecord.class;
        } else if (className.equals("TrainingCoursesPage")) {
            return TrainingCoursesPage.class;
        } else if (className.equals("TrainingCourse")) {
            return TrainingCourse.class;
        } else if (className.equals("TrainingAdvice")) {
            return TrainingAdviceDto.class;
        } else if (className.equals("ExercisePyramid")) {
            return ExercisePyramid.class;
        } else if (className.equals("AlternativeValue")) {
            return AlternativeValue.class;
        } else if (className.equals("TrainersPage")) {
            return TrainersPage.class;
        } else if (className.equals("Trainer")) {
            return Trainer.class;
        } else if (className.equals("Specialization")) {
            return Specialization.class;
        } else if (className.equals("ServicesPage")) {
            return ServicesPage.class;
        } else if (className.equals("Service")) {
            return Service.class;
        } else if (className.equals("CoursesPage")) {
            return CoursesPage.class;
        } else if (className.equals("SocialToken")) {
            return SocialToken.class;
        } else if (className.equals("NewSendingPhoto")) {
            return NewSendingPhoto.class;
        } else if (className.equals("Country")) {
            return GeoCountryOld.class;
        } else if (className.equals("OrdersPage")) {
            return OrdersPage.class;
        } else if (className.equals("Order")) {
            return Order.class;
        } else if (className.equals("FinanceStat")) {
            return FinanceStat.class;
        } else if (className.equals("Media")) {
            return Media.class;
        } else if (className.equals("MeasurementsPage")) {
            return MeasurementsPage.class;
        } else if (className.equals("Measurement")) {
            return Measurement.class;
        } else if (className.equals("LikesResponse")) {
            return LikesResponse.class;
        } else if (className.equals("DislikesResponse")) {
            return DislikesResponse.class;
        } else if (className.equals("SupportIssue")) {
            return SupportIssue.class;
        } else if (className.equals("Stats")) {
            return Stats.class;
        } else if (className.equals("Recall")) {
            return Recall.class;
        } else if (className.equals("FeedbacksPage")) {
            return FeedbacksPage.class;
        } else if (className.equals("ByRating")) {
            return ByRating.class;
        } else if (className.equals("SkuData")) {
            return SkuData.class;
        } else if (className.equals("PurchaseData")) {
            return PurchaseData.class;
        } else if (className.equals("TrainerSpecialization")) {
            return TrainerSpecialization.class;
        } else if (className.equals("NewComplain")) {
            return NewComplain.class;
        } else if (className.equals("MediaData")) {
            return MediaData.class;
        } else if (className.equals("Asset")) {
            return Asset.class;
        } else if (className.equals("Settings")) {
            return Settings.class;
        } else if (className.equals("RealmString")) {
            return RealmString.class;
        } else if (className.equals("RealmInteger")) {
            return RealmInteger.class;
        } else {
            // Names with no branch, including the Java names of the two renamed models above, end
            // here.
            throw getMissingProxyClassException(className);
        }
    }

}
