/*
 * Dispatches on kind: 0 and 1 hand the stored Runnable or Callable to RoomDatabase helpers, and
 * any other kind compiles the SharedSQLiteStatement's SQL on its a field.
 */
package androidx.room;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public final class c implements Function0 {

    public final Object b;
    public final int a;

    public c(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public final Object invoke() {
        return switch (a) {
            case 0 -> RoomDatabase.d((Runnable) b);
            case 1 -> RoomDatabase.b((Callable) b);
            default -> {
                // The target must match its kind, or the cast throws ClassCastException.
                var statement = (SharedSQLiteStatement) b;
                final String sql = statement.a();
                yield statement.a.compileStatement(sql);
            }
        };
    }

}
