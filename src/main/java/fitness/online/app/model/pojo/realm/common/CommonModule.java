package fitness.online.app.model.pojo.realm.common;

import fitness.online.app.model.pojo.realm.RealmInteger;
import fitness.online.app.model.pojo.realm.RealmString;
import fitness.online.app.model.pojo.realm.Settings;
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

/**
 * Module of common entities operating by realm
 */
@RealmModule(classes = {
        RealmInteger.class,
        RealmString.class,
        PurchaseData.class,
        SkuData.class,
        ByRating.class,
        FeedbacksPage.class,
        Recall.class,
        Stats.class,
        SupportIssue.class,
        Media.class,
        FinanceStat.class,
        Order.class,
        OrdersPage.class,
        GeoCountryOld.class,
        NewSendingPhoto.class,
        MediaData.class,
        SocialToken.class,
        CoursesPage.class,
        Service.class,
        ServicesPage.class,
        Specialization.class,
        Trainer.class,
        TrainersPage.class,
        ExercisePyramid.class,
        TrainingCourse.class,
        Card.class,
        CardsResponse.class,
        UserCity.class,
        UserCountry.class,
        Measurement.class,
        MeasurementsPage.class,
        TrainerSpecialization.class,
        Asset.class,
        UserFullSession.class,
        UsersPage.class,
        UserStatsValue.class,
        UserStatsGroup.class,
        UserStats.class,
        NewComplain.class,
        Settings.class,
        TrainingCoursesPage.class,
        ReactedUser.class,
        LikesResponse.class,
        DislikesResponse.class,
        AlternativeValue.class,
        PrileTecRecord.class,
        PaymentMethod.class, UserSubscription.class,
        TrainingAdviceDto.class,
})
public class CommonModule {}
