/*
 * Gson model of one trainer's feedback summary: trainer id, average rating, total number of
 * recalls and the per-star breakdown.
 */
package fitness.online.app.model.pojo.legacy.common.feedback;

import com.google.gson.annotations.SerializedName;

public class Stats {

    @SerializedName("trainer_id")
    Integer trainerId = null;

    /**
     * Boxed, so a missing average stays null. By contrast, totalRecalls is a primitive and
     * defaults to 0.
     */
    @SerializedName("average")
    Float average = null;

    @SerializedName("total_recalls")
    int totalRecalls;

    /**
     * Created up front, so getByRating returns a non-null value when by_rating is missing from the
     * JSON.
     */
    @SerializedName("by_rating")
    ByRating byRating = new ByRating();

    public Float getAverage() {
        return average;
    }

    public ByRating getByRating() {
        return byRating;
    }

    public int getTotalRecalls() {
        return totalRecalls;
    }

    public Integer getTrainerId() {
        return trainerId;
    }

    public void setAverage(Float average) {
        this.average = average;
    }

    public void setByRating(ByRating byRating) {
        this.byRating = byRating;
    }

    public void setTotalRecalls(int totalRecalls) {
        this.totalRecalls = totalRecalls;
    }

    public void setTrainerId(Integer trainerId) {
        this.trainerId = trainerId;
    }
}
