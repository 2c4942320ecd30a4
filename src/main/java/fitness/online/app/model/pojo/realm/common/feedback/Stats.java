/*
 * Realm object holding a trainer's feedback statistics, filled by Gson from the JSON keys
 * trainer_id, average, total_recalls and by_rating. trainerId and average are wrapper types, so a
 * missing key leaves them null, unlike a real zero, while totalRecalls is a primitive and defaults
 * to 0.
 */
package fitness.online.app.model.pojo.realm.common.feedback;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Stats extends RealmObject {


    @SerializedName("trainer_id")
    Integer trainerId;

    @SerializedName("average")
    Float average;

    @SerializedName("total_recalls")
    int totalRecalls;

    @SerializedName("by_rating")
    ByRating byRating;

  /**
   * byRating starts as a new ByRating, so getByRating returns a non-null object until setByRating
   * passes null. Gson runs this no-arg constructor, so JSON lacking by_rating keeps that default.
   */
  public   Stats(){
        trainerId=null;
        average=null;
        byRating=new ByRating();
    }

    public Float getAverage() {
        return average;
    }

    public int getTotalRecalls() {
        return totalRecalls;
    }

    public ByRating getByRating() {
        return byRating;
    }

    public Integer getTrainerId() {
        return trainerId;
    }

    public void setAverage(Float average) {
        this.average = average;
    }

    public void setTotalRecalls(int totalRecalls) {
        this.totalRecalls = totalRecalls;
    }

    public void setByRating(ByRating byRating) {
        this.byRating = byRating;
    }

    public void setTrainerId(Integer trainerId) {
        this.trainerId = trainerId;
    }


}
