package fitness.online.app.model.pojo.legacy.common.feedback;

import com.google.gson.annotations.SerializedName;

import fitness.online.app.model.pojo.legacy.common.user.User;

/**
 * A client's feedback on a trainer as the server sends it. The author comes embedded as a short
 * user; the times are the server's raw strings.
 */
public class Recall {

    @SerializedName("id")
    Integer id = null;

    @SerializedName("trainer_id")
    Long trainerId = null;

    @SerializedName("user")
    User user = null;

    @SerializedName("text")
    String text = null;

    @SerializedName("rating")
    int rating;

    @SerializedName("number")
    int number;

    @SerializedName("created_at")
    String createdAt = null;

    @SerializedName("updated_at")
    String updatedAt = null;

    public Integer getId() {
        return id;
    }

    public Long getTrainerId() {
        return trainerId;
    }

    public User getUser() {
        return user;
    }

    public String getText() {
        return text;
    }

    public int getRating() {
        return rating;
    }

    public int getNumber() {
        return number;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
