/*
 * Static helpers that build a MedicalResourceId and a timestamped BackEvent. warmUp has an empty
 * body.
 */
package app.dispatch;

import android.health.connect.MedicalResourceId;
import android.window.BackEvent;

public final class EventFactory {
    public static MedicalResourceId newMedicalResourceId(int id, String type,
            String dataSourceId) {
        // The parameters are reordered for the constructor: type first, then id, then
        // dataSourceId.
        return new MedicalResourceId(type, id, dataSourceId);
    }

    public static BackEvent newBackEvent(long timestamp, float touchX, float touchY, float progress, int swipeEdge) {
        // The timestamp comes first in this method's parameters but last in the constructor call.
        return new BackEvent(touchX, touchY, progress, swipeEdge, timestamp);
    }

    public static void warmUp() {
    }
}
