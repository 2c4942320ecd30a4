/*
 * Declares Retrofit endpoints for reporting abuse on a feed post, a user's chat or a post comment,
 * and for fetching the likes and dislikes of a post, with RxJava return types. The three report
 * calls send the same form-encoded abuse fields and differ only in the URL path that names the
 * target.
 */
package fitness.online.app.model.api;

import fitness.online.app.feature.feed.data.api.dto.AbuseResponse;
import fitness.online.app.model.api.likes.PostDislikesResponse;
import fitness.online.app.model.api.likes.PostLikesResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Feed REST interface
 */
@Deprecated
public interface FeedRxApi
{
    /**
     * Each field name carries the abuse[...] prefix, so the body reads
     * abuse[title]=...&abuse[message]=...&abuse[abuse_reason]=...; Retrofit skips a field whose
     * value is null.
     */
    @FormUrlEncoded
    @POST("api/v2/feed/posts/{post_id}/abuse")
    Observable<AbuseResponse> reportPostAbuse(@Field("abuse[title]") String title,
                                              @Field("abuse[message]") String message,
                                              @Field("abuse[abuse_reason]") String abuseReason,
                                              @Path("post_id") Integer id);

    @FormUrlEncoded
    @POST("api/v2/users/{user_id}/abuse_chat")
    Observable<AbuseResponse> reportChatAbuse(@Field("abuse[title]") String title,
                                                         @Field("abuse[message]") String message,
                                                         @Field("abuse[abuse_reason]") String abuseReason,
                                                         @Path("user_id") Integer id);

    /**
     * Both ids fill the path, e.g. postId 5 and commentId 9 give
     * api/v2/feed/posts/5/comments/9/abuse.
     */
    @FormUrlEncoded
    @POST("api/v2/feed/posts/{post_id}/comments/{comment_id}/abuse")
    Observable<AbuseResponse> reportCommentAbuse(@Field("abuse[title]") String title,
                                                 @Field("abuse[message]") String message,
                                                 @Field("abuse[abuse_reason]") String abuseReason,
                                                 @Path("post_id") Integer postId,
                                                 @Path("comment_id") Integer commentId);

    /**
     * The id is a primitive int here, so unlike the report calls it cannot be null.
     */
    @GET("api/v2/feed/posts/{post_id}/likes")
    Single<PostLikesResponse> getPostLikes(@Path("post_id") int postId);

    @GET("api/v2/feed/posts/{post_id}/dislikes")
    Single<PostDislikesResponse> getPostDislikes(@Path("post_id") int postId);

}
