/*
 * Gson response that pairs a list of Recall entries with their Stats, under the keys recalls and
 * stats.
 */
package fitness.online.app.model.pojo.legacy.common.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FeedbacksResponse {

    /**
     * Gson builds this object through the public no-arg constructor, so a missing recalls key
     * leaves this empty list in place instead of null.
     */
    @SerializedName("recalls")
    List<Recall> recalls = new ArrayList<>();

    /**
     * Same default for stats: a missing key yields an empty Stats rather than null.
     */
    @SerializedName("stats")
    Stats stats = new Stats();

    public FeedbacksResponse() {
    }

    public FeedbacksResponse(List<Recall> recalls, Stats stats) {
        this.recalls = recalls;
        this.stats = stats;
    }

    public List<Recall> getRecalls() {
        return recalls;
    }

    public Stats getStats() {
        return stats;
    }

    public void setRecalls(List<Recall> recalls) {
        this.recalls = recalls;
    }

    public void setStats(Stats stats) {
        this.stats = stats;
    }
}
