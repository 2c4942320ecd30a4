/*
 * Maps each persisted model class of this module to its proxy type, and rejects embedded-object
 * updates for those same classes. newInstance is the creation path. It loads the calling thread's
 * object context with the realm, row, column info and field options, checks the class, builds the
 * matching proxy and clears the context on every exit. updateEmbeddedObject takes the model class
 * from the superclass of the new value's runtime type and throws for every class it recognises.
 * Both methods test the classes in the same order using exact equality, and any class outside the
 * list ends in the missing-proxy exception, so adding a model class means adding a branch to each
 * method.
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
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class is package-private, so only code inside the io.realm package can refer to it directly;
 * the annotation marks it as a Realm module.
 */
@RealmModule
@SuppressWarnings("all")
class CommonModuleMediator extends RealmProxyMediator {

    /**
     * Returns a new proxy for clazz, bound to the given row. The realm, row, column info,
     * default-value flag and excluded fields are not passed to the proxy constructor; they travel
     * through the thread's object context, which is filled before the constructor runs and emptied
     * afterwards. Example: clazz = Card.class fails the first eleven tests, matches the twelfth
     * and returns the Card proxy typed as Card.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched from BaseRealm's thread-local holder, so calls running on
        // different threads each fill and clear their own context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Filling the context must come before any proxy is constructed in the branches below.
            // The cast of baseRealm happens here, inside the try, so if baseRealm is not a
            // BaseRealm the ClassCastException still passes through the finally block.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class check sits inside the try for the same reason: if it rejects clazz, the
            // context that was just filled is still cleared before the exception leaves the
            // method.
            checkClass(clazz);

            // The tests use equals, not isAssignableFrom, so only the exact model class matches. A
            // subclass of UsersPage, or a proxy class passed in here, goes past every branch to
            // the missing-proxy exception. Each class appears once, so reordering the tests would
            // not change any result.
            if (clazz.equals(UsersPage.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy());
            } else if (clazz.equals(UserSubscription.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_user_UserSubscriptionRealmProxy());
            } else if (clazz.equals(UserStatsValue.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_user_UserStatsValueRealmProxy());
            } else if (clazz.equals(UserStatsGroup.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_user_UserStatsGroupRealmProxy());
            } else if (clazz.equals(UserStats.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_user_UserStatsRealmProxy());
            } else if (clazz.equals(UserFullSession.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_user_UserFullSessionRealmProxy());
            } else if (clazz.equals(UserCountry.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_user_UserCountryRealmProxy());
            } else if (clazz.equals(UserCity.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_user_UserCityRealmProxy());
            } else if (clazz.equals(ReactedUser.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_user_ReactedUserRealmProxy());
            } else if (clazz.equals(PaymentMethod.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_user_PaymentMethodRealmProxy());
            } else if (clazz.equals(CardsResponse.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_user_CardsResponseRealmProxy());
            } else if (clazz.equals(Card.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_user_CardRealmProxy());
            } else if (clazz.equals(PrileTecRecord.class)) {
                // Like every branch, this builds a new proxy and lets clazz.cast check at runtime
                // that the proxy is an instance of the requested type. The cast throws
                // ClassCastException if it is not.
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy());
            } else if (clazz.equals(TrainingCoursesPage.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_trainings_TrainingCoursesPageRealmProxy());
            } else if (clazz.equals(TrainingCourse.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_trainings_TrainingCourseRealmProxy());
            } else if (clazz.equals(TrainingAdviceDto.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_trainings_TrainingAdviceDtoRealmProxy());
            } else if (clazz.equals(ExercisePyramid.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_trainings_ExercisePyramidRealmProxy());
            } else if (clazz.equals(AlternativeValue.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_trainings_AlternativeValueRealmProxy());
            } else if (clazz.equals(TrainersPage.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_trainer_TrainersPageRealmProxy());
            } else if (clazz.equals(Trainer.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_trainer_TrainerRealmProxy());
            } else if (clazz.equals(Specialization.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_trainer_SpecializationRealmProxy());
            } else if (clazz.equals(ServicesPage.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_trainer_ServicesPageRealmProxy());
            } else if (clazz.equals(Service.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_trainer_ServiceRealmProxy());
            } else if (clazz.equals(CoursesPage.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_trainer_CoursesPageRealmProxy());
            } else if (clazz.equals(SocialToken.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_social_SocialTokenRealmProxy());
            } else if (clazz.equals(NewSendingPhoto.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_sending_NewSendingPhotoRealmProxy());
            } else if (clazz.equals(GeoCountryOld.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_select_GeoCountryOldRealmProxy());
            } else if (clazz.equals(OrdersPage.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_order_OrdersPageRealmProxy());
            } else if (clazz.equals(Order.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_order_OrderRealmProxy());
            } else if (clazz.equals(FinanceStat.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_order_FinanceStatRealmProxy());
            } else if (clazz.equals(Media.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_media_MediaRealmProxy());
            } else if (clazz.equals(MeasurementsPage.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_measurement_MeasurementsPageRealmProxy());
            } else if (clazz.equals(Measurement.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxy());
            } else if (clazz.equals(LikesResponse.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_likes_LikesResponseRealmProxy());
            } else if (clazz.equals(DislikesResponse.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_likes_DislikesResponseRealmProxy());
            } else if (clazz.equals(SupportIssue.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_issue_SupportIssueRealmProxy());
            } else if (clazz.equals(Stats.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_feedback_StatsRealmProxy());
            } else if (clazz.equals(Recall.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_feedback_RecallRealmProxy());
            } else if (clazz.equals(FeedbacksPage.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_feedback_FeedbacksPageRealmProxy());
            } else if (clazz.equals(ByRating.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_feedback_ByRatingRealmProxy());
            } else if (clazz.equals(SkuData.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_billing_SkuDataRealmProxy());
            } else if (clazz.equals(PurchaseData.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_billing_PurchaseDataRealmProxy());
            } else if (clazz.equals(TrainerSpecialization.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_TrainerSpecializationRealmProxy());
            } else if (clazz.equals(NewComplain.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_NewComplainRealmProxy());
            } else if (clazz.equals(MediaData.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_MediaDataRealmProxy());
            } else if (clazz.equals(Asset.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_common_AssetRealmProxy());
            } else if (clazz.equals(Settings.class)) {
                // Settings, RealmString and RealmInteger sit in the parent realm package rather
                // than in common, yet this same mediator resolves them in the same way as the
                // others.
                return clazz.cast(new fitness_online_app_model_pojo_realm_SettingsRealmProxy());
            } else if (clazz.equals(RealmString.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_RealmStringRealmProxy());
            } else if (clazz.equals(RealmInteger.class)) {
                return clazz.cast(new fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy());
            } else {
                // Reached for any class outside the list, including subclasses of listed classes.
                // The exception is thrown rather than returned, and the finally block still clears
                // the context before it propagates.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing on every exit, normal or exceptional, keeps this call's row and column data
            // from lingering in the thread's context after the method returns.
            objectContext.clear();
        }
    }

    @Override
    public boolean transformerApplied() {
        // Returns true for the whole module, whatever class is involved; nothing here can make it
        // return false.
        return true;
    }

    /**
     * Rejects every recognised class: each branch throws, so the method never completes normally
     * and never changes realmObject. newValue must be non-null, because its runtime class is read
     * straight away. Example: a managed Order proxy has Order as its superclass, so it matches the
     * Order test and throws the not-embedded exception naming
     * fitness.online.app.model.pojo.realm.common.order.Order.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E realmObject, E newValue, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Taking the superclass maps a proxy instance back to its model class. A plain instance
        // made with new Order() yields whatever Order itself extends rather than Order, matches
        // nothing here and ends in the missing-proxy exception.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) newValue.getClass().getSuperclass();
        if (clazz.equals(UsersPage.class)) {
            // The fully qualified name passed here goes into the exception. Nothing ties it to the
            // import, so it must be edited by hand if the class moves to another package.
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.user.UsersPage");
        } else if (clazz.equals(UserSubscription.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.user.UserSubscription");
        } else if (clazz.equals(UserStatsValue.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.user.UserStatsValue");
        } else if (clazz.equals(UserStatsGroup.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.user.UserStatsGroup");
        } else if (clazz.equals(UserStats.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.user.UserStats");
        } else if (clazz.equals(UserFullSession.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.user.UserFullSession");
        } else if (clazz.equals(UserCountry.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.user.UserCountry");
        } else if (clazz.equals(UserCity.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.user.UserCity");
        } else if (clazz.equals(ReactedUser.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.user.ReactedUser");
        } else if (clazz.equals(PaymentMethod.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.user.PaymentMethod");
        } else if (clazz.equals(CardsResponse.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.user.CardsResponse");
        } else if (clazz.equals(Card.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.user.Card");
        } else if (clazz.equals(PrileTecRecord.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.trainings.PrileTecRecord");
        } else if (clazz.equals(TrainingCoursesPage.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.trainings.TrainingCoursesPage");
        } else if (clazz.equals(TrainingCourse.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.trainings.TrainingCourse");
        } else if (clazz.equals(TrainingAdviceDto.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.trainings.TrainingAdviceDto");
        } else if (clazz.equals(ExercisePyramid.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.trainings.ExercisePyramid");
        } else if (clazz.equals(AlternativeValue.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.trainings.AlternativeValue");
        } else if (clazz.equals(TrainersPage.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.trainer.TrainersPage");
        } else if (clazz.equals(Trainer.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.trainer.Trainer");
        } else if (clazz.equals(Specialization.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.trainer.Specialization");
        } else if (clazz.equals(ServicesPage.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.trainer.ServicesPage");
        } else if (clazz.equals(Service.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.trainer.Service");
        } else if (clazz.equals(CoursesPage.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.trainer.CoursesPage");
        } else if (clazz.equals(SocialToken.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.social.SocialToken");
        } else if (clazz.equals(NewSendingPhoto.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.sending.NewSendingPhoto");
        } else if (clazz.equals(GeoCountryOld.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.select.GeoCountryOld");
        } else if (clazz.equals(OrdersPage.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.order.OrdersPage");
        } else if (clazz.equals(Order.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.order.Order");
        } else if (clazz.equals(FinanceStat.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.order.FinanceStat");
        } else if (clazz.equals(Media.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.media.Media");
        } else if (clazz.equals(MeasurementsPage.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.measurement.MeasurementsPage");
        } else if (clazz.equals(Measurement.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.measurement.Measurement");
        } else if (clazz.equals(LikesResponse.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.likes.LikesResponse");
        } else if (clazz.equals(DislikesResponse.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.likes.DislikesResponse");
        } else if (clazz.equals(SupportIssue.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.issue.SupportIssue");
        } else if (clazz.equals(Stats.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.feedback.Stats");
        } else if (clazz.equals(Recall.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.feedback.Recall");
        } else if (clazz.equals(FeedbacksPage.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.feedback.FeedbacksPage");
        } else if (clazz.equals(ByRating.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.feedback.ByRating");
        } else if (clazz.equals(SkuData.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.billing.SkuData");
        } else if (clazz.equals(PurchaseData.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.billing.PurchaseData");
        } else if (clazz.equals(TrainerSpecialization.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.TrainerSpecialization");
        } else if (clazz.equals(NewComplain.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.NewComplain");
        } else if (clazz.equals(MediaData.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.MediaData");
        } else if (clazz.equals(Asset.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.common.Asset");
        } else if (clazz.equals(Settings.class)) {
            // Settings is named with its shorter package path because it sits directly in the
            // realm package, not in common; each string must match where its class actually lives.
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.Settings");
        } else if (clazz.equals(RealmString.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.RealmString");
        } else if (clazz.equals(RealmInteger.class)) {
            throw getNotEmbeddedClassException("fitness.online.app.model.pojo.realm.RealmInteger");
        } else {
            // Also reached when newValue is a plain model instance or a class from outside this
            // module. The class handed to the exception is the superclass, not newValue's own
            // type, so the message names the superclass.
            throw getMissingProxyClassException(clazz);
        }
    }

}
