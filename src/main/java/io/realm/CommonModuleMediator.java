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
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import utils.HashCombiner;

/**
 * Marks this mediator as a Realm module whose schema is made of the model classes listed here.
 */
@RealmModule
class CommonModuleMediator extends RealmProxyMediator {
    /**
     * Filled once in the static initializer below, and shared by every instance of this mediator.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    // Realm model classes covered by this module
    static {
        // The capacity of 49 equals the number of model classes added below. Keep the two in step
        // when a class is added or dropped.
        HashSet set = new HashSet<>(49);
        // Adding a class twice leaves one entry, and the order of the calls has no effect on the
        // contents of the hash set.
        set.add(UsersPage.class);
        set.add(UserSubscription.class);
        set.add(UserStatsValue.class);
        set.add(UserStatsGroup.class);
        HashCombiner.addAll(set, UserStats.class, UserFullSession.class, UserCountry.class, UserCity.class);
        HashCombiner.addAll(set, ReactedUser.class, PaymentMethod.class, CardsResponse.class, Card.class);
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
        set.add(RealmInteger.class);
        // Only this read-only view is stored, and the mutable set never leaves the initializer, so
        // the class list cannot change after class initialization.
        MODEL_CLASSES = Collections.unmodifiableSet(set);
    }

    /**
     * Holds no state of its own: all class data lives in the static set, so creating several
     * instances costs nothing extra.
     */
    public CommonModuleMediator() {
    }
}
