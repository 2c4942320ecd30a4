/*
 * Builds one of eighteen DAO implementations for user, post, billing and training data over a
 * single AppAuthDatabase_Impl, chosen by an integer id and exposed as a Kotlin Function0. The id
 * and the database are set once in the constructor. invoke delegates to create, which constructs a
 * new DAO on every call. The generic T is not checked, so the caller must ask for the type that
 * its id produces.
 */
package app.db.factory;

import fitness.online.app.database.core.AppAuthDatabase_Impl;
import fitness.online.app.database.data.billing.BillingDao_Impl;
import fitness.online.app.database.data.community.CommunityFeedOrderDao_Impl;
import fitness.online.app.database.data.media.MediaAssetDao_Impl;
import fitness.online.app.database.data.post.PostDao_Impl;
import fitness.online.app.database.data.post.comment.CommentDao_Impl;
import fitness.online.app.database.data.post.postnewcomments.PostNewCommentsFlagDao_Impl;
import fitness.online.app.database.data.post.reaction.PostReactionDao_Impl;
import fitness.online.app.database.data.trainer.service.TrainerServiceDao_Impl;
import fitness.online.app.database.data.training.course.TrainingCourseDao_Impl;
import fitness.online.app.database.data.training.template.TrainingTemplateDao_Impl;
import fitness.online.app.database.data.upload.PhotoUploadDao_Impl;
import fitness.online.app.database.data.user.blacklist.BlockedUsersDao_Impl;
import fitness.online.app.database.data.user.client.dao.UserClientsDao_Impl;
import fitness.online.app.database.data.user.client.dao.UserSubscriptionsDao_Impl;
import fitness.online.app.database.data.user.core.dao.UsersCommonDetailsDao_Impl;
import fitness.online.app.database.data.user.core.dao.UsersCoreDao_Impl;
import fitness.online.app.database.data.user.payment.PaymentMethodDao_Impl;
import fitness.online.app.database.data.user.trainer.dao.UserTrainersDao_Impl;

import kotlin.jvm.functions.Function0;

// Creates the DAO selected by factoryId for the given database.
public final class UserAndPostDaoFactory<T> implements Function0<T> {
    /**
     * Ids 0 to 16 have explicit cases. 17 and any other value, including negatives, fall to the
     * default branch.
     */
    public final int factoryId;
    /**
     * Shared by every DAO this factory creates, and handed to each constructor without a null
     * check.
     */
    public final AppAuthDatabase_Impl database;

    public UserAndPostDaoFactory(AppAuthDatabase_Impl appAuthDatabase_Impl, int factoryId) {
        this.factoryId = factoryId;
        this.database = appAuthDatabase_Impl;
    }

    /**
     * The unchecked cast to T does nothing at runtime because of erasure. A wrong T shows up as a
     * ClassCastException where the caller uses the result.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        return (T) create();
    }

    /**
     * No instance is kept, so each invoke yields a distinct DAO object.
     */
    private Object create() {
        int id = this.factoryId;
        AppAuthDatabase_Impl appAuthDatabase_Impl = this.database;
        // Example: factoryId 6 returns a PostDao_Impl, and 13 returns a UserClientsDao_Impl.
        switch (id) {
            case 0:
                return new TrainerServiceDao_Impl(appAuthDatabase_Impl);
            case 1:
                return new PhotoUploadDao_Impl(appAuthDatabase_Impl);
            case 2:
                return new CommunityFeedOrderDao_Impl(appAuthDatabase_Impl);
            case 3:
                return new UsersCoreDao_Impl(appAuthDatabase_Impl);
            case 4:
                return new PaymentMethodDao_Impl(appAuthDatabase_Impl);
            case 5:
                return new BillingDao_Impl(appAuthDatabase_Impl);
            case 6:
                return new PostDao_Impl(appAuthDatabase_Impl);
            case 7:
                return new PostReactionDao_Impl(appAuthDatabase_Impl);
            case 8:
                return new CommentDao_Impl(appAuthDatabase_Impl);
            case 9:
                return new PostNewCommentsFlagDao_Impl(appAuthDatabase_Impl);
            case 10:
                return new MediaAssetDao_Impl(appAuthDatabase_Impl);
            case 11:
                return new BlockedUsersDao_Impl(appAuthDatabase_Impl);
            case 12:
                return new UsersCommonDetailsDao_Impl(appAuthDatabase_Impl);
            case 13:
                return new UserClientsDao_Impl(appAuthDatabase_Impl);
            case 14:
                return new UserTrainersDao_Impl(appAuthDatabase_Impl);
            case 15:
                return new UserSubscriptionsDao_Impl(appAuthDatabase_Impl);
            case 16:
                return new TrainingCourseDao_Impl(appAuthDatabase_Impl);
            // Reached for 17 and for every id without a case, such as 25, so an unknown id quietly
            // gives a TrainingTemplateDao_Impl.
            default:
                return new TrainingTemplateDao_Impl(appAuthDatabase_Impl);
        }
    }
}
