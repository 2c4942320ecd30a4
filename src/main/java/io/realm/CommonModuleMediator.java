/*
 * Routes the per-class operations of an object store to the helper proxy class that belongs to
 * each of 49 model classes. Every dispatch method checks its input against the same list of
 * classes in the same order, calls one static method on the matching proxy and casts the result
 * back to the caller's type. copyOrUpdate and createDetachedCopy work out the class from an object
 * they are given. createColumnInfo and the two JSON methods take the class as an argument, and
 * getClazzImpl turns a stored name into a class. The only shared state is a static, read-only set
 * of classes built once at class initialization, so the methods need no call order among
 * themselves. Input that matches no branch ends in the exception returned by
 * getMissingProxyClassException.
 */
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
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

import utils.HashCombiner;

/**
 * The mediator has no instance fields, and none of its methods writes to the static set. Each call
 * depends only on its arguments and on the proxy it picks, so one instance can serve any number of
 * calls in any order. Each method ends in its own if/else chain over the same classes. Keeping the
 * chains, the set and the imports the same length and order makes a missing branch easy to spot.
 */
@RealmModule
class CommonModuleMediator extends RealmProxyMediator {
    /**
     * Assigned once in the static block below and never reassigned, since it is final. It holds an
     * unmodifiable view, so add or remove calls on it throw UnsupportedOperationException instead
     * of changing which classes the module lists.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    // Realm model classes covered by this module
    static {
        // The raw HashSet takes Class entries with no compile-time check that they extend
        // RealmModel. The capacity of 49 equals the number of classes named in this block: four
        // single adds, eleven four-class calls and one final add give 4 + 44 + 1 = 49.
        HashSet set = new HashSet<>(49);
        // The first four classes are added one at a time. The later groups of four go through
        // HashCombiner.addAll together with the set.
        set.add(UsersPage.class);
        set.add(UserSubscription.class);
        set.add(UserStatsValue.class);
        set.add(UserStatsGroup.class);
        // Each HashCombiner.addAll call here passes the set followed by exactly four model
        // classes. A fifth class would have to be passed in a further call or added with set.add.
        HashCombiner.addAll(set, UserStats.class, UserFullSession.class, UserCountry.class, UserCity.class);
        HashCombiner.addAll(set, ReactedUser.class, PaymentMethod.class, CardsResponse.class, Card.class);
        // The only call that spans two source lines. It still passes four classes, with
        // PrileTecRecord first, in the same order the dispatch branches use.
        HashCombiner.addAll(set, PrileTecRecord.class, TrainingCoursesPage.class, TrainingCourse.class,
                TrainingAdviceDto.class);
        HashCombiner.addAll(set, ExercisePyramid.class, AlternativeValue.class, TrainersPage.class, Trainer.class);
        HashCombiner.addAll(set, Specialization.class, ServicesPage.class, Service.class, CoursesPage.class);
        HashCombiner.addAll(set, SocialToken.class, NewSendingPhoto.class, GeoCountryOld.class, OrdersPage.class);
        HashCombiner.addAll(set, Order.class, FinanceStat.class, Media.class, MeasurementsPage.class);
        HashCombiner.addAll(set, Measurement.class, LikesResponse.class, DislikesResponse.class, SupportIssue.class);
        HashCombiner.addAll(set, Stats.class, Recall.class, FeedbacksPage.class, ByRating.class);
        HashCombiner.addAll(set, SkuData.class, PurchaseData.class, TrainerSpecialization.class, NewComplain.class);
        HashCombiner.addAll(set, MediaData.class, Asset.class, Settings.class, RealmString.class);
        // RealmInteger is the 49th class, added on its own because it is left over after the
        // groups of four. It is also the last branch in every dispatch chain.
        set.add(RealmInteger.class);
        // Wrapping is the last step of the block. After it, the mutable HashSet is reachable only
        // through this read-only view, because the local variable goes out of scope when the
        // static block ends.
        MODEL_CLASSES = Collections.unmodifiableSet(set);
    }

    /**
     * Takes no arguments and sets nothing, because the class keeps no per-instance state.
     */
    public CommonModuleMediator() {
    }

    /**
     * Copy-or-update dispatch: finds the proxy for a model's concrete class and
     * delegates the copy to that proxy's own copyOrUpdate.
     *
     * Resolves the model class that obj belongs to and hands the copy to that class's own proxy.
     * The update flag, the shared cache map and the import flags pass through to the proxy
     * unchanged, so every nested copy made while copying this object sees the same cache. A null
     * obj fails the instanceof test and then throws NullPointerException on getClass(), before any
     * branch is tried.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyOrUpdate(Realm realm,
                                                 E obj,
                                                 boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache,
                                                 Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<E> clazz = (obj instanceof RealmObjectProxy)
                ? (Class<E>) obj.getClass().getSuperclass()
                : (Class<E>) obj.getClass();

        // With a managed proxy, obj.getClass() is the proxy and its superclass is the model, so a
        // UsersPage proxy resolves to UsersPage and stops here. An unmanaged UsersPage is not a
        // RealmObjectProxy, so its own class is used and the same branch is reached.
        if (clazz.equals(UsersPage.class)) {
            // The column info for UsersPage comes from the realm's schema and is cast to the
            // proxy's nested UsersPageColumnInfo type before the call. If the schema returned
            // another ColumnInfo subtype, the cast would throw ClassCastException before any
            // copying started. clazz.cast then checks that the proxy's result really is a
            // UsersPage.
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy.UsersPageColumnInfo) realm.getSchema().getColumnInfo(UsersPage.class), (UsersPage) obj, update, cache, flags));
        } else if (clazz.equals(UserSubscription.class)) {
            // Each branch asks realm.getSchema() for its column info on every call. Nothing is
            // stored in the mediator between calls, so two copies of the same class make two
            // lookups through the schema.
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserSubscriptionRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_user_UserSubscriptionRealmProxy.UserSubscriptionColumnInfo) realm.getSchema().getColumnInfo(UserSubscription.class), (UserSubscription) obj, update, cache, flags));
        } else if (clazz.equals(UserStatsValue.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserStatsValueRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_user_UserStatsValueRealmProxy.UserStatsValueColumnInfo) realm.getSchema().getColumnInfo(UserStatsValue.class), (UserStatsValue) obj, update, cache, flags));
        } else if (clazz.equals(UserStatsGroup.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserStatsGroupRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_user_UserStatsGroupRealmProxy.UserStatsGroupColumnInfo) realm.getSchema().getColumnInfo(UserStatsGroup.class), (UserStatsGroup) obj, update, cache, flags));
        } else if (clazz.equals(UserStats.class)) {
            // UserStats, UserStatsGroup and UserStatsValue each have their own branch, because
            // equals on Class objects matches one exact class. A shared name prefix or package has
            // no effect on which branch runs.
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserStatsRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_user_UserStatsRealmProxy.UserStatsColumnInfo) realm.getSchema().getColumnInfo(UserStats.class), (UserStats) obj, update, cache, flags));
        } else if (clazz.equals(UserFullSession.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserFullSessionRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_user_UserFullSessionRealmProxy.UserFullSessionColumnInfo) realm.getSchema().getColumnInfo(UserFullSession.class), (UserFullSession) obj, update, cache, flags));
        } else if (clazz.equals(UserCountry.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserCountryRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_user_UserCountryRealmProxy.UserCountryColumnInfo) realm.getSchema().getColumnInfo(UserCountry.class), (UserCountry) obj, update, cache, flags));
        } else if (clazz.equals(UserCity.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_UserCityRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_user_UserCityRealmProxy.UserCityColumnInfo) realm.getSchema().getColumnInfo(UserCity.class), (UserCity) obj, update, cache, flags));
        } else if (clazz.equals(ReactedUser.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_ReactedUserRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_user_ReactedUserRealmProxy.ReactedUserColumnInfo) realm.getSchema().getColumnInfo(ReactedUser.class), (ReactedUser) obj, update, cache, flags));
        } else if (clazz.equals(PaymentMethod.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_PaymentMethodRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_user_PaymentMethodRealmProxy.PaymentMethodColumnInfo) realm.getSchema().getColumnInfo(PaymentMethod.class), (PaymentMethod) obj, update, cache, flags));
        } else if (clazz.equals(CardsResponse.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_CardsResponseRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_user_CardsResponseRealmProxy.CardsResponseColumnInfo) realm.getSchema().getColumnInfo(CardsResponse.class), (CardsResponse) obj, update, cache, flags));
        } else if (clazz.equals(Card.class)) {
            // Card and CardsResponse are separate branches for the same reason. The test is Class
            // equality, so Card does not match CardsResponse.class, and each goes to the proxy
            // whose name ends in its own simple name.
            return clazz.cast(fitness_online_app_model_pojo_realm_common_user_CardRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_user_CardRealmProxy.CardColumnInfo) realm.getSchema().getColumnInfo(Card.class), (Card) obj, update, cache, flags));
        } else if (clazz.equals(PrileTecRecord.class)) {
            // From here on the proxies belong to the trainings package. The proxy's name is the
            // model's full package path with dots turned into underscores, followed by the simple
            // name and RealmProxy. For example,
            // fitness.online.app.model.pojo.realm.common.trainings plus PrileTecRecord gives
            // fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy.
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxy.PrileTecRecordColumnInfo) realm.getSchema().getColumnInfo(PrileTecRecord.class), (PrileTecRecord) obj, update, cache, flags));
        } else if (clazz.equals(TrainingCoursesPage.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_TrainingCoursesPageRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_trainings_TrainingCoursesPageRealmProxy.TrainingCoursesPageColumnInfo) realm.getSchema().getColumnInfo(TrainingCoursesPage.class), (TrainingCoursesPage) obj, update, cache, flags));
        } else if (clazz.equals(TrainingCourse.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_TrainingCourseRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_trainings_TrainingCourseRealmProxy.TrainingCourseColumnInfo) realm.getSchema().getColumnInfo(TrainingCourse.class), (TrainingCourse) obj, update, cache, flags));
        } else if (clazz.equals(TrainingAdviceDto.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_TrainingAdviceDtoRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_trainings_TrainingAdviceDtoRealmProxy.TrainingAdviceDtoColumnInfo) realm.getSchema().getColumnInfo(TrainingAdviceDto.class), (TrainingAdviceDto) obj, update, cache, flags));
        } else if (clazz.equals(ExercisePyramid.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_ExercisePyramidRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_trainings_ExercisePyramidRealmProxy.ExercisePyramidColumnInfo) realm.getSchema().getColumnInfo(ExercisePyramid.class), (ExercisePyramid) obj, update, cache, flags));
        } else if (clazz.equals(AlternativeValue.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainings_AlternativeValueRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_trainings_AlternativeValueRealmProxy.AlternativeValueColumnInfo) realm.getSchema().getColumnInfo(AlternativeValue.class), (AlternativeValue) obj, update, cache, flags));
        } else if (clazz.equals(TrainersPage.class)) {
            // The trainer package starts here. TrainersPage, Trainer, Specialization,
            // ServicesPage, Service and CoursesPage each name a proxy built with the same
            // underscore pattern under the trainer segment.
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_TrainersPageRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_trainer_TrainersPageRealmProxy.TrainersPageColumnInfo) realm.getSchema().getColumnInfo(TrainersPage.class), (TrainersPage) obj, update, cache, flags));
        } else if (clazz.equals(Trainer.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_TrainerRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_trainer_TrainerRealmProxy.TrainerColumnInfo) realm.getSchema().getColumnInfo(Trainer.class), (Trainer) obj, update, cache, flags));
        } else if (clazz.equals(Specialization.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_SpecializationRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_trainer_SpecializationRealmProxy.SpecializationColumnInfo) realm.getSchema().getColumnInfo(Specialization.class), (Specialization) obj, update, cache, flags));
        } else if (clazz.equals(ServicesPage.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_ServicesPageRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_trainer_ServicesPageRealmProxy.ServicesPageColumnInfo) realm.getSchema().getColumnInfo(ServicesPage.class), (ServicesPage) obj, update, cache, flags));
        } else if (clazz.equals(Service.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_ServiceRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_trainer_ServiceRealmProxy.ServiceColumnInfo) realm.getSchema().getColumnInfo(Service.class), (Service) obj, update, cache, flags));
        } else if (clazz.equals(CoursesPage.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_trainer_CoursesPageRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_trainer_CoursesPageRealmProxy.CoursesPageColumnInfo) realm.getSchema().getColumnInfo(CoursesPage.class), (CoursesPage) obj, update, cache, flags));
        } else if (clazz.equals(SocialToken.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_social_SocialTokenRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_social_SocialTokenRealmProxy.SocialTokenColumnInfo) realm.getSchema().getColumnInfo(SocialToken.class), (SocialToken) obj, update, cache, flags));
        } else if (clazz.equals(NewSendingPhoto.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_sending_NewSendingPhotoRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_sending_NewSendingPhotoRealmProxy.NewSendingPhotoColumnInfo) realm.getSchema().getColumnInfo(NewSendingPhoto.class), (NewSendingPhoto) obj, update, cache, flags));
        } else if (clazz.equals(GeoCountryOld.class)) {
            // Dispatch here uses the Java class GeoCountryOld. The stored name "Country", which
            // getClazzImpl maps to this class, plays no part in copyOrUpdate.
            return clazz.cast(fitness_online_app_model_pojo_realm_common_select_GeoCountryOldRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_select_GeoCountryOldRealmProxy.GeoCountryOldColumnInfo) realm.getSchema().getColumnInfo(GeoCountryOld.class), (GeoCountryOld) obj, update, cache, flags));
        } else if (clazz.equals(OrdersPage.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_order_OrdersPageRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_order_OrdersPageRealmProxy.OrdersPageColumnInfo) realm.getSchema().getColumnInfo(OrdersPage.class), (OrdersPage) obj, update, cache, flags));
        } else if (clazz.equals(Order.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_order_OrderRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_order_OrderRealmProxy.OrderColumnInfo) realm.getSchema().getColumnInfo(Order.class), (Order) obj, update, cache, flags));
        } else if (clazz.equals(FinanceStat.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_order_FinanceStatRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_order_FinanceStatRealmProxy.FinanceStatColumnInfo) realm.getSchema().getColumnInfo(FinanceStat.class), (FinanceStat) obj, update, cache, flags));
        } else if (clazz.equals(Media.class)) {
            // Media and MediaData are distinct classes in different packages with different
            // proxies. Media is in common.media, and MediaData sits directly under common further
            // down.
            return clazz.cast(fitness_online_app_model_pojo_realm_common_media_MediaRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_media_MediaRealmProxy.MediaColumnInfo) realm.getSchema().getColumnInfo(Media.class), (Media) obj, update, cache, flags));
        } else if (clazz.equals(MeasurementsPage.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_measurement_MeasurementsPageRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_measurement_MeasurementsPageRealmProxy.MeasurementsPageColumnInfo) realm.getSchema().getColumnInfo(MeasurementsPage.class), (MeasurementsPage) obj, update, cache, flags));
        } else if (clazz.equals(Measurement.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxy.MeasurementColumnInfo) realm.getSchema().getColumnInfo(Measurement.class), (Measurement) obj, update, cache, flags));
        } else if (clazz.equals(LikesResponse.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_likes_LikesResponseRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_likes_LikesResponseRealmProxy.LikesResponseColumnInfo) realm.getSchema().getColumnInfo(LikesResponse.class), (LikesResponse) obj, update, cache, flags));
        } else if (clazz.equals(DislikesResponse.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_likes_DislikesResponseRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_likes_DislikesResponseRealmProxy.DislikesResponseColumnInfo) realm.getSchema().getColumnInfo(DislikesResponse.class), (DislikesResponse) obj, update, cache, flags));
        } else if (clazz.equals(SupportIssue.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_issue_SupportIssueRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_issue_SupportIssueRealmProxy.SupportIssueColumnInfo) realm.getSchema().getColumnInfo(SupportIssue.class), (SupportIssue) obj, update, cache, flags));
        } else if (clazz.equals(Stats.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_feedback_StatsRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_feedback_StatsRealmProxy.StatsColumnInfo) realm.getSchema().getColumnInfo(Stats.class), (Stats) obj, update, cache, flags));
        } else if (clazz.equals(Recall.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_feedback_RecallRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_feedback_RecallRealmProxy.RecallColumnInfo) realm.getSchema().getColumnInfo(Recall.class), (Recall) obj, update, cache, flags));
        } else if (clazz.equals(FeedbacksPage.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_feedback_FeedbacksPageRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_feedback_FeedbacksPageRealmProxy.FeedbacksPageColumnInfo) realm.getSchema().getColumnInfo(FeedbacksPage.class), (FeedbacksPage) obj, update, cache, flags));
        } else if (clazz.equals(ByRating.class)) {
            // ByRating closes the feedback group of Stats, Recall, FeedbacksPage and ByRating.
            // Each of them passes the same update flag, cache and import flags that the caller
            // gave this method.
            return clazz.cast(fitness_online_app_model_pojo_realm_common_feedback_ByRatingRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_feedback_ByRatingRealmProxy.ByRatingColumnInfo) realm.getSchema().getColumnInfo(ByRating.class), (ByRating) obj, update, cache, flags));
        } else if (clazz.equals(SkuData.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_billing_SkuDataRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_billing_SkuDataRealmProxy.SkuDataColumnInfo) realm.getSchema().getColumnInfo(SkuData.class), (SkuData) obj, update, cache, flags));
        } else if (clazz.equals(PurchaseData.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_billing_PurchaseDataRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_billing_PurchaseDataRealmProxy.PurchaseDataColumnInfo) realm.getSchema().getColumnInfo(PurchaseData.class), (PurchaseData) obj, update, cache, flags));
        } else if (clazz.equals(TrainerSpecialization.class)) {
            // TrainerSpecialization sits directly in the common package, so its proxy name has no
            // subpackage segment between common and the simple name. The same holds for
            // NewComplain, MediaData and Asset.
            return clazz.cast(fitness_online_app_model_pojo_realm_common_TrainerSpecializationRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_TrainerSpecializationRealmProxy.TrainerSpecializationColumnInfo) realm.getSchema().getColumnInfo(TrainerSpecialization.class), (TrainerSpecialization) obj, update, cache, flags));
        } else if (clazz.equals(NewComplain.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_NewComplainRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_NewComplainRealmProxy.NewComplainColumnInfo) realm.getSchema().getColumnInfo(NewComplain.class), (NewComplain) obj, update, cache, flags));
        } else if (clazz.equals(MediaData.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_MediaDataRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_MediaDataRealmProxy.MediaDataColumnInfo) realm.getSchema().getColumnInfo(MediaData.class), (MediaData) obj, update, cache, flags));
        } else if (clazz.equals(Asset.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_common_AssetRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_common_AssetRealmProxy.AssetColumnInfo) realm.getSchema().getColumnInfo(Asset.class), (Asset) obj, update, cache, flags));
        } else if (clazz.equals(Settings.class)) {
            // Settings, RealmString and RealmInteger live one level higher, in
            // fitness.online.app.model.pojo.realm, so their proxy names have no common segment.
            return clazz.cast(fitness_online_app_model_pojo_realm_SettingsRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_SettingsRealmProxy.SettingsColumnInfo) realm.getSchema().getColumnInfo(Settings.class), (Settings) obj, update, cache, flags));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(fitness_online_app_model_pojo_realm_RealmStringRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(RealmString.class), (RealmString) obj, update, cache, flags));
        } else if (clazz.equals(RealmInteger.class)) {
            // This is the last of the 49 comparisons. A RealmInteger object is tested against 48
            // other classes before it matches here, so branch position sets the cost of a lookup
            // but never its result.
            return clazz.cast(fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.copyOrUpdate(realm, (fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.RealmIntegerColumnInfo) realm.getSchema().getColumnInfo(RealmInteger.class), (RealmInteger) obj, update, cache, flags));
        } else {
            // Reached only when clazz equals none of the 49 model classes, for example a model
            // class that belongs to a different module. The exception built by the inherited
            // helper is thrown from here, so the caller receives it directly.
            throw getMissingProxyClassException(clazz);
        }

    }

    /**
     * Covers the 49 model classes in the imports above. The class is package-private, so outside
     * io.realm it is visible only as a RealmProxyMediator.
     *
     * Returns the column metadata for one model class, which that class's proxy reads from
     * schemaInfo. Matching uses equals on the Class object, so a subclass of a model does not
     * match its parent's branch and ends at the missing-proxy exception. This includes a proxy
     * class that extends the model.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The inherited checkClass runs on clazz before any comparison, so anything it rejects
        // never reaches the chain or the final throw.
        checkClass(clazz);
        // The chain keeps the order of the class set and of copyOrUpdate. A class's position
        // changes only how many equals tests run before its match, not which proxy is chosen.
        if (clazz.equals(UsersPage.class)) {
            // Only schemaInfo reaches the proxy, with no Realm. copyOrUpdate later casts the
            // schema's column info for UsersPage to UsersPageColumnInfo, so this branch and that
            // cast must name the same proxy or the cast fails.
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
            // Card's column info comes from CardRealmProxy, not from CardsResponseRealmProxy two
            // lines above. The match is exact Class equality, not a prefix match on the name.
            return fitness_online_app_model_pojo_realm_common_user_CardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PrileTecRecord.class)) {
            // Trainings models start here. Each proxy reads its own table's columns out of the
            // same schemaInfo object that all 49 branches share.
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
            // GeoCountryOld's column info is requested by its Java class. The stored name
            // "Country" is resolved separately in getClazzImpl and is not involved here.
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
            // Settings and the two wrapper classes after it take their proxies from the realm
            // package rather than realm.common. Their proxy names are one segment shorter.
            return fitness_online_app_model_pojo_realm_SettingsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmString.class)) {
            return fitness_online_app_model_pojo_realm_RealmStringRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmInteger.class)) {
            // The last branch. A RealmInteger request goes through 48 failed comparisons before
            // returning the RealmIntegerRealmProxy column info.
            return fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Any class that passes checkClass but is not one of the 49 ends here, and no column
            // info is returned for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Dispatches detached copies for the model classes imported above, one branch per class. Adding a
     * model to this module means adding its import, a branch in createDetachedCopy and its generated
     * proxy. A model left out here falls through to the exception at the end of the chain.
     *
     * Picks the proxy for the model's superclass and makes a detached copy of the model.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // getSuperclass is taken without first testing for RealmObjectProxy, so realmObject must
        // be a proxy for the branches to match. For a managed UsersPage proxy this gives
        // UsersPage. A plain unmanaged object yields its own parent class instead and reaches the
        // final throw. A null argument throws NullPointerException at getClass.
        Class<?> clazz = realmObject.getClass().getSuperclass();

        // The chain has the same order and length as in copyOrUpdate, but clazz here is always a
        // superclass. A model subclass of another model would therefore dispatch to its parent's
        // branch only if the object's runtime class is exactly one level below that parent.
        if (clazz.equals(UsersPage.class)) {
            // The proxy receives 0 as the current depth along with the caller's maxDepth and
            // cache, so each top-level copy starts counting depth from zero. The cache is passed
            // on unchanged, so objects the proxy records while copying are visible to the caller
            // after it returns.
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_user_UsersPageRealmProxy.createDetachedCopy((UsersPage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserSubscription.class)) {
            // clazz is a Class<?>, so clazz.cast returns Object. The extra (E) cast is unchecked
            // and relies on clazz being the model class of realmObject, which the superclass
            // lookup above provides.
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
            // Trainer's detached copy is made by TrainerRealmProxy at depth 0. The cache and
            // maxDepth the caller passed reach it unchanged.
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
            // GeoCountryOld dispatches on its Java class here too, so it follows the same path as
            // any other model.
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
            // TrainerSpecialization and the three classes after it use proxies directly under the
            // common package. They take the same depth and cache arguments as every other branch.
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_TrainerSpecializationRealmProxy.createDetachedCopy((TrainerSpecialization) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NewComplain.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_NewComplainRealmProxy.createDetachedCopy((NewComplain) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MediaData.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_MediaDataRealmProxy.createDetachedCopy((MediaData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Asset.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_AssetRealmProxy.createDetachedCopy((Asset) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Settings.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_SettingsRealmProxy.createDetachedCopy((Settings) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmString.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_RealmStringRealmProxy.createDetachedCopy((RealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmInteger.class)) {
            // The final comparison. A RealmInteger proxy reaches it after 48 non-matching tests
            // and is copied by RealmIntegerRealmProxy.
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.createDetachedCopy((RealmInteger) realmObject, 0, maxDepth, cache));
        } else {
            // The class passed to the exception is the superclass found above, not realmObject's
            // own class. For a proxy it names the model, and for an unmanaged object it names that
            // object's parent.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Realm module mediator. Routes JSON-based create-or-update requests to the
     * generated proxy for each model class.
     *
     * Builds or updates one managed object of clazz from json inside realm by handing off to the
     * generated proxy for that exact class. The json object and the update flag go to the proxy
     * unchanged. Any JSONException the proxy raises while reading fields reaches the caller as is.
     * This method adds nothing to the proxy's result beyond the class check and the cast.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Validation runs before the chain, as in createColumnInfo, so a class checkClass rejects
        // never reaches a proxy or the json.
        checkClass(clazz);

        // The json object and the update flag go to the chosen proxy as they are. What update does
        // with an existing object is decided inside the proxy, not here.
        if (clazz.equals(UsersPage.class)) {
            // Unlike copyOrUpdate, no column info or cache is passed. The proxy gets only the
            // realm, the json and the flag. The (E) cast is unchecked, while clazz.cast checks the
            // proxy's result against the requested class at run time.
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
            // Trainings classes begin here. PrileTecRecord, TrainingCoursesPage, TrainingCourse,
            // TrainingAdviceDto, ExercisePyramid and AlternativeValue each read their json through
            // their own proxy.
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
            // The JSON path for GeoCountryOld is chosen by the Java class, like every other
            // branch. The stored name "Country" does not take part.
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
            // The four classes from here through Asset use proxies named directly under the common
            // package. Their json handling follows the same argument pattern as the rest.
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_TrainerSpecializationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NewComplain.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_NewComplainRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MediaData.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_MediaDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Asset.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_common_AssetRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Settings.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_SettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmString.class)) {
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmInteger.class)) {
            // Last branch. Every earlier branch returns, so control only passes this point when
            // clazz matched none of the 49 classes.
            return (E) clazz.cast(fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Placed after the chain instead of in an else. Every branch returns, so this line runs
        // exactly when no branch matched, which is the same outcome as the trailing else in the
        // other methods.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Mediator for the common module: maps each model class in this module, and each stored class
     * name, to its generated RealmProxy helper. A model added to the module needs a branch in both
     * methods below. Without one, it reaches getMissingProxyClassException even though it is imported
     * here.
     *
     * Builds a managed object of the requested model type from a JSON stream, delegating to that
     * model's proxy class. The JsonReader is read by the chosen proxy, and any IOException from it
     * passes through unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The inherited class check runs first, so an unsupported class fails before any token is
        // read from reader and the stream position is left unchanged.
        checkClass(clazz);

        // The same 49 branches in the same order as the JSON-object method. Only the arguments
        // differ: here the proxy receives the realm and the reader, with no update flag.
        if (clazz.equals(UsersPage.class)) {
            // The chosen proxy consumes tokens from reader for one object. The caller's reader is
            // shared, so after the call it is positioned wherever the proxy stopped reading.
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
            // PrileTecRecord's stream parsing goes through its trainings proxy, found by exact
            // Class equality like every other branch.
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
            // GeoCountryOld parses from the stream through its own proxy and is selected by Java
            // class, not by the stored name "Country".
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
            // A RealmInteger request reaches this final branch after 48 non-matching comparisons.
            return clazz.cast(fitness_online_app_model_pojo_realm_RealmIntegerRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // A class not among the 49 throws without reading from reader, because no proxy is
            // called before this point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a stored class name back to a model class. It is the one dispatch method keyed by a
     * String instead of a Class. Forty-seven names are the Java simple names, while
     * "TrainingAdvice" and "Country" map to TrainingAdviceDto and GeoCountryOld. No proxy is
     * involved: each branch returns the model class itself.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // The inherited checkClassName runs before any comparison, so a name it rejects never
        // reaches the chain.
        checkClassName(className);

        // String.equals is exact and case-sensitive, so "userspage" or "UsersPage " with a
        // trailing space matches nothing and reaches the final throw.
        if (className.equals("UsersPage")) {
            // Returns the model class, not its proxy class. Callers that need the proxy go through
            // the Class-keyed methods above with this result.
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
            // "Card" must equal the whole string, so "CardsResponse" is caught by the earlier
            // branch and never reaches this one.
            return Card.class;
        } else if (className.equals("PrileTecRecord")) {
            return PrileTecRecord.class;
        } else if (className.equals("TrainingCoursesPage")) {
            return TrainingCoursesPage.class;
        } else if (className.equals("TrainingCourse")) {
            // The stored name here is "TrainingAdvice", not the Java simple name. A lookup with
            // "TrainingAdviceDto" matches no branch and throws.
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
            // "Country" is the stored name for GeoCountryOld. A lookup with the string
            // "GeoCountryOld" matches nothing and ends in the exception.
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
            // Settings, RealmString and RealmInteger are matched by their simple names, the same
            // as the classes in the common package. The package a class lives in does not show in
            // the stored name.
            return Settings.class;
        } else if (className.equals("RealmString")) {
            return RealmString.class;
        } else if (className.equals("RealmInteger")) {
            // The 49th and last name. Its position matches the last branch of every Class-keyed
            // chain above.
            return RealmInteger.class;
        } else {
            // An unknown name is passed to the exception helper as a String, not as a Class.
            // Nothing in this method can turn a name outside these 49 into a class.
            throw getMissingProxyClassException(className);
        }
    }
}
