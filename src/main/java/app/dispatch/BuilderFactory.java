/*
 * Static helpers that hand their arguments straight to the platform StepsRecord.Builder and
 * BackEvent constructors. warmUp and release have empty bodies.
 */
package app.dispatch;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.StepsRecord;
import android.window.BackEvent;

import java.time.Instant;

public final class BuilderFactory {
    public static StepsRecord.Builder newStepsRecordBuilder(Metadata metadata, Instant startTime,
            Instant endTime, long count) {
        return new StepsRecord.Builder(metadata, startTime, endTime, count);
    }

    /**
     * Builds a BackEvent without a timestamp. EventFactory.newBackEvent supplies the variant that
     * takes one.
     */
    public static BackEvent newBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public static void warmUp() {
    }

    public static void release() {
    }
}
