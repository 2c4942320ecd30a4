/*
 * Gson wrapper for a "trainers" list. When the key is missing, the list starts out empty instead
 * of null.
 */
package fitness.online.app.model.pojo.legacy.common.trainer;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TrainersResponse {

    @SerializedName("trainers")
    List<Trainer> trainers = new ArrayList<>();

    public TrainersResponse() {
    }

    /**
     * Uses the passed list directly as the trainers list.
     */
    public TrainersResponse(List<Trainer> trainers) {
        this.trainers = trainers;
    }

    public List<Trainer> getTrainers() {
        return trainers;
    }

    /**
     * Despite its name, this replaces the trainers list, the same field that getTrainers returns.
     */
    public void setUsers(List<Trainer> trainers) {
        this.trainers = trainers;
    }

}
