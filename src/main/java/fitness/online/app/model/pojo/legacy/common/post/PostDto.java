/*
 * Holds one post as Gson maps it from JSON keys: counters, the viewer's own reaction flags,
 * attached media and the first users to like or dislike it. The count getters turn a null count
 * into zero, and the like and dislike count setters raise negative values to zero. updateByPost
 * merges the changeable state of a newer copy into this instance. Because that merge goes through
 * setCommentsCount, every registered Listener is notified on each merge, as on any direct set.
 * equals and hashCode use the JSON-backed fields but ignore the listeners, the local timestamp and
 * the first liked/disliked ids.
 */
package fitness.online.app.model.pojo.legacy.common.post;

import com.google.gson.annotations.SerializedName;

import fitness.online.app.model.pojo.legacy.common.media.Media;
import fitness.online.app.model.pojo.legacy.common.media.MediaTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PostDto {
    /**
     * Public so other code can use the same key that the id field is serialized under.
     */
    public static final String FIELD_ID = "id";

    @SerializedName(FIELD_ID)
    Long id = null;
    @SerializedName("user_id")
    Long userId = null;
    @SerializedName("guid")
    String guid = null;
    @SerializedName("body")
    String body = null;
    @SerializedName("likes_count")
    Integer likesCount = 0;
    @SerializedName("dislikes_count")
    Integer dislikesCount = 0;
    @SerializedName("comments_count")
    Integer commentsCount = 0;
    @SerializedName("favorite")
    Boolean favorite = false;
    @SerializedName("like")
    Boolean like = false;
    @SerializedName("dislike")
    Boolean dislike = false;
    @SerializedName("abuse")
    Boolean abuse = false;
    @SerializedName("status")
    String status = null;
    @SerializedName("created_at")
    String createdAt = null;
    @SerializedName("updated_at")
    String updatedAt = null;
    @SerializedName("last_activity_at")
    String lastActivityAt = null;
    /**
     * Starts as an empty list rather than null, so getImages and getVideos can loop without a
     * check when the key is absent from the JSON.
     */
    @SerializedName("medias")
    List<Media> media = Collections.emptyList();

    @SerializedName("permitted_dislike")
    boolean permittedDislike;

    @SerializedName("permitted_comment")
    boolean permittedComment;

    @SerializedName("first_liked")
    PostReactionUserProfileDto firstLikedUserLiked;

    @SerializedName("first_disliked")
    PostReactionUserProfileDto firstDislikedUserLiked;


    @SerializedName("first_liked_id")
    public Long firstLikedId;

    @SerializedName("first_disliked_id")
    public Long firstDislikedId = null;


    /**
     * Carries no JSON key annotation and is left out of equals, hashCode and updateByPost; only
     * its getter and setter read and write it.
     */
    long updateTimeStamp;

    /**
     * Created on the first addListener call, so it stays null for posts that never get a listener;
     * every method that reads it checks for null first.
     */
    private List<Listener> listeners;


    /**
     * Callback that setCommentsCount fires after it stores a new count.
     */
    public interface Listener {
        void commentsCountChanged();
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per change until it
     * is removed twice.
     */
    public void addListener(Listener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        this.listeners.add(listener);
    }


    /**
     * Compares the two permission flags, the JSON scalars, media and both first-reaction profiles.
     * Two posts that differ only in updateTimeStamp, firstLikedId, firstDislikedId or listeners
     * are still equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostDto postDto = (PostDto) o;
        return permittedDislike == postDto.permittedDislike && permittedComment == postDto.permittedComment &&
                Objects.equals(id, postDto.id) &&
                Objects.equals(userId, postDto.userId) &&
                Objects.equals(guid, postDto.guid) &&
                Objects.equals(body, postDto.body) &&
                Objects.equals(likesCount, postDto.likesCount) &&
                Objects.equals(dislikesCount, postDto.dislikesCount) &&
                Objects.equals(commentsCount, postDto.commentsCount) &&
                Objects.equals(favorite, postDto.favorite) &&
                Objects.equals(like, postDto.like) &&
                Objects.equals(dislike, postDto.dislike) &&
                Objects.equals(abuse, postDto.abuse) &&
                Objects.equals(status, postDto.status) &&
                Objects.equals(createdAt, postDto.createdAt) &&
                Objects.equals(updatedAt, postDto.updatedAt) &&
                Objects.equals(lastActivityAt, postDto.lastActivityAt) &&
                Objects.equals(media, postDto.media) &&
                Objects.equals(firstLikedUserLiked, postDto.firstLikedUserLiked) &&
                Objects.equals(firstDislikedUserLiked, postDto.firstDislikedUserLiked);
    }

    public Boolean getAbuse() {
        return abuse;
    }

    public String getBody() {
        return body;
    }

    public Integer getCommentsCount() {
        return commentsCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Boolean getDislike() {
        return dislike;
    }

    /**
     * A null count, for example after an explicit JSON null, reads as 0. This lets updateByPost
     * pass the value straight into setDislikesCount.
     */
    public Integer getDislikesCount() {
        return dislikesCount == null ? 0 : dislikesCount;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public PostReactionUserProfileDto getFirstDisliked() {
        return firstDislikedUserLiked;
    }

    public PostReactionUserProfileDto getFirstLiked() {
        return firstLikedUserLiked;
    }

    public String getGuid() {
        return guid;
    }

    public Long getId() {
        return id;
    }

    /**
     * Builds a new list on each call with only the IMAGE-typed entries, in their original order;
     * changing it does not touch the post's media list.
     */
    public List<Media> getImages() {
        List<Media> images = new ArrayList<>();
        for (Media media : this.media) {
            if (media.getType().equals(MediaTypeEnum.IMAGE)) images.add(media);
        }
        return images;
    }

    public String getLastActivityAt() {
        return lastActivityAt;
    }

    public Boolean getLike() {
        return like;
    }

    /**
     * Unlike getDislikesCount, this returns a primitive, with null mapped to 0.
     */
    public int getLikesCount() {
        return likesCount == null ? 0 : likesCount;
    }

    public List<Media> getMedia() {
        return media;
    }

    public String getStatus() {
        return status;
    }

    public long getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Same filtering as getImages, keeping VIDEO-typed entries only.
     */
    public List<Media> getVideos() {
        List<Media> videos = new ArrayList<>();
        for (Media media : this.media) {
            if (media.getType().equals(MediaTypeEnum.VIDEO)) videos.add(media);
        }
        return videos;
    }

    /**
     * Hashes the same fields that equals compares, so equal posts always produce equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                id,
                userId,
                guid,
                body,
                likesCount,
                dislikesCount,
                commentsCount,
                favorite,
                like,
                dislike,
                abuse,
                status,
                createdAt,
                updatedAt,
                lastActivityAt,
                media,
                permittedDislike,
                permittedComment,
                firstLikedUserLiked,
                firstDislikedUserLiked);
    }

    public boolean isPermittedComment() {
        return permittedComment;
    }

    public boolean isPermittedDislike() {
        return permittedDislike;
    }

    /**
     * A call made before any addListener, or with a listener that was never added, changes
     * nothing.
     */
    public void removeListener(Listener listener) {
        if (this.listeners != null) {
            this.listeners.remove(listener);
        }
    }

    public void setAbuse(Boolean abuse) {
        this.abuse = abuse;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Listeners are notified after the field is stored, so they read the new value. They fire even
     * when the count is unchanged.
     */
    public void setCommentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
        if (this.listeners != null) {
            for (Listener listener : this.listeners) {
                listener.commentsCountChanged();
            }
        }
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDislike(Boolean dislike) {
        this.dislike = dislike;
    }

    /**
     * The raw value is stored first and then replaced by 0 if it is negative, so -1 ends up as 0
     * and 3 stays 3.
     */
    public void setDislikesCount(Integer dislikesCount) {
        this.dislikesCount = dislikesCount;
        if (dislikesCount < 0) this.dislikesCount = 0;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public void setFirstDisliked(PostReactionUserProfileDto firstDislikedUserLiked) {
        this.firstDislikedUserLiked = firstDislikedUserLiked;
    }

    public void setFirstLiked(PostReactionUserProfileDto firstLikedUserLiked) {
        this.firstLikedUserLiked = firstLikedUserLiked;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastActivityAt(String lastActivityAt) {
        this.lastActivityAt = lastActivityAt;
    }

    public void setLike(Boolean like) {
        this.like = like;
    }

    /**
     * Same clamping as setDislikesCount: a value below zero is stored as 0.
     */
    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
        if (likesCount < 0) this.likesCount = 0;
    }

    public void setMedia(List<Media> media) {
        this.media = media;
    }

    public void setPermittedComment(boolean permittedComment) {
        this.permittedComment = permittedComment;
    }

    public void setPermittedDislike(boolean permittedDislike) {
        this.permittedDislike = permittedDislike;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTimeStamp(long updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Copies only the reaction, counter, permission and body state from otherPost. id, guid,
     * userId, status, timestamps and media stay as they were. The counts come through the
     * null-safe getters, so a null count in otherPost becomes 0. The setCommentsCount step
     * notifies this post's listeners.
     */
    public void updateByPost(PostDto otherPost) {
        setBody(otherPost.getBody());
        setLike(otherPost.getLike());
        setLikesCount(otherPost.getLikesCount());
        setDislike(otherPost.getDislike());
        setDislikesCount(otherPost.getDislikesCount());
        setFavorite(otherPost.getFavorite());
        setCommentsCount(otherPost.getCommentsCount());
        setPermittedDislike(otherPost.isPermittedDislike());
        setFirstLiked(otherPost.getFirstLiked());
        setFirstDisliked(otherPost.getFirstDisliked());
        setPermittedComment(otherPost.isPermittedComment());
    }

}
