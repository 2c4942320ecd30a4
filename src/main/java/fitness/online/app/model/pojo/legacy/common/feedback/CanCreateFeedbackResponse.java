/*
 * Gson response carrying the can_create flag. If the key is missing, canCreate stays false.
 */
package fitness.online.app.model.pojo.legacy.common.feedback;

import com.google.gson.annotations.SerializedName;

public class CanCreateFeedbackResponse {

    @SerializedName("can_create")
    boolean canCreate;

    public boolean getCanCreate() {
        return canCreate;
    }

    public void setCanCreate(boolean canCreate) {
        this.canCreate = canCreate;
    }
}
