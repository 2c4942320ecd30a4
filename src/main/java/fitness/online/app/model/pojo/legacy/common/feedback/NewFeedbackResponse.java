/*
 * Gson response wrapping a single Recall under the key recall. It stays null when the key is
 * absent.
 */
package fitness.online.app.model.pojo.legacy.common.feedback;

import com.google.gson.annotations.SerializedName;

public class NewFeedbackResponse {

    @SerializedName("recall")
    Recall recall = null;

    public Recall getRecall() {
        return recall;
    }

    public void setRecall(Recall recall) {
        this.recall = recall;
    }
}
