/*
 * Supplies one of many unrelated values on demand, picked by a fixed integer id: Compose theme and
 * composition-local defaults, reflective handles into SQLiteDatabase, widget builders, app
 * services from the singleton entry point, fresh UUIDs and a snapshot observer. Each invoke runs
 * the branch for providerId again, so a branch that constructs something returns a new object on
 * every call. No state is kept besides the id. Ids 0 to 28 each have their own branch, and any
 * other id reports whether the device is weak. Id 28 raises a Compose runtime error instead of
 * returning a value.
 */
package app.lambdas2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.compose.foundation.OverscrollConfiguration;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.RippleConfiguration;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.material3.tokens.TypographyTokensKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.unit.Dp;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.dispatch4.SnapshotChangeHandler;

import fitness.online.app.App;
import fitness.online.app.activity.main.fragment.analytics.AnalyticsFragment;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.muscleanalytics.MuscleAnalyticsWidgetBuilder;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetBuilder;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetBuilder;
import fitness.online.app.util.WeakDeviceHelper;
import fitness.online.app.util.trainingTimer.ExerciseTimerFacade;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import kotlin.KotlinNothingValueException;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

// Lazy initializers and composition-local defaults, chosen by id.
public final class DefaultProvider implements Function0<Object> {
    /**
     * Selects the branch that invoke runs. It is fixed at construction, so one instance always
     * yields the same kind of value.
     */
    public final int providerId;

    public DefaultProvider(int providerId) {
        this.providerId = providerId;
    }

    /**
     * The declared Object result has a different runtime type for each id. For example, ids 1 and
     * 2 give a Method or null, ids 13 and 19 give a Dp, and ids 11, 12 and 14 give a Boolean.
     */
    @Override
    public final Object invoke() {
        // Stays null unless the reflective lookup in branch 1 or 2 succeeds, so null is the result
        // of any failure in those branches.
        Method method = null;
        switch (providerId) {
            case 0:
                return TextSelectionColorsKt.b;
            case 1: {
                String[] values = FrameworkSQLiteDatabase.b;
                // Hidden SQLiteDatabase API, looked up reflectively; null when unavailable
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", (Class<?>[]) null);
                    // setAccessible is needed because the method is not public. If it throws,
                    // method is still null and the branch returns null.
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable e) {
                }
                return method;
            }
            case 2:
                try {
                    // Reads the Method held by the lazy value on FrameworkSQLiteDatabase, then
                    // looks on that method's return type for a beginTransaction overload taking
                    // (int, SQLiteTransactionListener, int, CancellationSignal). A null Method, a
                    // null return type, a missing overload or any Throwable all end in null.
                    Method threadSessionMethod = FrameworkSQLiteDatabase.d.getValue();
                    if (threadSessionMethod != null) {
                        Class<?> returnType = threadSessionMethod.getReturnType();
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod("beginTransaction",
                                    int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class);
                        }
                    }
                } catch (Throwable e) {
                }
                return method;
            case 3:
                return new MuscleAnalyticsWidgetBuilder();
            case 4: {
                // Fetched from the app-wide entry point on every call, and whatever it hands out
                // is returned as is. Ids 9 and 26 work the same way.
                return App.Companion_2.getSingletonEntryPoint().exerciseTimerDataRepository();
            }
            case 5:
                return new ExerciseTimerFacade(0);
            case 6:
                return CharDirectionality.a();
            case 7: {
                // Fixes the tab order as STATISTICS, MUSCLES, MEASUREMENTS. build seals the
                // builder, so the returned list is read-only.
                List<AnalyticsFragment.AnalyticsTab> tabs = CollectionsKt.createListBuilder();
                tabs.add(AnalyticsFragment.AnalyticsTab.STATISTICS);
                tabs.add(AnalyticsFragment.AnalyticsTab.MUSCLES);
                tabs.add(AnalyticsFragment.AnalyticsTab.MEASUREMENTS);
                return CollectionsKt.build(tabs);
            }
            case 8:
                return new PieChartWidgetBuilder();
            case 9: {
                return App.Companion_2.getSingletonEntryPoint().crashlyticsFacade();
            }
            case 10:
                return ColorSchemeKt.a(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1);
            case 11: {
                return Boolean.TRUE;
            }
            case 12: {
                HorizontalAlignmentLine alignmentLine = InteractiveComponentSizeKt.a;
                return Boolean.TRUE;
            }
            case 13: {
                HorizontalAlignmentLine alignmentLine = InteractiveComponentSizeKt.a;
                // Gives 48 dp here, while id 19 gives 0 dp. Both are boxed as Dp objects because
                // invoke returns Object.
                return new Dp(48);
            }
            case 14: {
                ProvidableCompositionLocal<Boolean> themeLocal = MaterialThemeKt.a;
                return Boolean.FALSE;
            }
            case 15: {
                ProvidableCompositionLocal<Boolean> themeLocal = MaterialThemeKt.a;
                return MotionScheme.Companion_2.standard$material3();
            }
            case 16:
                // Each call returns a new random UUID, as id 25 also does.
                return UUID.randomUUID();
            case 17: {
                return new RippleConfiguration();
            }
            case 18: {
                return new Shapes(0);
            }
            case 19: {
                return new Dp(0);
            }
            case 20: {
                return TypographyTokensKt.getDefaultTextStyle();
            }
            case 21: {
                return new Typography(0);
            }
            case 22:
                return new WorkoutChartWidgetBuilder();
            case 23: {
                // Mode 0 is Context.MODE_PRIVATE, so only this app can read the preferences file.
                return App.Companion_2.getAppContext().getSharedPreferences("dark mode storage", 0);
            }
            case 24: {
                // Registers the observer's callback with Snapshot's global apply observers
                // immediately and stores the returned handle on the observer. It is therefore
                // already registered for applied changes when it is handed out.
                SnapshotStateObserver observer = new SnapshotStateObserver(new SnapshotChangeHandler(0));
                observer.h = Snapshot.Companion.registerApplyObserver(observer.d);
                return observer;
            }
            case 25:
                return UUID.randomUUID();
            case 26:
                return App.Companion_2.getSingletonEntryPoint().activeUserRepositoryJava();
            case 27: {
                return new OverscrollConfiguration();
            }
            case 28:
                // composeRuntimeError throws, so this id never yields a value. The throw that
                // follows only gives the branch an exit that Java accepts.
                ComposerKt.composeRuntimeError("Unexpected call to default provider");
                throw new KotlinNothingValueException();
            default: {
                // Reached for every id outside 0 to 28, negatives included.
                return WeakDeviceHelper.isWeakDevice();
            }
        }
    }
}
