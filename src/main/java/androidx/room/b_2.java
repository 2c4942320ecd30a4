/*
 * Runs one of three actions on an InvalidationTracker, picked by kind: 0 increments the
 * auto-closer's count and ensures the database is open, 1 calls the auto-closer's a(), and any
 * other kind returns whether the tracker's database can be used.
 */
package androidx.room;

import androidx.room.support.AutoCloser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class b_2 implements Function0 {

    public final InvalidationTracker b;
    public final int a;

    public b_2(InvalidationTracker tracker, int kind) {
        this.b = tracker;
        this.a = kind;
    }

    @Override
    public final Object invoke() {
        return switch (a) {
            case 0 -> {
                final AutoCloser closer = b.h;
                // With no auto-closer (h is null) the case does nothing and still yields Unit.
                if (closer != null) {
                    closer.incrementCountAndEnsureDbIsOpen();
                }
                yield Unit.INSTANCE;
            }
            case 1 -> {
                final AutoCloser closer = b.h;
                if (closer != null) {
                    closer.a();
                }
                yield Unit.INSTANCE;
            }
            default -> {
                final InvalidationTracker tracker = this.b;
                yield !tracker.a.inCompatibilityMode() || tracker.a.isOpenInternal$room_runtime();
            }
        };
    }

}
